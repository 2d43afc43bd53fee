/*
 * Setup shared by the tests. start() first reopens the ButterKnife gate. It then prunes, from
 * InternalMessage's receivers list, the activities and fragments that belong to an earlier
 * Robolectric application, and only then starts ReplacementServer. Tests call start() before
 * anything registers or requests, then trigger network work and call waitFor. waitFor repeatedly
 * idles the main looper until their condition holds.
 */
package com.ralrora.assistantaz;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.ReplacementServer;

import com.ralrora.assistantaz.logic.InternalMessage;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** The replacement server for tests in this JVM, and a wait that lets its replies reach the main looper. */
public final class Server {
    private Server() {
    }

    /**
     * The server, and ButterKnife's click gate opened (a click that ended an earlier test can leave it shut); pages
     * of earlier tests (another application), never destroyed, stop hearing broadcasts, so their requests cannot land
     * in this test.
     */
    public static ReplacementServer start() {
        ButterKnifeGate.open();
        try {
            java.lang.reflect.Field receivers = InternalMessage.class.getDeclaredField("receivers");
            receivers.setAccessible(true);
            ((java.util.List<?>) receivers.get(InternalMessage.getInstance())).removeIf(Server::ofEarlierTest);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            return ReplacementServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Thirty-second budget. The condition is checked right after each idle, so one that
        // already holds returns without sleeping. fail throws AssertionError, which ends the loop.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // On interrupt the flag is restored and the method returns even though the
                // condition may not hold, leaving the caller's assertions to catch it.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static boolean ofEarlierTest(Object receiver) {
        android.app.Activity page = receiver instanceof android.app.Activity ? (android.app.Activity) receiver
                : receiver instanceof androidx.fragment.app.Fragment ? ((androidx.fragment.app.Fragment) receiver).getActivity() : null;
        return page != null && page.getApplication() != org.robolectric.RuntimeEnvironment.getApplication();
    }
}
