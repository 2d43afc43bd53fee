/*
 * Attaches extra IM features once, when the app starts: the customer-service SDK, local storage of
 * custom notifications, a complaint button in chat menus, and sending of collected stickers.
 * Everything is registered inside the single static init call with the Application, so it must run
 * before the chat pages that use these hooks are opened.
 */
package com.ralrora.assistantaz.helper;

import android.app.Activity;
import android.view.View;
import android.content.Context;
import android.app.Application;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.emoji.AppUserEmojiVo;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralrora.assistantaz.im.activity.CollectedEmojiListActivity;
import com.ralrora.assistantaz.im.activity.ComplaintActivity;
import com.welmero.im.db.LexunDBCipherManager;
import com.welmero.im.session.extension.StickerAttachment;
import com.welmero.im.ysf.YSFManager;

/**
 * IM 的附加功能在应用启动时接上：七鱼客服、交易通知入库、聊天页菜单的投诉、收藏贴图的发送与管理页
 */
public class IMExtrasHelper {
    public static void init(Application application) {
        // Customer service is initialised with the application context, not a page.
        YSFManager.getInstance().init(application);
        // 收到的自定义通知（交易通知）存入本地库，交易管家列表与未读数由此读取
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(
                notification -> LexunDBCipherManager.getInstance(application).saveNotification(notification), true);
        // The same complaint button is added to both one-to-one and team chats. The click context
        // is cast to Activity, so the menu must be opened from an Activity-hosted page.
        for (SessionTypeEnum type : new SessionTypeEnum[]{SessionTypeEnum.P2P, SessionTypeEnum.Team}) {
            NimUIKit.getSessionCustomization(type).buttons.add(new SessionCustomization.OptionsButton("投诉") {
                @Override
                public void onClick(Context context, View view, String sessionId) {
                    ComplaintActivity.startActivity((Activity) context);
                }
            });
        }
        // A collected sticker is sent as a custom message with catalog "collect", the sticker's
        // name as chartlet, and "[贴图]" as the text content.
        NimUIKit.setStickerCustomization(new NimUIKit.StickerCustomization() {
            @Override
            public IMMessage createStickerMessage(String sessionId, SessionTypeEnum type, AppUserEmojiVo sticker) {
                StickerAttachment attachment = new StickerAttachment();
                attachment.setCatalog("collect");
                attachment.setChartlet(sticker.getName());
                return MessageBuilder.createCustomMessage(sessionId, type, "[贴图]", attachment);
            }

            @Override
            public Class<? extends Activity> manageActivity() {
                // This activity is where the user manages collected stickers.
                return CollectedEmojiListActivity.class;
            }
        });
    }
}
