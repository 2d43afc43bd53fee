/*
 * Sends backend requests through the common library's NetworkRequest and turns every reply into a
 * Message for the calling page's Handler. POST, GETNew and encroptPost each copy the parameters
 * and pass an OkHttp Callback built by callback. POST and GETNew also pass the userid header map,
 * while encroptPost passes none. The callback reads the body and checks code. On a rejection it
 * raises a page-wide event for the 301 to 303 codes before sending Failed. Otherwise parse turns
 * data into the type registered for the action in TYPES.
 */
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
import com.ralrora.assistantaz.bean.Marketing;
import com.ralrora.assistantaz.bean.Recommend373;
import com.ralrora.assistantaz.bean.RecommendSort;
import com.ralrora.assistantaz.data.DateStorage;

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
    /**
     * The reply's code must equal this for success. Any other code, including a missing one that
     * getIntValue reads as 0, takes the Failed path.
     */
    public static final int CODE_SUCCESS = 200;
    public static final int FAILED_SERVER = 6;
    public static final int FAILED_NETWORK = 5;
    private static final String NETWORK_ERROR = "网络异常，请稍后重试";

    /** 动作名 → data 解析成的类型；未登记的动作交出 data 字符串（没有时为 msgstr） */
    private static final Map<String, Class<?>> TYPES = new HashMap<>();

    static {
        // Several actions share a bean: goods lists, collections, footprints and rankings all
        // decode to CommodityDetails290, and ad slots decode to Banner. An action missing from
        // this table reaches the page as a JSON string, not a bean.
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
        TYPES.put("UserTakeoutRemind", com.ralrora.assistantaz.bean.TakeOutTimeOnlineData.class);
        TYPES.put("RecommmendType", RecommendSort.class);
        TYPES.put("GetRecommend", Recommend373.class);
        TYPES.put("Marketing", Marketing.class);
        // 红包
        TYPES.put("RedPacketMainAd", Banner.class);
        TYPES.put("RedPacketMenuAd", Banner.class);
        TYPES.put("RedPacketAd", Banner.class);
        TYPES.put("GetH5Invite", com.ralrora.assistantaz.bean.H5Link.class);
        TYPES.put("InitSuperRedPackage", com.ralrora.assistantaz.bean.RedPacketSuperData.class);
        // Mapping to org.json.JSONObject makes parse re-serialise data into a raw org.json object,
        // so the page reads these fields itself.
        TYPES.put("ReceiveRedPackage", org.json.JSONObject.class);
        TYPES.put("RedPackageCommomDetail", com.ralrora.assistantaz.bean.RedPacketdetailHourData.class);
        TYPES.put("RedPackageRecord", org.json.JSONObject.class);
        TYPES.put("RedPacketWithdrawalsInfo", com.ralrora.assistantaz.bean.WithdrawalRedPacket.class);
        TYPES.put("RedPacketWithdrawalsList", com.ralrora.assistantaz.bean.WithdrawalsListRedPacket.class);
        // 我的页面、商学院、任务弹窗
        TYPES.put("MineInfo", com.ralrora.assistantaz.bean.MineInfo.class);
        TYPES.put("MineTools", com.ralrora.assistantaz.bean.MineTool.class);
        TYPES.put("ComCollege", com.ralrora.assistantaz.bean.ComCollegeData.class);
        TYPES.put("ComCollArticle", com.ralrora.assistantaz.bean.ComCollArticle.class);
        TYPES.put("TaskDetail", org.json.JSONObject.class);
    }

    /**
     * Holds no state of its own; every page shares this one object.
     */
    private static final NetworkRequest instance = new NetworkRequest();

    public static NetworkRequest getInstance() {
        return instance;
    }

    /**
     * The copied map and the userid header are built at call time, before the asynchronous send.
     */
    public void POST(Handler handler, Map<String, String> paramMap, String action, String url) {
        com.tz.commonlibrary.http.NetworkRequest.getInstance().post(url, copy(paramMap), headers(), callback(handler, action));
    }

    public void GETNew(Handler handler, Map<String, String> paramMap, String action, String url) {
        com.tz.commonlibrary.http.NetworkRequest.getInstance().get(url, copy(paramMap), headers(), callback(handler, action));
    }

    /**
     * Unlike POST and GETNew, the header argument is null here, so encrypted posts never carry the
     * userid header.
     */
    public void encroptPost(Handler handler, Map<String, String> paramMap, String action, String url) {
        com.tz.commonlibrary.http.NetworkRequest.getInstance().encryptPost(url, copy(paramMap), null, callback(handler, action));
    }

    /** 页面会在请求后马上清空或替换 paramMap，所以发送前先复制 */
    private static Map<String, String> copy(Map<String, String> paramMap) {
        // A null map becomes an empty one, so callers may pass null when an action has no
        // parameters.
        return paramMap == null ? new HashMap<>() : new HashMap<>(paramMap);
    }

    private static Callback callback(Handler handler, String action) {
        // The success what value is resolved once from the action name before the request goes
        // out, and the callback closes over it.
        int success = LogicActions.getActionsSuccess(action);
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A connection failure produces the same arg1 and text as a parse failure, so the
                // page sees both as FAILED_NETWORK.
                send(handler, LogicActions.Failed, FAILED_NETWORK, NETWORK_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The response body can be read only once. The string is kept for parsing, for
                    // rebuilding the org.json reply and for the one-key event.
                    String body = response.body().string();
                    JSONObject reply = JSON.parseObject(body);
                    // Any exception from here on goes to the catch and is reported as
                    // FAILED_NETWORK. Examples are a non-JSON body, an empty body that parses to
                    // null, or data of the wrong shape for its bean.
                    if (reply.getIntValue("code") != CODE_SUCCESS) {
                        // The auth event goes out before the Failed message. Global listeners are
                        // told about the missing authorisation as well as the page that made the
                        // request.
                        authEvent(action, reply, body);
                        send(handler, LogicActions.Failed, FAILED_SERVER, new org.json.JSONObject(body));
                        return;
                    }
                    // arg1 is 0 on success, and the type of obj depends on the action as parse
                    // decides.
                    send(handler, success, 0, parse(action, reply));
                } catch (Exception e) {
                    send(handler, LogicActions.Failed, FAILED_NETWORK, NETWORK_ERROR);
                }
            }
        };
    }

    /** 淘宝未授权、一键发圈未授权、拼多多未授权的回复码 */
    public static final int CODE_TAOBAO_UNAUTHORISED = 301;
    public static final int CODE_ONE_KEY_UNAUTHORISED = 302;
    public static final int CODE_PDD_UNAUTHORISED = 303;

    /** 登录用户放在请求头 userid 中，服务器由此认出参数里没有 userid 的请求（如一键发圈） */
    private static Map<String, String> headers() {
        // A fresh map is built on each call, so the header follows the login state at the moment
        // of the request.
        Map<String, String> headers = new HashMap<>();
        UserInfo user = DateStorage.getInformation();
        // The header is added only when logged in and a stored user with a non-null id exists;
        // otherwise the map goes out empty.
        if (DateStorage.getLoginStatus() && user != null && user.getUserid() != null) {
            headers.put("userid", user.getUserid());
        }
        return headers;
    }

    /** 因未授权被拒时通知各页面：淘宝 noAuthSuccessful，拼多多 noPddAuth，一键发圈 oneKeyShare（arg1 0 爆款推荐、1 营销素材） */
    private static void authEvent(String action, JSONObject reply, String body) {
        int code = reply.getIntValue("code");
        if (code == CODE_TAOBAO_UNAUTHORISED) {
            InternalMessage.getInstance().eventMessage(LogicActions.noAuthSuccessfulSuccess, reply.getString("msgstr"), 0);
        } else if (code == CODE_PDD_UNAUTHORISED) {
            InternalMessage.getInstance().eventMessage(LogicActions.noPddAuthSuccess, reply.getString("msgstr"), 0);
        } else if (code == CODE_ONE_KEY_UNAUTHORISED && ("SendCircle".equals(action) || "SendCircleMarketing".equals(action))) {
            InternalMessage.getInstance().eventMessage(LogicActions.oneKeyShareSuccess, body, "SendCircle".equals(action) ? 0 : 1);
        }
    }

    /**
     * Examples: Login with an object in data becomes a UserInfo. GoodsList with a two-element
     * array becomes an ArrayList of two CommodityDetails290. An unregistered action with data
     * {"x":1} yields the text {"x":1}, and with no data it yields msgstr.
     */
    static Object parse(String action, JSONObject reply) throws Exception {
        Object data = reply.get("data");
        Class<?> type = TYPES.get(action);
        if (type == null) {
            if (data == null) {
                return reply.getString("msgstr");
            }
            // String data is passed through unchanged. Objects, arrays and numbers are
            // re-serialised to JSON text.
            return data instanceof String ? data : JSON.toJSONString(data);
        }
        if (type == org.json.JSONObject.class) {
            // Null data serialises to the text null, which the org.json constructor rejects. For
            // these actions an absent data therefore ends as FAILED_NETWORK.
            return new org.json.JSONObject(JSON.toJSONString(data));
        }
        if (data instanceof JSONArray) {
            // Array data always yields an ArrayList of the mapped type, and an empty array gives
            // an empty list.
            return new ArrayList<>(((JSONArray) data).toJavaList(type));
        }
        // Anything else must be a JSON object. A scalar such as a string fails the cast and
        // becomes FAILED_NETWORK, while null reaches the page as a null obj.
        return data == null ? null : JSON.toJavaObject((JSONObject) data, type);
    }

    private static void send(Handler handler, int what, int arg1, Object obj) {
        // The callback runs on an OkHttp thread. sendMessage hands the message over to the
        // Handler's own Looper, so the page sees it on that thread.
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = obj;
        handler.sendMessage(msg);
    }
}
