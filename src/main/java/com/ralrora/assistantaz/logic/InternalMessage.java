/*
 * Broadcasts events between pages. eventMessage may be called from any thread: it copies the
 * receiver list under the lock and posts one delivery per receiver to the main thread. Each
 * delivery checks again that its receiver is still registered, so a page unregistered in the
 * meantime is skipped. Every receiver gets its own Message that shares the same obj.
 */
package com.ralrora.assistantaz.logic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面间广播：eventMessage 在主线程交给每个存活页面的 mainMessage
 */
public class InternalMessage {

    public interface Receiver {
        void mainMessage(Message msg);
    }

    private static final InternalMessage instance = new InternalMessage();
    /**
     * Every access to this list is made while holding the instance lock.
     */
    private final List<Receiver> receivers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static InternalMessage getInstance() {
        return instance;
    }

    public synchronized void register(Receiver receiver) {
        // Registering twice is ignored, so a receiver gets each event at most once.
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public synchronized void unregister(Receiver receiver) {
        receivers.remove(receiver);
    }

    public void eventMessage(int what, Object obj, int arg1) {
        List<Receiver> targets;
        synchronized (this) {
            // Delivery works on a copy, so register or unregister calls during delivery cannot
            // disturb the loop; a receiver added after the copy misses this event.
            targets = new ArrayList<>(receivers);
        }
        for (Receiver receiver : targets) {
            mainHandler.post(() -> {
                synchronized (InternalMessage.this) {
                    // The lock is released before mainMessage runs, so a receiver may register or
                    // unregister from inside its handler.
                    if (!receivers.contains(receiver)) {
                        return;
                    }
                }
                // A new Message is obtained for each receiver, so receivers never share one
                // Message object.
                Message msg = Message.obtain();
                msg.what = what;
                msg.obj = obj;
                msg.arg1 = arg1;
                receiver.mainMessage(msg);
            });
        }
    }
}
