/*
 * Connects the locally stored user profile to the customer-service manager. logout passes straight
 * through to the manager. openServiceActivity collects name, phone, avatar URL, a certification
 * label, a user-type name and an account id, then opens the service screen with them.
 */
package com.ralrora.assistantaz.ysf;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.welmero.im.config.preference.UserPreferences;
import com.welmero.im.model.UserCertifyInfo;
import com.welmero.im.ysf.YSFManager;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;

/**
 * 描述：网易七鱼辅助类
 */
public class YSFHelper {

    public static void logout() {
        YSFManager.getInstance().logout();
    }

    public static void openServiceActivity(Context mContext, String serviceName) {
        UserInfo info = DateStorage.getInformation();
        Logger.d(info);
        String username = info.getUsername();
        // The nickname argument gets the same username value as the username argument.
        String nickName = info.getUsername();
        String mobilePhone = info.getUserphone();
        String url = info.getUserpicurl();
        UserCertifyInfo certifyInfo = UserPreferences.getUserCertifyStatus();
        // The label is "已认证" only when a stored status exists and equals 1; a missing status or
        // any other value gives "未认证".
        String userCertifyStatus = certifyInfo != null && certifyInfo.getCertifyStatus() == 1 ? "已认证" : "未认证";
        String userType = Variable.getUserTypeName(info.getUsertype());
        String accId = info.getAccId();
        //用户信息中没有accId时，使用本地存储的accId
        if (TextUtils.isEmpty(accId)) {
            accId = DateStorage.getAccId();
        }
        YSFManager.getInstance().openServiceWithUserInfo(mContext, serviceName, username, nickName, mobilePhone, url
                , userCertifyStatus, accId, userType);
    }
}
