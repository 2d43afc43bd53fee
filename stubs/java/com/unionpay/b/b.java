/*
 * Stand-in for the owner class of the UnionPay payment plugin (com.unionpay.b.b), a payment service that is not
 * rebuilt here: what the first-commit com.unionpay.b.e calls. It connects to the TSM add-on through e and keeps the
 * last SE reply; nothing is ever paid through it.
 */
package com.unionpay.b;

import com.unionpay.tsmservice.UPTsmAddon;

public final class b {
    final UPTsmAddon d;
    final String e;
    boolean connected;
    String lastCode;
    String lastMessage;

    public b(UPTsmAddon addon, String tag) {
        d = addon;
        e = tag;
        addon.addConnectionListener(new e(this));
    }

    void b() {
        connected = true;
    }

    static void access$14100(b owner, UPTsmAddon addon, String tag, String code, String message) {
        owner.connected = false;
        owner.lastCode = code;
        owner.lastMessage = message;
    }
}
