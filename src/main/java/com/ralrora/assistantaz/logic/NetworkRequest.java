package com.ralrora.assistantaz.logic;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrora.assistantaz.bean.Alibc;
import com.ralrora.assistantaz.bean.Banner;
import com.ralrora.assistantaz.bean.CommodityDetail;
import com.ralrora.assistantaz.bean.CommodityDetails290;
import com.ralrora.assistantaz.bean.GoodsCategory;
import com.ralrora.assistantaz.bean.NewsDetails;
import com.ralrora.assistantaz.bean.OrderInfo;
import com.ralrora.assistantaz.bean.PJWLink;
import com.ralrora.assistantaz.bean.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 购物助手后台请求：经 com.tz.commonlibrary.http.NetworkRequest 发送，结果以 Message 交给页面的 handler。
 * 回复格式 {"code":200,"msgstr":"…","data":…}；成功 what = 动作名+"Success"，obj 按动作解析；
 * 服务器拒绝时 what = Failed、arg1 = 6、obj 为整个回复的 org.json.JSONObject；网络或解析异常时 arg1 = 5、obj 为提示文字。
 */
public class NetworkRequest {
    public static final int CODE_SUCCESS = 200;
    public static final int FAILED_SERVER = 6;
    public static final int FAILED_NETWORK = 5;
    private static final String NETWORK_ERROR = "网络异常，请稍后重试";

    /** 动作名 → data 解析成的类型；未登记的动作交出 data 字符串（没有时为 msgstr） */
    private static final Map<String, Class<?>> TYPES = new HashMap<>();

    static {
        TYPES.put("Login", UserInfo.class);
        TYPES.put("SYChangePhoneNum", UserInfo.class);
        TYPES.put("LoginByCode", UserInfo.class);
        TYPES.put("GetNewsDetails", NewsDetails.class);
        TYPES.put("OneFragmentBanner", Banner.class);
        TYPES.put("OneFragmentSlidingAdv", Banner.class);
        TYPES.put("GoodsCategory", GoodsCategory.class);
        TYPES.put("GoodsList", CommodityDetails290.class);
        TYPES.put("GoodsDetail", CommodityDetail.class);
        TYPES.put("GetCollection", CommodityDetails290.class);
        TYPES.put("GetCpsCollection", CommodityDetails290.class);
        TYPES.put("GetFootprint", CommodityDetails290.class);
        TYPES.put("CpsGoodsFootprint", CommodityDetails290.class);
        TYPES.put("GoodsPromotion", Alibc.class);
        TYPES.put("GenByGoodsId", PJWLink.class);
        TYPES.put("OrderRankingList", CommodityDetails290.class);
        TYPES.put("CPSOrderRankingList", CommodityDetails290.class);
        TYPES.put("OrderList", OrderInfo.class);
    }

    private static final NetworkRequest instance = new NetworkRequest();

    public static NetworkRequest getInstance() {
        return instance;
    }

    public void POST(Handler handler, Map<String, String> paramMap, String action, String url) {
        com.tz.commonlibrary.http.NetworkRequest.getInstance().post(url, copy(paramMap), callback(handler, action));
    }

    public void GETNew(Handler handler, Map<String, String> paramMap, String action, String url) {
        com.tz.commonlibrary.http.NetworkRequest.getInstance().get(url, copy(paramMap), callback(handler, action));
    }

    public void encroptPost(Handler handler, Map<String, String> paramMap, String action, String url) {
        com.tz.commonlibrary.http.NetworkRequest.getInstance().encryptPost(url, copy(paramMap), null, callback(handler, action));
    }

    /** 页面会在请求后马上清空或替换 paramMap，所以发送前先复制 */
    private static Map<String, String> copy(Map<String, String> paramMap) {
        return paramMap == null ? new HashMap<>() : new HashMap<>(paramMap);
    }

    private static Callback callback(Handler handler, String action) {
        int success = LogicActions.getActionsSuccess(action);
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                send(handler, LogicActions.Failed, FAILED_NETWORK, NETWORK_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    JSONObject reply = JSON.parseObject(body);
                    if (reply.getIntValue("code") != CODE_SUCCESS) {
                        send(handler, LogicActions.Failed, FAILED_SERVER, new org.json.JSONObject(body));
                        return;
                    }
                    send(handler, success, 0, parse(action, reply));
                } catch (Exception e) {
                    send(handler, LogicActions.Failed, FAILED_NETWORK, NETWORK_ERROR);
                }
            }
        };
    }

    static Object parse(String action, JSONObject reply) throws Exception {
        Object data = reply.get("data");
        Class<?> type = TYPES.get(action);
        if (type == null) {
            if (data == null) {
                return reply.getString("msgstr");
            }
            return data instanceof String ? data : JSON.toJSONString(data);
        }
        if (type == org.json.JSONObject.class) {
            return new org.json.JSONObject(JSON.toJSONString(data));
        }
        if (data instanceof JSONArray) {
            return new ArrayList<>(((JSONArray) data).toJavaList(type));
        }
        return data == null ? null : JSON.toJavaObject((JSONObject) data, type);
    }

    private static void send(Handler handler, int what, int arg1, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}
