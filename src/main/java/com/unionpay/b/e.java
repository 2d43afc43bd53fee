/*
 * Listens to the TSM service connection and reports to its owner: connecting logs and calls the
 * owner's b(), and disconnecting logs an error and passes the owner's d and e fields, ERROR_NONE
 * and a "Tsm service disconnect" message to the owner's access method.
 */
package com.unionpay.b;

import android.util.Log;

import com.unionpay.UPSEInfoResp;
import com.unionpay.tsmservice.UPTsmAddon;

final class e implements UPTsmAddon.UPTsmConnectionListener {
    final b a;

    e(b owner) {
        a = owner;
    }

    @Override
    public final void onTsmConnected() {
        com.unionpay.utils.j.b("uppay", "TsmService connected.");
        a.b();
    }

    @Override
    public final void onTsmDisconnected() {
        Log.e("uppay", "TsmService disconnected.");
        b owner = this.a;
        b.access$14100(owner, owner.d, this.a.e, UPSEInfoResp.ERROR_NONE, "Tsm service disconnect");
    }
}
