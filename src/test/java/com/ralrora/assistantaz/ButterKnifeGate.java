/*
 * Sets ButterKnife's static debounce flag back to true through reflection, so the next click on a
 * ButterKnife-bound view is handled.
 */
package com.ralrora.assistantaz;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's click debounce is one static gate, opened again by a runnable it posts. A test that ends right after
 * a click leaves it shut for the next test class in this JVM (the looper is reset first); open() opens it.
 */
public final class ButterKnifeGate {
    private ButterKnifeGate() {
    }

    public static void open() {
        try {
            // If the library no longer has this field, the lookup throws and the failure surfaces
            // as IllegalStateException.
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
