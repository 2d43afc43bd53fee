/*
 * Stand-in for the UnionPay TSM add-on (com.unionpay.tsmservice.UPTsmAddon), a payment service that is not rebuilt
 * here: the connection listener com.unionpay.b.e implements, and a bind/unbind that report connect and disconnect to
 * the listeners as the add-on would.
 */
package com.unionpay.tsmservice;

import java.util.ArrayList;
import java.util.List;

public class UPTsmAddon {
    public interface UPTsmConnectionListener {
        void onTsmConnected();

        void onTsmDisconnected();
    }

    private final List<UPTsmConnectionListener> listeners = new ArrayList<>();

    public void addConnectionListener(UPTsmConnectionListener listener) {
        listeners.add(listener);
    }

    public boolean bind() {
        for (UPTsmConnectionListener listener : new ArrayList<>(listeners)) {
            // Listeners are told inside bind itself, while the add-on binds to a service and
            // reports the connection later.
            listener.onTsmConnected();
        }
        return true;
    }

    public boolean unbind() {
        for (UPTsmConnectionListener listener : new ArrayList<>(listeners)) {
            listener.onTsmDisconnected();
        }
        return true;
    }
}
