/*
 * Wraps the third-party REST server that the chat UI calls for red-packet grab bans, group admin
 * actions, auto replies, user privacy and app version checks. Each public method builds a URL on
 * API_SERVER, often adding a query string or JSON body from RequestParamBuilder. It then picks a
 * header map and hands off to the private get or post, which run NimHttpClient asynchronously and
 * report through SimpleCallback.onResult(success, payload, code). get unwraps a result/code/data
 * envelope and can end the session on certain server codes, while post returns the whole body, as
 * a Map when it parses as JSON. The instance comes only from getInstance, whose first call
 * initialises the shared HTTP client.
 */
package com.netease.nim.uikit.api.thridparty;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.model.AppVersionInfo;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.sys.DeviceUuidFactory;
import com.netease.nim.uikit.constant.AppConstant;
import com.netease.nim.uikit.impl.NimUIKitImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiHttpClient {

    /**
     * Paths are relative to API_SERVER; the trailing slash lets callers append an id directly as
     * the last path segment.
     */
    public static final String API_NAME_SEND_AUTO_REPLY = "autoReply/sendAutoReply/";//发送自动回复内容
    public static final String API_NAME_LIST_AUTO_REPLY = "autoReply/listAutoReply";//查询自动回复列表

    private static final String TAG = ApiHttpClient.class.getSimpleName();

    private static final String API_SERVER = AppConstant.THIRD_API_HOST;
    private static final String API_NAME_GET_BAN_GRAB_RP_STATE = "banGrabRedPacket/getBanGrabRedPacket"; // 查询可否抢红包（个人）
    private static final String API_NAME_BAN_GRAB_RED_PACKET = "banGrabRedPacket/addBanGrabRedPacket"; // 禁止个人抢红包状态设置
    private static final String API_NAME_GET_APP_VERSION = "appVersion/getAppVersionByDto";
    private static final String API_NAME_GET_GROUP_BAN_GRAB_RP_STATE = "banGrabRedPacket/getBanGroupGrabRedPacket"; // 查询可否抢红包（群）
    private static final String API_NAME_BAN_GROUP_GRAB_RED_PACKET = "banGrabRedPacket/addGroupBanGrabRedPacket"; // 禁止群成员抢红包状态设置
    /**
     * Ends in a slash so the team id is appended as the final path segment.
     */
    private static final String API_NAME_DELETE_GROUP = "group/deleteGroup/";// 群主解散群
    private static final String API_NAME_UPDATE_TEAM_NAME = "group/updateTeamName";// 修改群名称
    private static final String API_NAME_UPDATE_GROUP_USER_VIEW_DATA_STATUS = "group/updateGroupUserViewDataStatus/";// 修改群查看群成员圆点状态(0=圆点状态：关闭(默认)，1=圆点状态：开启)
    private static final String API_NAME_CREATE_GROUP = "group/createGroup";// 创建群
    private static final String API_NAME_TRANSFER_GROUP = "group/transferGroup";// 转移群主
    private static final String API_NAME_GET_GROUP_USER_VIEW_DATA_STATUS = "group/getGroupUserViewDataStatus/";// 查询群查看群成员圆点状态(0=圆点状态：关闭(默认)，1=圆点状态：开启)
    private static final String API_NAME_GET_GROUP_BAN_STATUS = "group/getGroupBanStatus/";// 查询群禁言
    private static final String API_NAME_GET_APP_VERSION_BY_TYPE = "appVersion/getAppVersionByType/0";// 通过应用类型查询版本号(0表示IM)

    private static final String SYMBOL_AMPERSAND = "&";
    private static final String SYMBOL_EQUAL = "=";

    private static final String REQUEST_KEY_ACC_ID = "accId";
    private static final String REQUEST_KEY_BAN_STATUS = "banStatus";
    private static final String REQUEST_KEY_TEAM_ID = "teamId";
    private static final String REQUEST_KEY_TEAM_NAME = "teamName";
    private static final String REQUEST_KEY_TRANSFER_ACC_ID = "transferAccId";

    private static final String HEADER_KEY_CONTENT_TYPE = "Content-Type";
    private static final String HEADER_KEY_AUTHORIZATION = "Authorization";
    private static final String HEADER_KEY_DEVICE_ID = "devId";
    private static final String HEADER_KEY_DEVICE_TYPE = "devType";
    private static final String HEADER_KEY_APP_KEY = "appkey";
    private static final String HEADER_KEY_APP_VERSION = "appVersion";
    private static final String HEADER_KEY_USER_AGENT = "User-Agent";
    private static final String HEADER_CONTENT_TYPE_FORM = "application/x-www-form-urlencoded; charset=utf-8";
    private static final String HEADER_CONTENT_TYPE_JSON = "application/json; charset=utf-8";
    private static final String SYMBOL_QUESTION = "?";

    // http result code
    private static final int RESULT_CODE_SUCCESS = 200;
    /**
     * Negative codes are produced locally in the response handlers below, to tell a callback that
     * the body failed to parse or that some other exception was thrown while handling it.
     */
    private static final int RESULT_CODE_EXCEPTION = -2000;
    private static final int RESULT_CODE_JSON_PARSE_ERROR = -2001;
    private static final int RESULT_CODE_DATA_NULL = -2011;
    /**
     * These two are compared with the code field inside a get response body, not with the HTTP
     * status; in get either one ends the session.
     */
    private static final int RESULT_CODE_TOKEN_TIME_OUT = 501;//token失效
    private static final int RESULT_CODE_SERVICE_UPDATING = 516;//服务升级中

    /**
     * Created lazily on the first getInstance call; the synchronized method keeps concurrent first
     * calls from building two instances and running NimHttpClient.init twice.
     */
    private static ApiHttpClient instance;
    public static synchronized ApiHttpClient getInstance() {
        if (instance == null) {
            instance = new ApiHttpClient();
        }

        return instance;
    }

    private ApiHttpClient() {
        NimHttpClient.getInstance().init(NimUIKitImpl.getContext());
    }

    /**
     * 会话列表获取用户隐私信息
     */
    public void getUserPrivacyByAccId(String accountId,SimpleCallback callback) {
        // The account id is appended unencoded as a path segment; a JSON object in data is
        // converted to a Map.
        String url = API_SERVER + "user/getUserPrivacyByAccId/"+accountId;
        get(url, getHeadersWithToken(), callback, Map.class);
    }
    public void getAppVersion(String currentAppVersion, SimpleCallback callback) {
        // Example: version "1.2" gives appVersion=1.2&type=0, with pair order following HashMap
        // iteration. Common headers are used, so Authorization is sent only when a token exists.
        String url = API_SERVER + API_NAME_GET_APP_VERSION + SYMBOL_QUESTION +
                RequestParamBuilder.create()
                        .add("appVersion", currentAppVersion)
                        .add("type", 0)
                        .buildParam();
        get(url, getCommonHeaders(), callback, AppVersionInfo.class);
    }
    public void checkAppVersion(SimpleCallback callback) {
        // No result class is passed, so a JSON object in data reaches the callback as a fastjson
        // JSONObject.
        String url = API_SERVER + API_NAME_GET_APP_VERSION_BY_TYPE;
        get(url, getCommonHeaders(), callback, null);
    }

    public void getAutoReplyList(SimpleCallback callback) {
        String url = API_SERVER + API_NAME_LIST_AUTO_REPLY;
        get(url, getHeadersWithToken(), callback, null);
    }

    public void sendAutoReplyById(int replyId, SimpleCallback callback) {
        String url = API_SERVER + API_NAME_SEND_AUTO_REPLY + replyId;
        // Bodyless POST; the reply id travels only in the path, e.g. id 5 gives
        // autoReply/sendAutoReply/5.
        post(url, getHeadersWithToken(), null, callback, null);
    }

    /**
     * 获取个人抢红包开关状态
     */
    public void getBanGrabRpState(String teamId, String accId, SimpleCallback<String> callback) {
        String url = API_SERVER + API_NAME_GET_BAN_GRAB_RP_STATE + SYMBOL_QUESTION +
                RequestParamBuilder.create()
                        .add(REQUEST_KEY_ACC_ID, accId)
                        .add(REQUEST_KEY_TEAM_ID, teamId)
                        .buildParam();
        get(url, getHeadersWithToken(), callback, null);
    }

    /**
     * 个人抢红包开关
     */
    @SuppressWarnings("rawtypes")
    public void banGrabRedPacket(String teamId, String accId, boolean status, SimpleCallback<Map> callback) {
        String url = API_SERVER + API_NAME_BAN_GRAB_RED_PACKET;
        // status true is sent as banStatus 0 and false as 1, so the body is a JSON object with
        // teamId, accId and banStatus keys.
        String body = RequestParamBuilder.create()
                .add(REQUEST_KEY_TEAM_ID, teamId)
                .add(REQUEST_KEY_ACC_ID, accId)
                .add(REQUEST_KEY_BAN_STATUS, status ? 0 : 1) // 0 开启 1 禁言
                .buildJsonString();
        post(url, getHeadersWithToken(), body, callback, Map.class);
    }

    /**
     * 获取群抢红包开关状态
     */
    public void getGroupBanGrabRpState(String teamId, SimpleCallback<String> callback) {
        String url = API_SERVER + API_NAME_GET_GROUP_BAN_GRAB_RP_STATE + SYMBOL_QUESTION +
                RequestParamBuilder.create()
                        .add(REQUEST_KEY_TEAM_ID, teamId)
                        .buildParam();
        get(url, getHeadersWithToken(), callback, null);
    }

    /**
     * 群抢红包开关
     */
    @SuppressWarnings("rawtypes")
    public void updateGroupBanGrabRedPacket(String teamId, boolean status, SimpleCallback<Map> callback) {
        String url = API_SERVER + API_NAME_BAN_GROUP_GRAB_RED_PACKET;
        // Same mapping as banGrabRedPacket, without an account id, so the setting covers the whole
        // group.
        String body = RequestParamBuilder.create()
                .add(REQUEST_KEY_TEAM_ID, teamId)
                .add(REQUEST_KEY_BAN_STATUS, status ? 0 : 1) // 0 开启 1 禁言
                .buildJsonString();
        post(url, getHeadersWithToken(), body, callback, Map.class);
    }


    /**
     * 解散群
     */
    public void deleteGroup(String teamId) {
        String url = API_SERVER + API_NAME_DELETE_GROUP + teamId;
        // With a null callback, post only logs the outcome, so the caller learns nothing of
        // success or failure.
        post(url, getHeadersWithToken(), null, null);
    }

    /**
     * 修改群名称
     */
    public void updateTeamName(String teamId,String teamName) {
        String url = API_SERVER + API_NAME_UPDATE_TEAM_NAME;
        String body = RequestParamBuilder.create()
                .add(REQUEST_KEY_TEAM_ID, teamId)
                .add(REQUEST_KEY_TEAM_NAME,teamName)
                .buildJsonString();
        // Same fire-and-forget pattern as deleteGroup; the body is a JSON object with teamId and
        // teamName.
        post(url, getHeadersWithToken(), body, null);
    }

    /**
     * 转移群主
     */
    public void transferGroup(String teamId,String accId) {
        String url = API_SERVER + API_NAME_TRANSFER_GROUP;
        String body = RequestParamBuilder.create()
                .add(REQUEST_KEY_TEAM_ID, teamId)
                .add(REQUEST_KEY_TRANSFER_ACC_ID,accId)
                .buildJsonString();
        // The new owner goes under the transferAccId key, not accId; the result is only logged.
        post(url, getHeadersWithToken(), body, null);
    }

    /**
     * 获取群查看群成员圆点状态
     */
    public void getGroupUserViewDataStatus(String groupId,SimpleCallback<Object> callback) {
        String url = API_SERVER + API_NAME_GET_GROUP_USER_VIEW_DATA_STATUS+groupId;
        get(url, getHeadersWithToken(), callback, null);
    }

    /**
     * 修改群查看群成员圆点状态(0=圆点状态：关闭(默认)，1=圆点状态：开启)
     */
    public void updateGroupUserViewDataStatus(String groupId,boolean isOpenOrClose,SimpleCallback<Map> callback) {
        // Example: group "123" with true gives group/updateGroupUserViewDataStatus/123/1; false
        // gives .../123/0.
        String url = API_SERVER + API_NAME_UPDATE_GROUP_USER_VIEW_DATA_STATUS+groupId+"/"+(isOpenOrClose?1:0);
        post(url, getHeadersWithToken(), null,callback, Map.class);
    }

    /**
     * 获取群是否被禁言
     */
    public void getGroupBanStatus(String groupId,SimpleCallback callback) {
        // A JSON object in data is turned into a Map; failures and session-ending codes follow the
        // rules in get.
        String url = API_SERVER + API_NAME_GET_GROUP_BAN_STATUS+groupId;
        get(url, getHeadersWithToken(), callback, Map.class);
    }

    /**
     * Common Http Headers for Api
     */
    private Map<String, String> getCommonHeaders() {
        // A new map is built on each call, so callers may add to it. appVersion may be null if the
        // package lookup fails, and the device id is obtained through a new DeviceUuidFactory on
        // every request.
        Map<String, String> headers = new HashMap<>(4);
        headers.put(HEADER_KEY_CONTENT_TYPE, HEADER_CONTENT_TYPE_JSON);
        headers.put(HEADER_KEY_APP_VERSION, getAppVersionName(NimUIKit.getContext()));
        headers.put(HEADER_KEY_DEVICE_ID,new DeviceUuidFactory(NimUIKit.getContext()).getDeviceUuid().toString());
        headers.put(HEADER_KEY_DEVICE_TYPE,1+"");
        String token = NimUIKit.getApiToken();
        if (token != null) {
            headers.put(HEADER_KEY_AUTHORIZATION, token);
        }

        return headers;
    }


    private Map<String, String> getHeadersWithToken() {
        String token = NimUIKit.getApiToken();
        Map<String, String> headers = getCommonHeaders();
        // Puts Authorization unconditionally, so the token goes in even when it is null, whereas
        // getCommonHeaders leaves a null token out.
        headers.put(HEADER_KEY_AUTHORIZATION, token);

        return headers;
    }

    private void post(String url, final Map<String, String> headers, String body, SimpleCallback callback) {
        // Overload for calls that need no result type.
        post(url, headers, body, callback, null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void post(String url, final Map<String, String> headers, String body, SimpleCallback callback, final Class clazz) {
        // headers carry the auth token and are not logged
        LogUtil.d(TAG, "post url: " + url + ", body: " + body);

        // The true flag makes this a POST (get passes false); the lambda receives the raw body,
        // the HTTP status and any exception.
        NimHttpClient.getInstance().execute(url, headers, body, true, (response, code, exception) -> {

            LogUtil.d(TAG, "post url: " + url + ", response: " + response);

            // A non-200 status or a transport exception fails the callback with the exception
            // message, or the literal text "null" when there is none, plus the HTTP code.
            if (code != RESULT_CODE_SUCCESS || exception != null) {
                LogUtil.e(TAG, "api post url: " + url + ", code = " + code + ", errorMsg = " + (exception != null ? exception.getMessage() : "null"));
                if (callback != null) {
                    callback.onResult(false, exception != null ? exception.getMessage() : "null", code);
                }
                return;
            }


            // The callback is checked only after logging, so calls without one still record the
            // response.
            if (callback == null) {
                return;
            }

            try {
                // Bodies that fastjson accepts become a Map; anything else, such as plain text, is
                // passed back as the raw string. Unlike get, no result/code envelope is unwrapped
                // and no session-ending code is checked; the HTTP code is passed through.
                if (isJSONString(response)) {
                    Map<String, Object> object = JSONObject.parseObject(response, Map.class);
                    callback.onResult(true, object, code);
                    return;
                } else {
                    callback.onResult(true, response, code);
                    return;
                }
            } catch (JSONException e) {
                // Failures while building the Map report the local parse-error code instead of the
                // HTTP status.
                callback.onResult(false, e.getMessage(), RESULT_CODE_JSON_PARSE_ERROR);
            } catch (Exception e) {
                callback.onResult(false, e.getMessage(), RESULT_CODE_EXCEPTION);
            }
        });

    }


    @SuppressWarnings("unchecked")
    private void get(String url, final Map<String, String> headers, SimpleCallback callback, final Class clazz) {
        // A null header map is replaced by the same defaults as getCommonHeaders minus
        // Authorization, so such a request goes out without a token.
        Map<String, String> newHeaders = headers;
        if (newHeaders == null) {
            newHeaders = new HashMap<>(4);
            newHeaders.put(HEADER_KEY_CONTENT_TYPE, HEADER_CONTENT_TYPE_JSON);
            newHeaders.put(HEADER_KEY_APP_VERSION, getAppVersionName(NimUIKit.getContext()));
            newHeaders.put(HEADER_KEY_DEVICE_ID,new DeviceUuidFactory(NimUIKit.getContext()).getDeviceUuid().toString());
            newHeaders.put(HEADER_KEY_DEVICE_TYPE,1+"");
        }
        // headers carry the auth token and are not logged
        LogUtil.d(TAG, "get url: " + url);
        // false marks a GET, so no body is sent.
        NimHttpClient.getInstance().execute(url, newHeaders, null, false, (response, code, exception) -> {

            LogUtil.d(TAG, "get url: " + url + ", response: " + response);

            if (code != RESULT_CODE_SUCCESS || exception != null) {
                LogUtil.e(TAG, "api get url: " + url + ", code = " + code + ", errorMsg = " + (exception != null ? exception.getMessage() : "null"));
                // The error body is parsed only to pull out "msg". If that parse throws (a body
                // that is not JSON), the callback still fails, without a server message. An
                // exception message, when there is one, takes precedence over the server's message.
                try {
                    Map<String, Object> object = JSONObject.parseObject(response, Map.class);
                    // msg is cast to String, so a non-string msg throws and takes the catch path
                    // below.
                    String errMsg = (object == null ? null : (String) object.get("msg"));
                    if (callback != null) {
                        callback.onResult(false, exception != null ? exception.getMessage() : errMsg, code);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onResult(false, exception != null ? exception.getMessage() : null, code);
                    }
                }
                return;
            }

            if (callback == null) {
                return;
            }
            // 检查JSONException
            try {
                // The success path expects an envelope like {"result":true,"code":200,"data":...}.
                // If the parse yields null, no branch runs and the callback is never called.
                Map<String, Object> object = JSONObject.parseObject(response, Map.class);
                if (object != null) {
                    // The casts assume result is a boolean and code an integer. A missing result
                    // unboxes null at the if below, which ends in the generic exception branch
                    // with code -2000.
                    Boolean isResultOk = (Boolean) object.get("result");
                    Integer codeInResult = (Integer) object.get("code");
                    LogUtil.d(TAG, "result " + isResultOk + ", code " + codeInResult);
                    if (isResultOk) {
                        // data is handled by shape. null and strings pass straight through. A JSON
                        // object is re-serialised and bound to clazz when one is given, e.g.
                        // AppVersionInfo for getAppVersion. Arrays, numbers and objects with no
                        // clazz pass through as fastjson values. The callback gets the envelope
                        // code, not the HTTP status.
                        Object data = object.get("data");
                        if (data == null) {
                            callback.onResult(true, null, codeInResult);
                        } else if (data instanceof String) {
                            callback.onResult(true, data, codeInResult);
                        } else if (clazz != null && data instanceof JSONObject) {
                            Object classObject = JSONObject.parseObject(((JSONObject) data).toJSONString(), clazz);
                            callback.onResult(true, classObject, codeInResult);
                        } else {
                            callback.onResult(true, data, codeInResult);
                        }

                    } else {
                        // On 501 the session is ended, and on 516 the server msg is shown as a
                        // toast first. Neither path invokes the callback, so a caller waiting on
                        // it gets no result.
                        if (codeInResult==RESULT_CODE_TOKEN_TIME_OUT){// token 失效
                            NimUIKit.logout();
                        } else if (codeInResult == RESULT_CODE_SERVICE_UPDATING) {
                            // 服务升级中：提示后退出登录
                            ToastHelper.showToast(NimUIKit.getContext(), object.get("msg").toString());
                            NimUIKit.logout();
                        } else {
                            // Other failures pass the server msg object as is, uncast, with the
                            // envelope code.
                            callback.onResult(false, object.get("msg"), codeInResult);
                        }

                    }
                }
            } catch (JSONException e) {
                // Parse errors and other exceptions, including failed casts or unboxing, report
                // the local codes -2001 and -2000 rather than the HTTP status.
                callback.onResult(false, e.getMessage(), RESULT_CODE_JSON_PARSE_ERROR);
                e.printStackTrace();
            } catch (Exception e) {
                callback.onResult(false, e.getMessage(), RESULT_CODE_EXCEPTION);
                e.printStackTrace();
            }

        });

    }

    /**
     * 获取App版本号
     */
    public static String getAppVersionName(Context context) {
        // Returns null when the package cannot be found; the header builders put that null
        // straight into appVersion.
        String versionName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Collects request parameters in a HashMap and renders them either as a JSON body or as a
     * URL-encoded query string; neither form keeps the insertion order.
     */
    private static class RequestParamBuilder {
        private Map<String, Object> params;

        private RequestParamBuilder() {
            this.params = new HashMap<>();
        }

        /**
         * create() hands back a new, empty builder for each request, so requests built at the same
         * time on different threads keep their own parameters.
         */
        public static RequestParamBuilder create() {
            return new RequestParamBuilder();
        }

        /**
         * A repeated name replaces the earlier value; only String and int values can be added.
         */
        public RequestParamBuilder add(String paramName, String value) {
            params.put(paramName, value);
            return this;
        }

        public RequestParamBuilder add(String paramName, int value) {
            params.put(paramName, value);
            return this;
        }

        /**
         * Empties the map so the same builder can be reused for another request.
         */
        public RequestParamBuilder clear() {
            params.clear();
            return this;
        }

        public String buildJsonString() {
            return JSONObject.toJSONString(params);
        }

        /**
         * Joins pairs with & and encodes values but not keys. Each pair except the last gets a
         * trailing &, then the last is appended alone. At least one parameter is required, since
         * with none keys.get(-1) throws, and a null value throws at toString. Example: accId "a b"
         * and teamId "7" give accId=a+b&teamId=7, in HashMap order.
         */
        public String buildParam() {
            List<String> keys = new ArrayList<>(params.keySet());

            StringBuilder paramStr = new StringBuilder();
            for (int i = 0; i < keys.size() - 1; i++) {
                String key = keys.get(i);
                String value = params.get(key).toString();
                paramStr.append(buildKeyValue(key, value, true)).append(SYMBOL_AMPERSAND);
            }

            String key = keys.get(keys.size() - 1);
            String value = params.get(key).toString();
            paramStr.append(buildKeyValue(key, value, true));

            return paramStr.toString();
        }
        /**
         * With isEncode the value is form-encoded as UTF-8, so a space becomes + and & becomes
         * %26; if that charset were rejected, the raw value is used.
         */
        private String buildKeyValue(String key, String value, boolean isEncode) {
            StringBuilder sb = new StringBuilder();
            sb.append(key);
            sb.append(SYMBOL_EQUAL);
            if (isEncode) {
                try {
                    sb.append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    sb.append(value);
                }
            } else {
                sb.append(value);
            }

            return sb.toString();
        }
    }
    /***********fastjson常见操作**************/
    /**判断字符串是否是json格式
     */
    public static boolean isJSONString(String str) {
        // Any string fastjson can parse counts, not only objects; any parse exception yields
        // false. post relies on this to choose between a Map and the raw body.
        boolean result=true;
        try {
            JSON.parse(str);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

}
