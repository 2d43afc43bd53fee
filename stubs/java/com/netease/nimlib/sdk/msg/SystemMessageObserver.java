/* Stand-in for the NIM IM SDK, which no registry here serves: changes of the system-message unread count. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

public class SystemMessageObserver {
    public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
        NimCloud.get().systemUnreadCount.observe(observer, register);
    }

    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        NimCloud.get().systemMessage.observe(observer, register);
    }
}
