/* Stand-in for the NIM IM SDK, which no registry here serves: incoming messages, recent sessions, sent state, notifications. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class MsgServiceObserve {
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        NimCloud.get().receive.observe(observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        NimCloud.get().recent.observe(observer, register);
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        NimCloud.get().msgStatus.observe(observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        NimCloud.get().customNotification.observe(observer, register);
    }
}
