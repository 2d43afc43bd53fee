/*
 * Wraps the app server's REST endpoints for accounts, SMS codes, groups, red packets, transfers,
 * recharge, withdrawal, bank cards and notices behind one lazily created singleton. Each endpoint
 * method builds a URL from HttpServers.apiServer() plus a path, picks headers from
 * getCommonHeaders or getHeadersWithToken, and puts its parameters either into a query string, by
 * hand or through RequestParamBuilder, or into a JSON body that may first go through
 * AESUtils.encrypt. It then hands off to one of four senders, get, post, encryptGet and
 * encryptPost, which call NimHttpClient and read the reply as a BaseResult envelope. Results reach
 * the caller only through ApiHttpCallback: onSuccess with a String, a list, a ListWrap, null or a
 * parsed model, or onFailed with a transport, server or local code. Server codes 501 and 516
 * instead end in a logout with no callback.
 */
package com.welmero.im.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.sys.DeviceUuidFactory;
import com.welmero.im.AppCache;
import com.welmero.im.common.util.AESUtils;
import com.welmero.im.common.util.AppUtils;
import com.welmero.im.config.HttpServers;
import com.welmero.im.config.preference.Preferences;
import com.welmero.im.contact.model.RegionInfo;
import com.welmero.im.login.LogoutHelper;
import com.welmero.im.login.model.LoginResult;
import com.welmero.im.main.model.LXUserInfo;
import com.welmero.im.model.UserCertifyInfo;
import com.welmero.im.notice.model.SystemNoticeInfo;
import com.welmero.im.redpacket.model.GrabInfo;
import com.welmero.im.redpacket.model.ReceiveRedPacketResult;
import com.welmero.im.redpacket.model.RedPacketDetail;
import com.welmero.im.redpacket.model.RedPacketInfo;
import com.welmero.im.redpacket.model.SendedRedPacketResult;
import com.welmero.im.wallet.model.BankCardPrePayVo;
import com.welmero.im.wallet.model.BillRecordResult;
import com.welmero.im.wallet.model.CardInfoVo;
import com.welmero.im.wallet.model.IMInitProfit;
import com.welmero.im.wallet.model.PayModeVo;
import com.welmero.im.wallet.model.ProfitVo;
import com.welmero.im.wallet.model.RechargeRecordInfo;
import com.welmero.im.wallet.model.TransferRecordInfo;
import com.welmero.im.wallet.model.WithdrawRecordInfo;
import com.welmero.im.wallet.model.WithdrawalModeResultVo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiHttpClient {

    private static final String TAG = ApiHttpClient.class.getSimpleName();

    /**
     * Header names for outgoing requests. getCommonHeaders fills Content-Type, appVersion, devId
     * and devType, plus Authorization when a token is known. Several recharge and bank-card
     * methods replace Content-Type with the form value below.
     */
    private static final String HEADER_KEY_AUTHORIZATION = "Authorization";
    private static final String HEADER_KEY_APP_KEY = "appkey";
    private static final String HEADER_KEY_CONTENT_TYPE = "Content-Type";
    /**
     * The JSON content type is the default that getCommonHeaders sets. The form type only replaces
     * it in toRechargeWxPay, bankCardPrePay, bankCardPay and rechargePay, all of which are GET
     * requests with no body.
     */
    private static final String HEADER_CONTENT_TYPE_JSON = "application/json; charset=utf-8";
    private static final String HEADER_CONTENT_TYPE_FORM = "application/x-www-form-urlencoded; charset=utf-8";
    private static final String HEADER_KEY_APP_VERSION = "appVersion";
    private static final String HEADER_KEY_DEVICE_ID = "devId";
    private static final String HEADER_KEY_DEVICE_TYPE = "devType";
    private static final String HEADER_KEY_USER_AGENT = "User-Agent";

    /**
     * Keys read from replies. encryptGet and encryptPost look for data in the outer envelope to
     * find the string to decrypt. get reads list from the data object when a paged wrapper is
     * expected.
     */
    private static final String RESPONSE_KEY_DATA = "data";
    private static final String RESPONSE_KEY_LIST = "list";

    private static final String REQUEST_KEY_BODY = "body";
    private static final String REQUEST_KEY_PARAM = "param";
    /**
     * Separators for query strings. Endpoint methods put the question mark between path and query,
     * and RequestParamBuilder.buildParam joins its pairs with the same equals and ampersand
     * symbols.
     */
    private static final String SYMBOL_QUESTION = "?";
    private static final String SYMBOL_EQUAL = "=";
    private static final String SYMBOL_AMPERSAND = "&";

    // 用户相关
    private static final String REQUEST_KEY_MOBILE = "mobile";
    /**
     * JSON and query keys used by the endpoint methods below. A key's spelling must match what the
     * server expects, because RequestParamBuilder writes it out exactly as given, with no encoding
     * or renaming.
     */
    private static final String REQUEST_KEY_PHONE = "phone";
    private static final String REQUEST_KEY_PASSWORD = "password";
    private static final String REQUEST_KEY_CONFIRM_PWD = "confirmPassword";
    private static final String REQUEST_KEY_CODE = "code";

    /**
     * Public so that callers can pass one of these three names as privacyKey to updateUserPrivacy,
     * which sends it as the only key in the JSON body.
     */
    public static final String REQUEST_KEY_ALLOW_ADD_FRIEND = "allowAddFriendStatus"; // 是否允许被添加为好友
    public static final String REQUEST_KEY_REQUIRE_FRIEND_VERIFICATION =
            "requireFriendVerificationStatus"; // 是否需要好友验证
    public static final String REQUEST_KEY_ALLOW_SEARCH_BY_MOBILE =
            "allowSearchByMobileStatus"; // 是否允许通过手机号搜索到自己

    private static final String REQUEST_KEY_USER_NAME = "userName";
    private static final String REQUEST_KEY_USER_PHONE = "userPhone";
    private static final String REQUEST_KEY_NOTE = "note";
    private static final String REQUEST_KEY_TOTAL = "total";
    private static final String REQUEST_KEY_TYPE = "type";
    private static final String REQUEST_KEY_AMOUNT = "amount";
    private static final String REQUEST_KEY_TRANSFER_TYPE = "transferType";
    private static final String REQUEST_KEY_TRANSFER_RECORD_ID = "transferRecordId";
    private static final String REQUEST_KEY_SIGN = "sign";

    private static final String REQUEST_KEY_REGION_ID = "regionId";
    private static final String REQUEST_KEY_USER_AVATAR_URL = "avatarUrl";
    private static final String REQUEST_KEY_USER_NICKNAME = "nickName";
    private static final String REQUEST_KEY_PERSONAL_SIGNATURE = "personalSignature";
    private static final String REQUEST_KEY_BIRTHDATE = "birthdate";
    private static final String REQUEST_KEY_GENDER = "gender";
    private static final String REQUEST_KEY_TEAM_NAME = "teamName";
    // 账单
    private static final String REQUEST_KEY_TRADE_PRICE = "tradePrice";
    /**
     * Keys for red packets, paging, wallet and account changes. Some methods write literal key
     * strings such as "bankCardId" or "paymentPassword" instead of a constant, so a renamed
     * constant does not cover every request.
     */
    private static final String REQUEST_KEY_RECEIVE_ID = "receiveId";
    private static final String REQUEST_KEY_RED_PACKET_ID = "redPacketId";
    private static final String REQUEST_KEY_USER_ID = "userId";
    private static final String REQUEST_KEY_ACC_ID = "accId";
    private static final String REQUEST_KEY_PWD = "pwd";
    private static final String REQUEST_KEY_PAGE_NUM = "pageNum";
    private static final String REQUEST_KEY_PAGE_SIZE = "pageSize";
    private static final String REQUEST_KEY_SECRET_FREE_STATUS = "secretFreeStatus";
    private static final String REQUEST_KEY_TEAM_ID = "teamId";
    private static final String REQUEST_KEY_OLD_MOBILE = "oldMobile";
    private static final String REQUEST_KEY_OLD_CODE = "oldCode";
    private static final String REQUEST_KEY_PAYMENT_PWD = "paymentPwd";
    private static final String REQUEST_KEY_ALI_PAY_ACCOUNT = "alipayAccount";
    private static final String REQUEST_KEY_ALI_PAY_NAME = "alipayName";
    private static final String REQUEST_KEY_REMARK = "remark";
    private static final String REQUEST_KEY_SELECT_YEAR = "selectYear";


    /**
     * RESULT_CODE_SUCCESS is compared with the transport code that NimHttpClient reports. 501 and
     * 516 are compared with the code field inside the parsed BaseResult, and on either of those
     * the senders log out instead of calling back.
     */
    private static final int RESULT_CODE_SUCCESS = 200;
    private static final int RESULT_CODE_TOKEN_TIME_OUT = 501;
    /**
     * Public, so the value is readable outside this class; no sender here treats 503 specially, so
     * a 503 in the envelope reaches onFailed like any other server code.
     */
    public static final int RESULT_CODE_LOGIN_WARN = 503;
    private static final int RESULT_CODE_SERVICE_UPDATING = 516;

    /**
     * Local codes passed to onFailed when handling the reply throws: -2001 for a JSONException and
     * -2000 for any other exception. Being negative, they cannot be mistaken for an HTTP status or
     * the positive server codes above.
     */
    private static final int RESULT_CODE_EXCEPTION = -2000;
    private static final int RESULT_CODE_JSON_PARSE_ERROR = -2001;
    private static final int RESULT_CODE_DATA_NULL = -2011;

    /**
     * Written only by getInstance, once, the first time it is called.
     */
    private static ApiHttpClient instance = null;

    /**
     * Runs once, inside the first getInstance call. This means NimHttpClient is initialised with
     * the application context before any request method can reach it, since every request method
     * needs an instance.
     */
    private ApiHttpClient() {
        NimHttpClient.getInstance().init(AppCache.getContext());
    }

    /**
     * synchronized makes the null check and the creation one step. Two threads calling at the same
     * time still share one instance, and the constructor's init runs once.
     */
    public static synchronized ApiHttpClient getInstance() {
        if (instance == null) {
            instance = new ApiHttpClient();
        }
        return instance;
    }

    /**
     * Paths are appended to HttpServers.apiServer(). Paths ending in a slash take an id appended
     * directly; for example API_NAME_DELETE_GROUP with teamId "42" becomes "group/deleteGroup/42".
     */
    private static final String API_NAME_GET_ACC_ID = "user/getAccIdByMobile";
    private static final String API_NAME_GET_USER_INFO = "user/getUserInfo";
    private static final String API_NAME_UPDATE_USER_INFO = "user/updateUserInfo";

    private static final String API_NAME_CHECK_TOKEN = "init/homePage";
    private static final String API_NAME_UPDATE_NICKNAME = "user/updateNickName";
    private static final String API_NAME_UPDATE_AVATAR_URL = "user/updateAvatarUrl";
    private static final String API_NAME_USER_LOGIN = "user/login";
    private static final String API_NAME_USER_CODE_LOGIN = "user/loginBySmsCode";
    private static final String API_NAME_LOGIN_SMS_CODE = "sms/login/code";
    private static final String API_NAME_ALI_PAY_SMS_CODE = "sms/bind/zfb/code";
    private static final String API_NAME_RESET_PASSWORD_SMS_CODE = "sms/resetPassword/code";
    private static final String API_NAME_UPDATE_LOGIN_PWD_SMS_CODE = "sms/updateLoginPwd/code";
    private static final String API_NAME_UPDATE_MOBILE_SMS_CODE = "sms/updateMobile/code";
    private static final String API_NAME_UPDATE_PAY_PWD_SMS_CODE = "sms/updatePaymentPwd/code";

    private static final String API_NAME_USER_REGISTER = "user/register";
    private static final String API_NAME_GET_TRANSFER_CODE_INFO = "transfer/getUserTransferCodeInfo";
    private static final String API_NAME_DO_TRANSFER = "transfer/toTransferAccount";
    private static final String API_NAME_UPDATE_LOGIN_PWD = "user/updateLoginPwd";
    private static final String API_NAME_UPDATE_USER_PRIVACY = "user/updateUserPrivacy";
    private static final String API_NAME_GET_USER_PRIVACY_BY_ACC_ID = "user/getUserPrivacyByAccId/";
    private static final String API_NAME_SET_SECRET_FREE = "user/setSecretFree";
    private static final String API_NAME_UPDATE_PAY_PWD = "user/updatePaymentPwd";
    private static final String API_NAME_UPDATE_MOBILE = "user/updateMobile";
    private static final String API_NAME_SET_PWD_FIRST = "user/setPwdFirst";
    private static final String API_NAME_RESET_PWD = "user/resetPassword";
    private static final String API_NAME_CREATE_GROUP = "group/createGroup";
    private static final String API_NAME_DELETE_GROUP = "group/deleteGroup/";
    private static final String API_NAME_TRANSFER_GROUP = "group/transferGroup";
    private static final String API_NAME_UPDATE_ALI_PAY_INFO = "user/updateWithdrawalAlipayInfo";
    private static final String API_NAME_USER_QR_CODE = "user/getUserQrCode";
    private static final String API_NAME_CANCEL_ACCOUNT = "user/cancelAccount";
    private static final String API_NAME_RED_SEND_GROUP = "red/send/group";
    private static final String API_NAME_RED_SEND_SINGLE = "red/send/single";

    private static final String API_NAME_RED_PACKET_SEND = "red/packet/send";
    private static final String API_NAME_RED_PACKET_RECEIVE = "red/packet/receive";
    private static final String API_NAME_RED_SEND_EXCLUSIVE = "red/send/exclusive";
    private static final String API_NAME_RED_GRAB = "red/grab";
    private static final String API_NAME_GRAB_RED_PACKET_STATUS = "red/send/grabRedPacketStatus";
    private static final String API_NAME_RED_DETAIL = "red/packet/detail";
    private static final String API_NAME_BILL_RECORD_LIST = "bill/pageListBillRecord";
    private static final String API_NAME_ALL_REGION_LIST = "region/listAllRegion";

    private static final String API_NAME_TRANSFER_LIST = "transfer/pageListTransferRecord";
    private static final String API_NAME_RECHARGE_ADD = "recharge/addRecharge";
    private static final String API_NAME_RECHARGE_PAY = "recharge/toRechargePay/";
    private static final String API_NAME_RECHARGE_RECORD_LIST = "recharge/pageListRecharge";
    private static final String API_NAME_WITHDRAWAL_RECORD_LIST = "withdrawal/pageListWithdrawal";
    private static final String API_NAME_PRE_WITHDRAWAL = "withdrawal/preWithdrawal";
    private static final String API_NAME_WITHDRAWAL_APPLY = "withdrawal/applyWithdrawal";

    private static final String API_NAME_SYSTEM_NOTICE_LIST = "notice/pageListNotice";
    private static final String API_NAME_GET_SYSTEM_NOTICE_BY_ID = "notice/getNoticeById/";
    private static final String API_NAME_WITHDRAWAL_LIST = "withdrawal/listWithdrawal";
    private static final String API_NAME_WITHDRAWAL_AUDIT = "withdrawal/auditWithdrawal";
    private static final String API_NAME_BAN_GRAB_RED_PACKET = "banGrabRedPacket/addBanGrabRedPacket";
    private static final String API_NAME_GET_BAN_GRAB_RP_STATE = "banGrabRedPacket/getBanGrabRedPacket";

    // 测试接口
    private static final String API_NAME_TEST = "user/test";
    private static final String API_NAME_TEST_2 = "user/test2";

    /**
     * Sent with isList true. A JSON array in data becomes a list of Map. A JSON object becomes a
     * ListWrap whose list holds Map elements.
     */
    public void getAppUserEmojiList(ApiHttpCallback<List<Map>> callback) {
        String url = HttpServers.apiServer() + "appUserEmoji/list";
        get(url, getHeadersWithToken(), callback, Map.class, true);
    }

    /**
     * emojiId is concatenated into the path as given, without URL encoding. A string data value is
     * passed on unchanged; an object is parsed with String as the target type.
     */
    public void getEmojiCollectStatusById(String emojiId, ApiHttpCallback callback) {
        String url = HttpServers.apiServer() + "appUserEmoji/collectStatus/" + emojiId;
        get(url, getHeadersWithToken(), callback, String.class);
    }

    // 获取IM用户初始化图表信息
    public void getInitProfit(ApiHttpCallback<IMInitProfit> callback) {
        // No parameters beyond the token headers; the data object is parsed into IMInitProfit.
        String url = HttpServers.apiServer() + "bill/initProfit";
        get(url, getHeadersWithToken(), callback, IMInitProfit.class);
    }

    // 获取IM交易记录
    public void getIMProfitInfo(int tradeType, int dateType, int billType, int pageNum, int pageSize,
                                ApiHttpCallback<ProfitVo> callback) {
        // All five filters go into the query string through buildParam, which URL-encodes each
        // value. The builder keeps a HashMap, so the pairs follow the map's order, not the order
        // of these add calls.
        String url = HttpServers.apiServer() + "bill/getProfitInfo";
        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add("tradeType", tradeType).add("dateType", dateType).add("billType",billType)
                .add("pageNum", pageNum).add("pageSize", pageSize);
        url = url + SYMBOL_QUESTION + builder.buildParam();
        get(url, getHeadersWithToken(), callback, ProfitVo.class);
    }

    /**
     * 获取系统公告列表
     *
     * @param pageNum  页码
     * @param pageSize 每页数量
     * @param callback ApiHttpCallback
     */
    public void getSystemNoticeList(int pageNum, int pageSize, ApiHttpCallback callback) {
        // Paged call with isList true. A data object holding a list entry becomes a ListWrap whose
        // list holds SystemNoticeInfo items; a bare array becomes a plain list.
        String url = HttpServers.apiServer() + API_NAME_SYSTEM_NOTICE_LIST;
        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add(REQUEST_KEY_PAGE_NUM, pageNum).add(REQUEST_KEY_PAGE_SIZE, pageSize);
        url = url + SYMBOL_QUESTION + builder.buildParam();
        get(url, getHeadersWithToken(), callback, SystemNoticeInfo.class, true);
    }

    /**
     * 根据系统公告ID获取系统公告内容
     *
     * @param noticeId 公告ID
     * @param callback ApiHttpCallback
     */
    public void getSystemNoticeDetailById(int noticeId, ApiHttpCallback callback) {
        // noticeId is an int, so appending it to the path needs no encoding.
        String url = HttpServers.apiServer() + API_NAME_GET_SYSTEM_NOTICE_BY_ID + noticeId;
        get(url, getHeadersWithToken(), callback, SystemNoticeInfo.class);
    }

    public void getAllRegionList(ApiHttpCallback callback) {
        // No paging parameters. With isList true, a bare array in data yields a List of
        // RegionInfo, and an object yields a ListWrap.
        String url = HttpServers.apiServer() + API_NAME_ALL_REGION_LIST;
        get(url, getHeadersWithToken(), callback, RegionInfo.class, true);
    }


    /**
     * Checks a token supplied by the caller rather than the stored one. Any Authorization entry
     * from getCommonHeaders is overwritten with token, the POST body is null, and the reply goes
     * through encryptPost's decryption step.
     */
    public void checkToken(String token, ApiHttpCallback<String> callback) {
        String url = HttpServers.apiServer() + API_NAME_CHECK_TOKEN;
        Map<String, String> headers = getCommonHeaders();
        headers.put(HEADER_KEY_AUTHORIZATION, token);
        encryptPost(url, headers, null, callback, String.class);
    }

    public void setPwdFirst(String pwd, ApiHttpCallback<String> callback) {
        String url = HttpServers.apiServer() + API_NAME_SET_PWD_FIRST;
        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add(REQUEST_KEY_PWD, pwd);
        // The JSON body {"pwd":...} is passed through AESUtils.encrypt before sending. encryptPost
        // sends the string exactly as it receives it; its only extra step is decrypting the reply.
        String jsonString = AESUtils.encrypt(builder.buildJsonString());
        encryptPost(url, getHeadersWithToken(), jsonString, callback, String.class);
    }

    public void resetPwd(String password, String phone, String code, ApiHttpCallback<String> callback) {
        String url = HttpServers.apiServer() + API_NAME_RESET_PWD;
        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add(REQUEST_KEY_PHONE, phone).add(REQUEST_KEY_CODE, code).add(REQUEST_KEY_PASSWORD, password);
        // Sent as plain JSON with the common headers. Authorization is added only if NimUIKit
        // already holds a token, and no logout is triggered when it does not.
        post(url, getCommonHeaders(), builder.buildJsonString(), callback, String.class);
    }

    public void updateUserNickName(String nickName, ApiHttpCallback callback) {
        String url = HttpServers.apiServer() + API_NAME_UPDATE_NICKNAME;
        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add(REQUEST_KEY_USER_NICKNAME, nickName);
        // clazz is null, so a string data value is passed on unchanged and an object is parsed
        // with String as the target type.
        post(url, getHeadersWithToken(), builder.buildJsonString(), callback, null);
    }

    public void updateUserAvatarUrl(String avatarUrl, ApiHttpCallback callback) {
        String url = HttpServers.apiServer() + API_NAME_UPDATE_AVATAR_URL;
        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add(REQUEST_KEY_USER_AVATAR_URL, avatarUrl);
        // Same shape as updateUserNickName: one key, a plain JSON body, token headers and no
        // result type.
        post(url, getHeadersWithToken(), builder.buildJsonString(), callback, null);
    }

    private static final String API_NAME_WITHDRAWAL_MODE = "withdrawal/listWithdrawalMode";

    public void getListWithdrawalMode(ApiHttpCallback callback) {
        // The data object is parsed into WithdrawalModeResultVo.
        String url = HttpServers.apiServer() + API_NAME_WITHDRAWAL_MODE;
        get(url, getHeadersWithToken(), callback, WithdrawalModeResultVo.class);
    }

    public void updateUserWithdrawalInfo(String alipayAccount, String alipayName, String code, ApiHttpCallback callback) {
        String url = HttpServers.apiServer() + API_NAME_UPDATE_ALI_PAY_INFO;
        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add(REQUEST_KEY_ALI_PAY_ACCOUNT, alipayAccount).add(REQUEST_KEY_ALI_PAY_NAME, alipayName)
                .add(REQUEST_KEY_CODE, code);
        // Account, name and SMS code are encrypted together as one JSON string. Any confirmation
        // comes back through encryptPost with no result type.
        String jsonString = AESUtils.encrypt(builder.buildJsonString());
        encryptPost(url, getHeadersWithToken(), jsonString, callback, null);
    }

    public void getAccIdByKey(String param, ApiHttpCallback callback) {
        String url = HttpServers.apiServer() + API_NAME_GET_ACC_ID;
        RequestParamBuilder builder = RequestParamBuilder.create();
        // Whatever value the caller passes is sent under the single key param in an encrypted
        // body.
        builder.add(REQUEST_KEY_PARAM, param);
        String jsonString = AESUtils.encrypt(builder.buildJsonString());
        encryptPost(url, getHeadersWithToken(), jsonString, callback, null);
    }

    private static final String API_NAME_PRE_PAY = "recharge/prePay";

    public void prePay(String tradePrice, String payModeKey, ApiHttpCallback<String> callback) {
        String url = HttpServers.apiServer() + API_NAME_PRE_PAY;
        RequestParamBuilder builder = RequestParamBuilder.create();
        // deviceType is always the string "1", the same value getCommonHeaders puts in devType.
        // tradePrice is a String, so the JSON quotes it, for example {"tradePrice":"10.00",...}
        // before encryption.
        builder.add(REQUEST_KEY_TRADE_PRICE, tradePrice).add("deviceType", "1").add("payModeKey", payModeKey);
        String jsonString = AESUtils.encrypt(builder.buildJsonString());
        encryptPost(url, getHeadersWithToken(), jsonString, callback, String.class);
    }

    private static final String API_NAME_TO_WX_PAY = "recharge/toRechargeWxPay";

    public void toRechargeWxPay(String sn, ApiHttpCallback callback) {
        // type=1 is fixed and sn is appended without encoding, so sn must already be URL-safe. The
        // form Content-Type replaces the JSON one even though this GET has no body.
        String url = HttpServers.apiServer() + API_NAME_TO_WX_PAY + SYMBOL_QUESTION + "type=1" +
                SYMBOL_AMPERSAND + "sn=" + sn;
        Map<String, String> header = getHeadersWithToken();
        header.put(HEADER_KEY_CONTENT_TYPE, HEADER_CONTENT_TYPE_FORM);
        get(url, header, callback, String.class);
    }

    /**
     * 充值预下单
     */
    public void bankCardPrePay(String sn, ApiHttpCallback<BankCardPrePayVo> callback) {
        // Same pattern as toRechargeWxPay: sn is appended without encoding and the form
        // Content-Type is set on a GET. The data object becomes BankCardPrePayVo.
        String url = HttpServers.apiServer() + "recharge/bankCardPrePay" + SYMBOL_QUESTION + "sn=" + sn;
        Map<String, String> header = getHeadersWithToken();
        header.put(HEADER_KEY_CONTENT_TYPE, HEADER_CONTENT_TYPE_FORM);
        get(url, header, callback, BankCardPrePayVo.class);
    }

    /**
     * 充值确认支付
     */
    public void bankCardPay(String orderNo, String smsId, String smsCode, ApiHttpCallback<String> callback) {
        // orderNo, smsId and smsCode are concatenated by hand, in that fixed order and without
        // encoding, so each must already be URL-safe.
        String url = HttpServers.apiServer() + "recharge/bankCardPay" + SYMBOL_QUESTION + "orderNo=" + orderNo
                + SYMBOL_AMPERSAND + "smsId=" + smsId+ SYMBOL_AMPERSAND  + "smsCode=" + smsCode;
        Map<String, String> header = getHeadersWithToken();
        header.put(HEADER_KEY_CONTENT_TYPE, HEADER_CONTENT_TYPE_FORM);
        get(url, header, callback, String.class);
    }


    public void addRecharge(String tradePrice, ApiHttpCallback<String> callback) {
        // tradePrice goes into an encrypted body. With String as the result type, a string data
        // value arrives unchanged and an object is parsed with String as the target type.
        String url = HttpServers.apiServer() + API_NAME_RECHARGE_ADD;
        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add(REQUEST_KEY_TRADE_PRICE, tradePrice);
        String jsonString = AESUtils.encrypt(builder.buildJsonString());
        encryptPost(url, getHeadersWithToken(), jsonString, callback, String.class);
    }

    public void rechargePay(String sn, ApiHttpCallback callback) {
        // sn becomes the last path segment of recharge/toRechargePay/, appended without encoding.
        String url = HttpServers.apiServer() + API_NAME_RECHARGE_PAY + sn;
        Map<String, String> header = getHeadersWithToken();
        header.put(HEADER_KEY_CONTENT_TYPE, HEADER_CONTENT_TYPE_FORM);
        get(url, header, callback, String.class);
    }

    /**
     * selectYear, pageNum and pageSize are URL-encoded into the query. With isList true, a data
     * object becomes a ListWrap of RechargeRecordInfo.
     */
    public void getRechargeRecordList(int selectYear, int pageNum, int pageSize, ApiHttpCallback callback) {
        String url = HttpServers.apiServer() + API_NAME_RECHARGE_RECORD_LIST;
        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add(REQUEST_KEY_SELECT_YEAR, selectYear)
                .add(REQUEST_KEY_PAGE_NUM, pageNum)
                .add(REQUEST_KEY_PAGE_SIZE, pageSize);
        url = url + SYMBOL_QUESTION + builder.buildParam();
        get(url, getHeadersWithToken(), callback, RechargeRecordInfo.class, true);
    }

    /**
     * Same paging pattern as getRechargeRecordList, but the list elements are WithdrawRecordInfo.
     */
    public void getWithdrawRecordList(int selectYear, int pageNum, int pageSize, ApiHttpCallback callback) {
        String url = HttpServers.apiServer() + API_NAME_WITHDRAWAL_RECORD_LIST;
        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add(REQUEST_KEY_SELECT_YEAR, selectYear)
                .add(REQUEST_KEY_PAGE_NUM, pageNum)
                .add(REQUEST_KEY_PAGE_SIZE, pageSize);
        url = url + SYMBOL_QUESTION + builder.buildParam();
        get(url, getHeadersWithToken(), callback, WithdrawRecordInfo.class, true);
    }

    /**
     * A GET with amount and type in the query. The data object is parsed into a raw Map, so
     * callers read its fields by key.
     */
    public void preWithdrawal(String tradePrice, int type, ApiHttpCallback callback) {
        String url = HttpServers.apiServer() + API_NAME_PRE_WITHDRAWAL;
        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add(REQUEST_KEY_TRADE_PRICE, tradePrice).add(REQUEST_KEY_TYPE, type);
        url = url + SYMBOL_QUESTION + builder.buildParam();
        get(url, getHeadersWithToken(), callback, Map.class);
    }

    /**
     * Payment password, amount, type and bankCardId travel together in one AES-encrypted JSON
     * body. type and bankCardId are ints and become JSON numbers; tradePrice stays a quoted
     * string.
     */
    public void withdrawalApply(String tradePrice, String paymentPwd, int type, int bankCardId, ApiHttpCallback callback) {
        String url = HttpServers.apiServer() + API_NAME_WITHDRAWAL_APPLY;
        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add(REQUEST_KEY_TRADE_PRICE, tradePrice).add(REQUEST_KEY_PAYMENT_PWD, paymentPwd)
                .add(REQUEST_KEY_TYPE, type).add("bankCardId", bankCardId);
        String jsonString = AESUtils.encrypt(builder.buildJsonString());
        encryptPost(url, getHeadersWithToken(), jsonString, callback, String.class);
    }

    private static final String API_NAME_BIND_BANK_CARD_SMS_CODE = "sms/bindBankCardCode/code";
    private static final String API_NAME_GET_ALL_PAY_MODE = "bankCard/listPayMode";
    private static final String API_NAME_QUERY_CARD = "bankCard/getCardByNo";
    private static final String API_NAME_BIND_CARD = "bankCard/bindBankCard";
    private static final String API_NAME_UNBIND_CARD = "bankCard/unBindBankCard";

    /**
     * The callback is typed for List<PayModeVo>, which is what the array branch of get delivers
     * when data is a JSON array. A data object would arrive as a ListWrap instead.
     */
    public void getPayModeList(ApiHttpCallback<List<PayModeVo>> callback) {
        String url = HttpServers.apiServer() + API_NAME_GET_ALL_PAY_MODE;
        get(url, getHeadersWithToken(), callback, PayModeVo.class, true);
    }

    public void queryBankCard(String cardNo, ApiHttpCallback<CardInfoVo> callback) {
        // cardNo is appended to the query without encoding; the data object becomes CardInfoVo.
        String url = HttpServers.apiServer() + API_NAME_QUERY_CARD + SYMBOL_QUESTION + "cardNo=" + cardNo;
        get(url, getHeadersWithToken(), callback, CardInfoVo.class);
    }


    public void bindBankCard(String bankCardNo, String cvnNo, String expiryDate,
                             String phone, String smsCode, ApiHttpCallback callback) {
        String url = HttpServers.apiServer() + API_NAME_BIND_CARD;
        RequestParamBuilder builder = RequestParamBuilder.create();
        // All five card fields go into a plain JSON body through post, with no AESUtils step, and
        // the callback receives no typed result.
        builder.add("bankCardNo", bankCardNo).add("cvnNo", cvnNo).add("expiryDate", expiryDate)
                .add("phone", phone).add("smsCode", smsCode);
        post(url, getHeadersWithToken(), builder.buildJsonString(), callback, null);
    }

    public void unBindBankCard(int bankCardId, ApiHttpCallback callback) {
        // bankCardId travels in the query string, and the POST body is an empty string rather than
        // null.
        String url = HttpServers.apiServer() + API_NAME_UNBIND_CARD + SYMBOL_QUESTION + "bankCardId=" + bankCardId;
        post(url, getHeadersWithToken(), "", callback, null);
    }


    /**
     * 获取验证信息
     */
    public void getUserCertifyStatus(ApiHttpCallback<UserCertifyInfo> callback) {
        // No parameters; the data object is parsed into UserCertifyInfo.
        String url = HttpServers.apiServer() + "userCertify/getUserCertifyStatus";
        get(url, getHeadersWithToken(), callback, UserCertifyInfo.class);
    }

    /**
     * 验证信息实名校验
     */
    public void userCertify(String realName, String idNum,ApiHttpCallback callback){
        // realName and idNum are sent as a plain JSON body through post with the token headers.
        String url = HttpServers.apiServer() + "userCertify/userCertify";
        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add("realName", realName).add("idNum", idNum);
        post(url, getHeadersWithToken(), builder.buildJsonString(), callback, null);
    }


    public void getBindBankCardSmsCode(String userPhone, ApiHttpCallback<String> callback) {
        // userPhone is appended without encoding. With clazz null, a string data value is passed
        // on unchanged and an object is parsed with String as the target type.
        String url = HttpServers.apiServer() + API_NAME_BIND_BANK_CARD_SMS_CODE + SYMBOL_QUESTION + "userPhone=" + userPhone;
        get(url, getHeadersWithToken(), callback, null);
    }

    /**
     * 支付宝绑定验证码
     * @param userPhone 手机号
     * @param callback 回调
     */
    public void getAliPaySmsCode(String userPhone, ApiHttpCallback<String> callback) {
        // The query is built by hand from REQUEST_KEY_USER_PHONE and SYMBOL_EQUAL, so userPhone is
        // not URL-encoded, unlike the builder-based SMS methods below.
        String url = HttpServers.apiServer() + API_NAME_ALI_PAY_SMS_CODE;
        url = url + SYMBOL_QUESTION + REQUEST_KEY_USER_PHONE + SYMBOL_EQUAL + userPhone;
        get(url, getHeadersWithToken(), callback, null);
    }

    /**
     * 重置密码验证码
     * @param userPhone 手机号
     * @param callback 回调
     */
    public void getResetPswSmsCode(String userPhone, ApiHttpCallback<String> callback) {
        // Uses the token headers even though this is a reset flow, so getHeadersWithToken triggers
        // a logout when neither NimUIKit nor Preferences holds a token. userPhone is appended
        // without encoding.
        String url = HttpServers.apiServer() + API_NAME_RESET_PASSWORD_SMS_CODE;
        url = url + SYMBOL_QUESTION + REQUEST_KEY_USER_PHONE + SYMBOL_EQUAL + userPhone;
        get(url, getHeadersWithToken(), callback, null);
    }

    /**
     * 修改登录密码验证码
     * @param userPhone 手机号
     * @param callback 回调
     */
    public void getUpdateLoginPwdSmsCode(String userPhone, ApiHttpCallback callback) {
        String url = HttpServers.apiServer() + API_NAME_UPDATE_LOGIN_PWD_SMS_CODE;
        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add(REQUEST_KEY_USER_PHONE, userPhone);
        // Unlike getAliPaySmsCode, the phone goes through buildParam and is URL-encoded; for
        // example "+1 555" becomes %2B1+555.
        url = url + SYMBOL_QUESTION + builder.buildParam();
        get(url, getHeadersWithToken(), callback, null);
    }

    /**
     * 更换手机验证码
     * @param userPhone 手机号
     * @param type 类型
     * @param callback 回调
     */
    public void getUpdateMobileSmsCode(String userPhone, int type, ApiHttpCallback callback) {
        String url = HttpServers.apiServer() + API_NAME_UPDATE_MOBILE_SMS_CODE;
        RequestParamBuilder builder = RequestParamBuilder.create();
        // type and userPhone share one HashMap, so their order in the query follows the map, not
        // the order of these two calls.
        builder.add(REQUEST_KEY_TYPE, type);
        builder.add(REQUEST_KEY_USER_PHONE, userPhone);
        url = url + SYMBOL_QUESTION + builder.buildParam();
        get(url, getHeadersWithToken(), callback, null);
    }

    /**
     *  设置/修改支付密码验证码
     * @param userPhone 手机号
     * @param callback 回调
     */
    public void getUpdatePaymentPwdSmsCode(String userPhone, ApiHttpCallback callback) {
        String url = HttpServers.apiServer() + API_NAME_UPDATE_PAY_PWD_SMS_CODE;
        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add(REQUEST_KEY_USER_PHONE, userPhone);
        url = url + SYMBOL_QUESTION + builder.buildParam();
        get(url, getHeadersWithToken(), callback, null);
    }

    public void setSecretFree(boolean isSecretFree, String paymentPwd, ApiHttpCallback callback) {
        String url = HttpServers.apiServer() + API_NAME_SET_SECRET_FREE;
        RequestParamBuilder builder = RequestParamBuilder.create();
        // The boolean is sent as the string "1" or "0", not as a JSON boolean. For example, true
        // gives {"secretFreeStatus":"1","paymentPwd":...} before encryption.
        builder.add(REQUEST_KEY_SECRET_FREE_STATUS, isSecretFree ? "1" : "0")
                .add(REQUEST_KEY_PAYMENT_PWD, paymentPwd);
        String jsonString = AESUtils.encrypt(builder.buildJsonString());
        encryptPost(url, getHeadersWithToken(), jsonString, callback, null);
    }

    public void updateLoginPwd(String code, String password, String confirmPassword, ApiHttpCallback callback) {
        String url = HttpServers.apiServer() + API_NAME_UPDATE_LOGIN_PWD;
        RequestParamBuilder builder = RequestParamBuilder.create();
        // The code, the new password and its confirmation are forwarded as given in a plain JSON
        // body; this method does not compare the two passwords.
        builder.add(REQUEST_KEY_CODE, code)
                .add(REQUEST_KEY_PASSWORD, password)
                .add(REQUEST_KEY_CONFIRM_PWD, confirmPassword);
        post(url, getHeadersWithToken(), builder.buildJsonString(), callback, null);
    }

    /**
     * Same three keys as updateLoginPwd, sent in plain JSON to the payment-password endpoint.
     */
    public void updatePaymentPwd(String code, String password, String confirmPassword, ApiHttpCallback callback) {
        String url = HttpServers.apiServer() + API_NAME_UPDATE_PAY_PWD;
        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add(REQUEST_KEY_CODE, code)
                .add(REQUEST_KEY_PASSWORD, password)
                .add(REQUEST_KEY_CONFIRM_PWD, confirmPassword);
        post(url, getHeadersWithToken(), builder.buildJsonString(), callback, null);
    }

    public void updateMobile(String oldMobile, String oldCode, String newMobile, String newCode, ApiHttpCallback callback) {
        String url = HttpServers.apiServer() + API_NAME_UPDATE_MOBILE;
        RequestParamBuilder builder = RequestParamBuilder.create();
        // The old number and its code travel in one plain JSON body with the new number and its
        // code; the new values use the generic mobile and code keys.
        builder.add(REQUEST_KEY_OLD_MOBILE, oldMobile).add(REQUEST_KEY_OLD_CODE, oldCode).add(REQUEST_KEY_MOBILE, newMobile).add(REQUEST_KEY_CODE, newCode);
        post(url, getHeadersWithToken(), builder.buildJsonString(), callback, null);
    }

    /**
     * 修改用户的隐私设置
     */
    public void updateUserPrivacy(String privacyKey, int privacyValue, ApiHttpCallback callback) {
        String url = HttpServers.apiServer() + API_NAME_UPDATE_USER_PRIVACY;
        RequestParamBuilder builder = RequestParamBuilder.create();
        // privacyKey itself becomes the JSON key; for example REQUEST_KEY_ALLOW_ADD_FRIEND with 1
        // gives {"allowAddFriendStatus":1}. Only one setting changes per call.
        builder.add(privacyKey, privacyValue);
        post(url, getHeadersWithToken(), builder.buildJsonString(), callback, null);
    }

    public void getUserPrivacyByAccId(String accId, ApiHttpCallback callback) {
        // accId is appended as the last path segment without encoding; the data object is read
        // into a raw Map.
        String url = HttpServers.apiServer() + API_NAME_GET_USER_PRIVACY_BY_ACC_ID + accId;
        get(url, getHeadersWithToken(), callback, Map.class);
    }

    public void createGroup(String teamId, ApiHttpCallback callback) {
        String url = HttpServers.apiServer() + API_NAME_CREATE_GROUP;
        RequestParamBuilder builder = RequestParamBuilder.create();
        // Only teamId is sent, in a plain JSON body with the token headers.
        builder.add(REQUEST_KEY_TEAM_ID, teamId);
        post(url, getHeadersWithToken(), builder.buildJsonString(), callback, null);
    }

    public void deleteGroup(String teamId, ApiHttpCallback callback) {
        // teamId is part of the path and the POST body is null, unlike unBindBankCard, which sends
        // an empty string.
        String url = HttpServers.apiServer() + API_NAME_DELETE_GROUP + teamId;
        post(url, getHeadersWithToken(), null, callback, null);
    }

    public void userRegister(String mobile, String password, ApiHttpCallback callback) {
        String url = HttpServers.apiServer() + API_NAME_USER_REGISTER;
        // Builds the body with a local HashMap instead of RequestParamBuilder, and sends the
        // mobile number under the userName key. The common headers mean no logout is triggered
        // when no token is stored.
        Map<String, String> params = new HashMap<>();
        params.put(REQUEST_KEY_USER_NAME, mobile);
        params.put(REQUEST_KEY_PASSWORD, password);
        String jsonString = JSONObject.toJSONString(params);
        post(url, getCommonHeaders(), jsonString, callback, String.class);
    }

    public void userLogin(String userName, String password, ApiHttpCallback<LoginResult> callback) {
        String url = HttpServers.apiServer() + API_NAME_USER_LOGIN;
        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add(REQUEST_KEY_USER_NAME, userName);
        builder.add(REQUEST_KEY_PASSWORD, password);
        // Credentials are encrypted into the body and sent with the common headers. The decrypted
        // reply's data object is parsed into LoginResult.
        String jsonString = AESUtils.encrypt(builder.buildJsonString());
        encryptPost(url, getCommonHeaders(), jsonString, callback, LoginResult.class);
    }

    /**
     * Same flow as userLogin, with an SMS code under the code key in place of the password.
     */
    public void userCodeLogin(String userName, String code, ApiHttpCallback<LoginResult> callback) {
        String url = HttpServers.apiServer() + API_NAME_USER_CODE_LOGIN;
        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add(REQUEST_KEY_USER_NAME, userName);
        builder.add(REQUEST_KEY_CODE, code);
        String jsonString = AESUtils.encrypt(builder.buildJsonString());
        encryptPost(url, getCommonHeaders(), jsonString, callback, LoginResult.class);
    }

    /**
     * Sends the phone in a hand-built, unencoded query with the common headers, so it needs no
     * stored token.
     */
    public void getSmsCode(String userPhone, ApiHttpCallback<String> callback) {
        String url = HttpServers.apiServer() + API_NAME_LOGIN_SMS_CODE;
        get(url + SYMBOL_QUESTION + REQUEST_KEY_USER_PHONE + SYMBOL_EQUAL + userPhone, getCommonHeaders(), callback, null);
    }

    /**
     * Only non-empty fields are sent, so callers pass null or empty for anything left unchanged,
     * and -1 for gender. For example, nickName "Ann" with every other string null and gender -1
     * gives {"nickName":"Ann"}; with nothing set the body is {}.
     */
    public void updateUserInfo(String avatarUrl, String nickName, int gender, String birthDate, String personalSignature, String regionId, ApiHttpCallback<String> callback) {
        String url = HttpServers.apiServer() + API_NAME_UPDATE_USER_INFO;
        RequestParamBuilder builder = RequestParamBuilder.create();
        if (!TextUtils.isEmpty(avatarUrl)) {
            builder.add(REQUEST_KEY_USER_AVATAR_URL, avatarUrl);
        }
        if (!TextUtils.isEmpty(nickName)) {
            builder.add(REQUEST_KEY_USER_NICKNAME, nickName);
        }
        // -1 表示不修改性别
        if (gender != -1) {
            builder.add(REQUEST_KEY_GENDER, gender);
        }
        if (!TextUtils.isEmpty(birthDate)) {
            builder.add(REQUEST_KEY_BIRTHDATE, birthDate);
        }
        if (!TextUtils.isEmpty(regionId)) {
            builder.add(REQUEST_KEY_REGION_ID, regionId);
        }
        if (!TextUtils.isEmpty(personalSignature)) {
            builder.add(REQUEST_KEY_PERSONAL_SIGNATURE, personalSignature);
        }
        String jsonString = builder.buildJsonString();
        post(url, getHeadersWithToken(), jsonString, callback, null);
    }

    public void getUserInfo(ApiHttpCallback<LXUserInfo> callback) {
        String url = HttpServers.apiServer() + API_NAME_GET_USER_INFO;
        get(url, getHeadersWithToken(), callback, LXUserInfo.class);
    }

    /**
     * accId is sent as plain JSON with the token headers. A string data value reaches the callback
     * unchanged, and an object is parsed with String as the target type.
     */
    public void cancelAccount(String accId, ApiHttpCallback<String> callback) {
        String url = HttpServers.apiServer() + API_NAME_CANCEL_ACCOUNT;
        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add(REQUEST_KEY_ACC_ID, accId);
        String jsonString = builder.buildJsonString();
        post(url, getHeadersWithToken(), jsonString, callback, null);
    }

    /**
     * total is both a switch and a count. Above 0 it selects the group endpoint and is sent
     * as total, along with appSend "1"; for example, 5 sends total "5". At 0 or below it selects
     * the single endpoint and no total is sent. An empty payment password is left out of the
     * encrypted body.
     */
    public void sendRedPacket(String receiveId, String totalPrice, String note, int total, String paymentPassword, ApiHttpCallback<RedPacketInfo> callback) {

        String url = HttpServers.apiServer() + (total > 0 ? API_NAME_RED_SEND_GROUP : API_NAME_RED_SEND_SINGLE);

        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add(REQUEST_KEY_RECEIVE_ID, receiveId)
                .add(REQUEST_KEY_AMOUNT, totalPrice)
                .add(REQUEST_KEY_NOTE, note);
        if (total > 0) {
            builder.add("appSend", "1");
            builder.add(REQUEST_KEY_TOTAL, String.valueOf(total));
        }
        if (!TextUtils.isEmpty(paymentPassword)) {
            builder.add("paymentPassword", paymentPassword);
        }
        // The finished JSON, including the optional password, is encrypted as one string before
        // encryptPost sends it; the data object is parsed into RedPacketInfo.
        String jsonString = AESUtils.encrypt(builder.buildJsonString());
        encryptPost(url, getHeadersWithToken(), jsonString, callback, RedPacketInfo.class);
    }

    public void sendExclusiveRedPacket(String exclusiveAccId, String teamId, String amount, String note,
                                       String paymentPassword, ApiHttpCallback<RedPacketInfo> callback) {
        // teamId is sent as receiveId and exclusiveAccId names the single recipient. total and
        // appSend are both fixed at "1", and an empty payment password is left out, as in
        // sendRedPacket.
        String url = HttpServers.apiServer() + API_NAME_RED_SEND_EXCLUSIVE;

        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add(REQUEST_KEY_RECEIVE_ID, teamId)
                .add("exclusiveAccId", exclusiveAccId)
                .add("appSend", "1")
                .add(REQUEST_KEY_TOTAL, "1")
                .add(REQUEST_KEY_AMOUNT, amount)
                .add(REQUEST_KEY_NOTE, note);
        if (!TextUtils.isEmpty(paymentPassword)) {
            builder.add("paymentPassword", paymentPassword);
        }
        String jsonString = AESUtils.encrypt(builder.buildJsonString());
        encryptPost(url, getHeadersWithToken(), jsonString, callback, RedPacketInfo.class);
    }

    public void grabRedPacketStatus(String redPacketId, String accId, ApiHttpCallback<Map<String, Object>> callback) {
        String url = HttpServers.apiServer() + API_NAME_GRAB_RED_PACKET_STATUS;
        RequestParamBuilder builder = RequestParamBuilder.create();
        // Integer.parseInt runs before any request, so a null or non-numeric redPacketId throws
        // NumberFormatException to the caller and the callback is never called. The id is sent as
        // a JSON number.
        builder.add(REQUEST_KEY_RED_PACKET_ID, Integer.parseInt(redPacketId))
                .add(REQUEST_KEY_ACC_ID, accId);
        String jsonString = AESUtils.encrypt(builder.buildJsonString());
        // The decrypted data object is returned as a raw Map, so the caller reads the status by
        // key.
        encryptPost(url, getHeadersWithToken(), jsonString, callback, Map.class);
    }

    public void grabRedPacket(String redPacketId, String accId, ApiHttpCallback<GrabInfo> callback) {
        String url = HttpServers.apiServer() + API_NAME_RED_GRAB;
        RequestParamBuilder builder = RequestParamBuilder.create();
        // Same numeric parsing of redPacketId as grabRedPacketStatus; the data object becomes
        // GrabInfo.
        builder.add(REQUEST_KEY_RED_PACKET_ID, Integer.parseInt(redPacketId));
        builder.add(REQUEST_KEY_ACC_ID, accId);
        String jsonString = AESUtils.encrypt(builder.buildJsonString());
        encryptPost(url, getHeadersWithToken(), jsonString, callback, GrabInfo.class);
    }

    public void redPacketDetail(String redPacketId, ApiHttpCallback<RedPacketDetail> callback) {
        String url = HttpServers.apiServer() + API_NAME_RED_DETAIL;
        RequestParamBuilder builder = RequestParamBuilder.create();
        // Only the numeric packet id is sent, encrypted; the data object becomes RedPacketDetail.
        builder.add(REQUEST_KEY_RED_PACKET_ID, Integer.parseInt(redPacketId));
        String jsonString = AESUtils.encrypt(builder.buildJsonString());
        encryptPost(url, getHeadersWithToken(), jsonString, callback, RedPacketDetail.class);
    }

    public void getSendPacketList(String userId, int pageNum, int pageSize, ApiHttpCallback<SendedRedPacketResult> callback) {
        String url = HttpServers.apiServer() + API_NAME_RED_PACKET_SEND;
        RequestParamBuilder builder = RequestParamBuilder.create();
        // The userId argument is sent under the userName key, with paging values as JSON numbers,
        // in an encrypted body.
        builder.add(REQUEST_KEY_USER_NAME, userId)
                .add(REQUEST_KEY_PAGE_NUM, pageNum)
                .add(REQUEST_KEY_PAGE_SIZE, pageSize);
        String jsonString = AESUtils.encrypt(builder.buildJsonString());
        encryptPost(url, getHeadersWithToken(), jsonString, callback, SendedRedPacketResult.class);
    }

    public void getReceivePacketList(String userId, int pageNum, int pageSize, ApiHttpCallback<ReceiveRedPacketResult> callback) {
        String url = HttpServers.apiServer() + API_NAME_RED_PACKET_RECEIVE;
        RequestParamBuilder builder = RequestParamBuilder.create();
        // Same body as getSendPacketList, sent to the receive endpoint and parsed into
        // ReceiveRedPacketResult.
        builder.add(REQUEST_KEY_USER_NAME, userId)
                .add(REQUEST_KEY_PAGE_NUM, pageNum)
                .add(REQUEST_KEY_PAGE_SIZE, pageSize);
        String jsonString = AESUtils.encrypt(builder.buildJsonString());
        encryptPost(url, getHeadersWithToken(), jsonString, callback, ReceiveRedPacketResult.class);
    }

    public void getTransferRecordById(String uuid, ApiHttpCallback callback) {
        // uuid is appended as the id query parameter without encoding; the data object comes back
        // as a raw Map.
        String url = HttpServers.apiServer() + "transfer/getTransferRecordById" + "?id=" + uuid;
        get(url, getHeadersWithToken(), callback, Map.class);
    }

    public void getTransferCodeInfo(ApiHttpCallback callback) {
        String url = HttpServers.apiServer() + API_NAME_GET_TRANSFER_CODE_INFO;
        // The only caller of encryptGet. It sends no parameters, and the reply's data string is
        // decrypted before being parsed into a Map.
        encryptGet(url, getHeadersWithToken(), callback, Map.class);
    }

    public void doTransfer(String accId, String sign, int transferType, String amount, String paymentPwd, String remark, ApiHttpCallback<String> callback) {
        String url = HttpServers.apiServer() + "transfer/transferAccount";
        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add(REQUEST_KEY_ACC_ID, accId);
        // sign is added only when transferType is 1. For example, type 2 with amount "5" sends
        // accId, transferType "2" and amount "5", plus paymentPwd and remark only when they are
        // non-empty.
        if (transferType == 1) {
            builder.add(REQUEST_KEY_SIGN, sign);
        }
        builder.add(REQUEST_KEY_TRANSFER_TYPE, String.valueOf(transferType));
        builder.add(REQUEST_KEY_AMOUNT, amount);
        if (!TextUtils.isEmpty(paymentPwd)) {
            builder.add(REQUEST_KEY_PAYMENT_PWD, paymentPwd);
        }
        if (!TextUtils.isEmpty(remark)) {
            builder.add(REQUEST_KEY_REMARK, remark);
        }
        String jsonString = AESUtils.encrypt(builder.buildJsonString());
        // clazz is null, so a string data value arrives unchanged and an object is parsed with
        // String as the target type.
        encryptPost(url, getHeadersWithToken(), jsonString, callback, null);
    }

    public void getTransferRecordList(int selectYear, int pageNum, int pageSize, ApiHttpCallback callback) {
        // Same paging pattern as the recharge and withdrawal lists, with TransferRecordInfo
        // elements in a ListWrap.
        String url = HttpServers.apiServer() + API_NAME_TRANSFER_LIST;
        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add(REQUEST_KEY_SELECT_YEAR, selectYear)
                .add(REQUEST_KEY_PAGE_NUM, pageNum)
                .add(REQUEST_KEY_PAGE_SIZE, pageSize);
        url = url + SYMBOL_QUESTION + builder.buildParam();
        get(url, getHeadersWithToken(), callback, TransferRecordInfo.class, true);
    }


    public void getBillRecordList(int billType, String dateValue, int tradeType, int pageNum, int pageSize, ApiHttpCallback callback) {
        String url = HttpServers.apiServer() + API_NAME_BILL_RECORD_LIST;
        RequestParamBuilder builder = RequestParamBuilder.create();
        builder.add(REQUEST_KEY_PAGE_NUM, pageNum);
        builder.add(REQUEST_KEY_PAGE_SIZE, pageSize);
        builder.add("billType", billType);
        // billType and selectYearMonth are always sent, so dateValue must be non-null, because
        // buildParam calls toString on every value.
        builder.add("selectYearMonth", dateValue);
        // A tradeType of -1 keeps the key out of the query entirely.
        if (tradeType != -1) {
            builder.add("tradeType", tradeType);
        }
        url = url + SYMBOL_QUESTION + builder.buildParam();
        get(url, getHeadersWithToken(), callback, BillRecordResult.class);
    }

    /**
     * *************************************** 通用接口包装 *********************************************
     */

    /**
     * 通用请求header。 会添加 版本、设备信息，以及已有的 token
     */
    private Map<String, String> getCommonHeaders() {

        // A new map on every call, so callers may add or overwrite entries such as Authorization
        // or Content-Type without affecting other requests.
        Map<String, String> headers = new HashMap<>(4);

        headers.put(HEADER_KEY_CONTENT_TYPE, HEADER_CONTENT_TYPE_JSON);
        headers.put(HEADER_KEY_APP_VERSION, AppUtils.getAppVersionName(NimUIKit.getContext()));
        // A new DeviceUuidFactory is created on each call, and its UUID is sent as text in devId.
        headers.put(HEADER_KEY_DEVICE_ID, new DeviceUuidFactory(NimUIKit.getContext()).getDeviceUuid().toString());
        headers.put(HEADER_KEY_DEVICE_TYPE, "1");

        // Reads only the in-memory token from NimUIKit. Unlike getHeadersWithToken, it does not
        // fall back to Preferences or trigger a logout.
        String apiToken = NimUIKit.getApiToken();
        if (apiToken != null) { // 在登陆完成，获取到自定义token后
            headers.put(HEADER_KEY_AUTHORIZATION, apiToken);
        }

        return headers;
    }

    private Map<String, String> getHeadersWithToken() {
        Map<String, String> headers;
        // Looks for the token in NimUIKit first, then in Preferences. If both are null it calls
        // LogoutHelper.tokenExpiredLogout but still builds and returns the headers, with null
        // under Authorization, and the calling method goes on to send its request.
        String apiToken = NimUIKit.getApiToken();
        if (apiToken == null) {
            apiToken = Preferences.getApiToken();
            if (apiToken == null) {
                LogoutHelper.tokenExpiredLogout();
            }
        }
        headers = getCommonHeaders();
        // Overwrites any Authorization set by getCommonHeaders, so the Preferences token is used
        // when NimUIKit has none.
        headers.put(HEADER_KEY_AUTHORIZATION, apiToken); // 带上Token验证
        return headers;
    }

    /**
     * Get请求
     */
    public void get(final String url,
                    Map<String, String> headers,
                    final ApiHttpCallback callback,
                    final Class clazz) {
        get(url, headers, callback, clazz, false);
    }

    /**
     * Sends a GET through NimHttpClient and converts the reply. A null headers map is replaced
     * with the common headers, which brings no token fallback or logout. On success, data is
     * delivered as a String, a list, a ListWrap, null or a clazz instance, depending on its JSON
     * type and on isList.
     */
    private void get(final String url,
                     Map<String, String> headers,
                     final ApiHttpCallback callback,
                     final Class clazz,
                     final boolean isList) {

        if (null == headers) {
            headers = getCommonHeaders();
        }

        LogUtil.d(TAG, "get url: " + url);
        // execute gets a null body and false for GET. The lambda receives the raw response text,
        // the transport code and any exception.
        NimHttpClient.getInstance().execute(url, headers, null,
                false,// 使用HTTP Get请求
                (response, code, exception) -> {

            LogUtil.d(TAG, "get url: " + url + ", response: " + response);
            // A transport failure, meaning any code other than 200 or an exception, goes to
            // onFailed with the transport code and the exception message, or the text "null" when
            // there is none. The body is not parsed in this case.
            if (code != RESULT_CODE_SUCCESS || exception != null) {
                LogUtil.e(TAG, "api get url: " + url + ", code = " + code
                        + ", errorMsg = "
                        + (exception != null ? exception.getMessage() : "null"));
                if (null != callback) {
                    callback.onFailed(code, exception != null ? exception.getMessage() : "null");
                }
                return;
            }

            // With no callback the response is never parsed, so server codes such as 501 cause no
            // logout on this path.
            if (null == callback) {
                return;
            }
            // 对返回的结果解析，返回BaseResult对象
            try {
                BaseResult baseResult;
                JSONObject dataJson;
                // The whole response text is parsed as BaseResult. A body that is not JSON throws
                // JSONException and ends in onFailed with -2001.
                baseResult = JSONObject.parseObject(response, BaseResult.class);
                LogUtil.d(TAG, "baseResult: " + baseResult);
                if (baseResult.isResult()) {
                    // A string data value is passed on unchanged, whatever clazz or isList say.
                    if (baseResult.getData() instanceof String) {
                        callback.onSuccess(baseResult.getData(), baseResult.getMsg());
                    } else if (baseResult.getData() instanceof JSONArray) {
                        JSONArray dataArray = (JSONArray) baseResult.getData();
                        List rspList = dataArray.toJavaList(clazz);
                        callback.onSuccess(rspList, baseResult.getMsg());
                    } else {
                        // Anything else is cast to JSONObject. A number or boolean in data would
                        // make this cast throw and end in onFailed with -2000.
                        dataJson = (JSONObject) baseResult.getData();
                        if (null == dataJson) {
                            callback.onSuccess(null, baseResult.getMsg());
                        } else {
                            // With no clazz, the object is parsed with String as the target type.
                            if (null == clazz) {
                                callback.onSuccess(JSONObject.parseObject(dataJson.toJSONString(), String.class), baseResult.getMsg());
                            } else {
                                // Paged reply: data is first parsed into ListWrap, then its list
                                // is replaced by the list entry parsed as clazz elements. A
                                // missing or empty list gives null. For example, data holding
                                // "list":[{...},{...}] gives a ListWrap whose list holds two clazz
                                // objects.
                                if (isList) {
                                    ListWrap listWrap = JSONObject.parseObject(dataJson.toJSONString(), ListWrap.class);
                                    String responseListStr = dataJson.getString(RESPONSE_KEY_LIST);
                                    if (TextUtils.isEmpty(responseListStr)) {
                                        listWrap.setList(null);
                                    } else {
                                        List responseList = JSONObject.parseArray(responseListStr, clazz);
                                        listWrap.setList(responseList);
                                    }
                                    callback.onSuccess(listWrap, baseResult.getMsg());
                                } else {
                                    callback.onSuccess(JSONObject.parseObject(dataJson.toJSONString(), clazz), baseResult.getMsg());
                                }
                            }
                        }
                    }
                } else {
                    // 返回服务器相应的错误码，并回调网络异常接口
                    // 可以根据错误码及错误信息，判断业务逻辑. 如501,表示登陆Token过期
                    LogUtil.d(TAG, "code: " + baseResult.getCode() + "," + (baseResult.getCode() == RESULT_CODE_TOKEN_TIME_OUT) + "," + baseResult.getMsg());
                    // Server code 501 logs the user out and calls no callback, so a caller waiting
                    // on onSuccess or onFailed gets neither.
                    if (baseResult.getCode() == RESULT_CODE_TOKEN_TIME_OUT) {
                        LogoutHelper.tokenExpiredLogout();
                    } else if (baseResult.getCode() == RESULT_CODE_SERVICE_UPDATING) {
                        ToastHelper.showToast(AppCache.getContext(), baseResult.getMsg());
                        LogoutHelper.tokenExpiredLogout();
                    } else {
                        // Any other server code reaches onFailed with the server's own code and
                        // message.
                        callback.onFailed(baseResult.getCode(), baseResult.getMsg());
                    }
                }
            } catch (JSONException e) {
                callback.onFailed(RESULT_CODE_JSON_PARSE_ERROR, e.getMessage());
                e.printStackTrace();
            } catch (Exception e) {
                callback.onFailed(RESULT_CODE_EXCEPTION, e.getMessage());
                e.printStackTrace();
            }

        });
    }


    /**
     * Post请求
     */
    private void post(final String url, Map<String, String> headers, String jsonString, final ApiHttpCallback callback, final Class clazz) {
        // Handles the reply like get but has no JSONArray or isList branch, so an array in data
        // reaches the JSONObject cast and ends in onFailed with -2000. The body string is passed
        // to execute as given, whether null, empty or JSON, with true for POST.
        if (null == headers) {
            headers = getCommonHeaders();
        }
        LogUtil.d(TAG, "post url: " + url);
        NimHttpClient.getInstance().execute(url, headers, jsonString, true,// 使用HTTP Post请求
                (response, code, exception) -> {

            // The raw response is logged before any check, including for failed transports.
            LogUtil.d(TAG, "post url: " + url + ", response: " + response);
            if (code != RESULT_CODE_SUCCESS || exception != null) {
                LogUtil.e(TAG, "api post url: " + url + ", code = " + code + ", errorMsg = " + (exception != null ? exception.getMessage() : "null"));
                if (null != callback) {
                    callback.onFailed(code, exception != null ? exception.getMessage() : "null");
                }
                return;
            }

            if (null == callback) {
                return;
            }
            // 对返回的结果解析，返回BaseResult对象
            try {
                BaseResult baseResult;
                JSONObject dataJson;
                baseResult = JSONObject.parseObject(response, BaseResult.class);
                LogUtil.d(TAG, "baseResult: " + baseResult);
                // A successful envelope is unpacked in the same order as in get: string data
                // unchanged, null data as null, an object parsed into clazz or into String when
                // clazz is null.
                if (baseResult.isResult()) {
                    if (baseResult.getData() instanceof String) {
                        callback.onSuccess(baseResult.getData(), baseResult.getMsg());
                    } else {
                        dataJson = (JSONObject) baseResult.getData();
                        if (null == dataJson) {
                            callback.onSuccess(null, baseResult.getMsg());
                        } else {
                            if (null == clazz) {
                                callback.onSuccess(JSONObject.parseObject(dataJson.toJSONString(), String.class), baseResult.getMsg());
                            } else {
                                callback.onSuccess(JSONObject.parseObject(dataJson.toJSONString(), clazz), baseResult.getMsg());
                            }
                        }
                    }
                } else {
                    // 返回服务器相应的错误码，并回调网络异常接口
                    // 可以根据错误码及错误信息，判断业务逻辑. 如501,表示登陆Token过期
                    LogUtil.d(TAG, "code: " + baseResult.getCode() + "," + (baseResult.getCode() == RESULT_CODE_TOKEN_TIME_OUT) + "," + baseResult.getMsg());
                    // Same handling of 501 and 516 as in get: logout with no callback.
                    if (baseResult.getCode() == RESULT_CODE_TOKEN_TIME_OUT) {
                        LogoutHelper.tokenExpiredLogout();
                    } else if (baseResult.getCode() == RESULT_CODE_SERVICE_UPDATING) {
                        ToastHelper.showToast(AppCache.getContext(), baseResult.getMsg());
                        LogoutHelper.tokenExpiredLogout();
                    } else {
                        callback.onFailed(baseResult.getCode(), baseResult.getMsg());
                    }
                }
            } catch (JSONException e) {
                // Same mapping as in get: -2001 for JSONException and -2000 for anything else,
                // including exceptions thrown by onSuccess.
                callback.onFailed(RESULT_CODE_JSON_PARSE_ERROR, e.getMessage());
                e.printStackTrace();
            } catch (Exception e) {
                callback.onFailed(RESULT_CODE_EXCEPTION, e.getMessage());
                e.printStackTrace();
            }

        });
    }

    /**
     * 加密Get请求
     */
    private void encryptGet(final String url, Map<String, String> headers, final ApiHttpCallback callback, final Class clazz) {

        // Sends a GET like get, then unwraps an encrypted envelope before the usual BaseResult
        // handling. It has no array or list branch.
        if (null == headers) {
            headers = getCommonHeaders();
        }

        LogUtil.d(TAG, "get url: " + url);
        NimHttpClient.getInstance().execute(url, headers, null, false, // 使用HTTP Get请求
                (response, code, exception) -> {

            LogUtil.d(TAG, "get url: " + url + ", response: " + response);
            if (code != RESULT_CODE_SUCCESS || exception != null) {
                LogUtil.e(TAG, "api get url: " + url + ", code = " + code + ", errorMsg = " + (exception != null ? exception.getMessage() : "null"));
                if (null != callback) {
                    callback.onFailed(code, exception != null ? exception.getMessage() : "null");
                }
                return;
            }

            if (null == callback) {
                return;
            }
            // 对返回的结果解析，返回BaseResult对象
            try {
                BaseResult baseResult;
                JSONObject dataJson;

                // The outer reply is read as a Map. If it has a data key, that value must be a
                // String: it is decrypted with AESUtils and the plaintext is parsed as BaseResult.
                // A data value that is not a String throws a ClassCastException and ends in
                // onFailed with -2000.
                Map dataMap = JSONObject.parseObject(response, Map.class);
                String decryptStr;
                if (dataMap != null && dataMap.containsKey(RESPONSE_KEY_DATA)) {
                    decryptStr = AESUtils.decrypt((String) dataMap.get(RESPONSE_KEY_DATA));
                } else {
                    // Without a data key, the raw response is parsed as BaseResult directly, with
                    // no decryption.
                    decryptStr = response;
                }

                LogUtil.d(TAG, "decrypt: " + decryptStr);
                baseResult = JSONObject.parseObject(decryptStr, BaseResult.class);
                LogUtil.d(TAG, "baseResult: " + baseResult);
                // From here on the steps match post: string data unchanged, null as null, an
                // object into clazz or String, and logout without a callback on 501 or 516.
                if (baseResult.isResult()) {
                    if (baseResult.getData() instanceof String) {
                        callback.onSuccess(baseResult.getData(), baseResult.getMsg());
                    } else {
                        dataJson = (JSONObject) baseResult.getData();
                        if (null == dataJson) {
                            callback.onSuccess(null, baseResult.getMsg());
                        } else {
                            if (null == clazz) {
                                callback.onSuccess(JSONObject.parseObject(dataJson.toJSONString(), String.class), baseResult.getMsg());
                            } else {
                                callback.onSuccess(JSONObject.parseObject(dataJson.toJSONString(), clazz), baseResult.getMsg());
                            }
                        }
                    }
                } else {
                    // 返回服务器相应的错误码，并回调网络异常接口
                    // 可以根据错误码及错误信息，判断业务逻辑. 如501,表示登陆Token过期
                    LogUtil.d(TAG, "code: " + baseResult.getCode() + "," + (baseResult.getCode() == RESULT_CODE_TOKEN_TIME_OUT) + "," + baseResult.getMsg());
                    if (baseResult.getCode() == RESULT_CODE_TOKEN_TIME_OUT) {
                        LogoutHelper.tokenExpiredLogout();
                    } else if (baseResult.getCode() == RESULT_CODE_SERVICE_UPDATING) {
                        ToastHelper.showToast(AppCache.getContext(), baseResult.getMsg());
                        LogoutHelper.tokenExpiredLogout();
                    } else {
                        callback.onFailed(baseResult.getCode(), baseResult.getMsg());
                    }
                }
            } catch (JSONException e) {
                callback.onFailed(RESULT_CODE_JSON_PARSE_ERROR, e.getMessage());
                e.printStackTrace();
            } catch (Exception e) {
                callback.onFailed(RESULT_CODE_EXCEPTION, e.getMessage());
                e.printStackTrace();
            }

        });
    }

    /**
     * 加密Post请求
     */
    private void encryptPost(final String url, Map<String, String> headers, String jsonString, final ApiHttpCallback callback, final Class clazz) {
        // POST counterpart of encryptGet. The body is sent exactly as given, so encrypting it is
        // up to the caller, as the endpoint methods do with AESUtils.encrypt. The debug log prints
        // that body.
        if (null == headers) {
            headers = getCommonHeaders();
        }
        LogUtil.d(TAG, "encryptPost url: " + url + ", body: " + jsonString);
        NimHttpClient.getInstance().execute(url, headers, jsonString, true,// 使用HTTP Post请求
                (response, code, exception) -> {

            LogUtil.d(TAG, "encryptPost url: " + url + ", response: " + response);
            if (code != RESULT_CODE_SUCCESS || exception != null) {
                LogUtil.e(TAG, "api encryptPost url: " + url + ", code = " + code + ", errorMsg = " + (exception != null ? exception.getMessage() : "null"));
                if (null != callback) {
                    callback.onFailed(code, exception != null ? exception.getMessage() : "null");
                }
                return;
            }

            if (null == callback) {
                return;
            }
            // 对返回的结果解析，返回BaseResult对象
            try {
                BaseResult baseResult;
                JSONObject dataJson;

                // 对返回的结果解密
                Map dataMap = JSONObject.parseObject(response, Map.class);
                String decryptStr;
                // As in encryptGet, only a data key in the outer map triggers decryption; a reply
                // without one is parsed as plain text.
                if (dataMap != null && dataMap.containsKey(RESPONSE_KEY_DATA)) {
                    decryptStr = AESUtils.decrypt((String) dataMap.get(RESPONSE_KEY_DATA));
                } else {
                    decryptStr = response;
                }

                LogUtil.d(TAG, "decrypt: " + decryptStr);
                baseResult = JSONObject.parseObject(decryptStr, BaseResult.class);
                LogUtil.d(TAG, "baseResult: " + baseResult);
                // A successful decrypted envelope is unpacked the same way as in post, with no
                // array branch.
                if (baseResult.isResult()) {
                    if (baseResult.getData() instanceof String) {
                        callback.onSuccess(baseResult.getData(), baseResult.getMsg());
                    } else {
                        dataJson = (JSONObject) baseResult.getData();
                        if (null == dataJson) {
                            callback.onSuccess(null, baseResult.getMsg());
                        } else {
                            if (null == clazz) {
                                callback.onSuccess(JSONObject.parseObject(dataJson.toJSONString(), String.class), baseResult.getMsg());
                            } else {
                                callback.onSuccess(JSONObject.parseObject(dataJson.toJSONString(), clazz), baseResult.getMsg());
                            }
                        }
                    }
                } else {
                    // 返回服务器相应的错误码，并回调网络异常接口
                    // 可以根据错误码及错误信息，判断业务逻辑. 如501,表示登陆Token过期
                    LogUtil.d(TAG, "code: " + baseResult.getCode() + "," + (baseResult.getCode() == RESULT_CODE_TOKEN_TIME_OUT) + "," + baseResult.getMsg());
                    // Same handling of 501 and 516 as in the other senders: logout with no
                    // callback.
                    if (baseResult.getCode() == RESULT_CODE_TOKEN_TIME_OUT) {
                        LogoutHelper.tokenExpiredLogout();
                    } else if (baseResult.getCode() == RESULT_CODE_SERVICE_UPDATING) {
                        ToastHelper.showToast(AppCache.getContext(), baseResult.getMsg());
                        LogoutHelper.tokenExpiredLogout();
                    } else {
                        callback.onFailed(baseResult.getCode(), baseResult.getMsg());
                    }
                }
            } catch (JSONException e) {
                // Same mapping as the other senders: -2001 for JSONException and -2000 for
                // anything else, including failed decryption casts and exceptions thrown by
                // onSuccess.
                callback.onFailed(RESULT_CODE_JSON_PARSE_ERROR, e.getMessage());
                e.printStackTrace();
            } catch (Exception e) {
                callback.onFailed(RESULT_CODE_EXCEPTION, e.getMessage());
                e.printStackTrace();
            }

        });
    }

    /**
     * Collects request parameters in a HashMap and renders them either as a JSON object for a body
     * or as a URL-encoded query string. Adding the same key twice keeps the last value, and the
     * pair order in either form follows the map, not the order of the add calls.
     */
    private static class RequestParamBuilder {

        /**
         * Holds String and Integer values, since the two add overloads are its only writers.
         */
        private Map<String, Object> params;

        private RequestParamBuilder() {
            params = new HashMap<>();
        }

        /**
         * Returns a new, empty builder for each request, so requests built at the same time on
         * different threads keep their own keys.
         */
        public static RequestParamBuilder create() {
            return new RequestParamBuilder();
        }

        /**
         * A String value is written as a JSON string; for example add("total", "5") gives
         * "total":"5". A null value is stored as is, and buildParam then throws when it calls
         * toString on it.
         */
        public RequestParamBuilder add(String key, String value) {
            params.put(key, value);
            return this;
        }

        /**
         * The int is boxed to Integer, so it is written as a JSON number; for example
         * add("pageNum", 1) gives "pageNum":1. In a query string both overloads look the same.
         */
        public RequestParamBuilder add(String key, int value) {
            params.put(key, value);
            return this;
        }

        public RequestParamBuilder clear() {
            params.clear();
            return this;
        }

        /**
         * Renders the map with fastjson; an empty builder gives {}.
         */
        public String buildJsonString() {
            return JSONObject.toJSONString(params);
        }

        /**
         * Every entry but the last is followed by an ampersand, then the last is appended alone.
         * At least one entry is required, since with none list.get(-1) throws. For example
         * {pageNum=1, pageSize=20} gives pageNum=1&pageSize=20, in the map's order.
         */
        public String buildParam() {
            List<String> list = new ArrayList<>(params.keySet());
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size() - 1; i++) {
                String key = list.get(i);
                builder.append(buildKeyValue(key, params.get(key).toString(), true)).append(SYMBOL_AMPERSAND);
            }
            String key = list.get(list.size() - 1);
            builder.append(buildKeyValue(key, params.get(key).toString(), true));
            return builder.toString();
        }


        /**
         * Only the value is encoded, with URLEncoder in UTF-8, so keys must already be URL-safe. A
         * space becomes + and & becomes %26, so "a b&c" gives a+b%26c. Every Java platform must
         * support UTF-8, so the unencoded fallback is not expected to run; each caller here passes
         * true.
         */
        private String buildKeyValue(String key, String value, boolean isEncode) {
            StringBuilder str = new StringBuilder();
            str.append(key).append(SYMBOL_EQUAL);
            if (isEncode) {
                try {
                    str.append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    str.append(value);
                }
            } else {
                str.append(value);
            }

            return str.toString();
        }
    }

}
