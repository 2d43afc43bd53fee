package com.ralrora.assistantaz.utils;

import android.content.Context;

import com.ralrora.assistantaz.Variable;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class Utils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** 微信接口，注册本应用的 AppID */
    public static IWXAPI weChat(Context context, boolean checkSignature) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Variable.weChatAppId, checkSignature);
        api.registerApp(Variable.weChatAppId);
        return api;
    }

    /** 是否为大陆手机号 */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /** 32 位小写 MD5 */
    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
