/*
 * Handles the signed-in user's profile: it pushes field edits to the NIM user service, fetches the
 * user's info and privacy flags from the app's HTTP API, and loads region and real-name
 * certification data with a preference cache in front of the API. Every method is static, and
 * UserPreferences is the only shared state, acting as that cache. Results go back through
 * SimpleCallback as (success, payload, code): the payload is the data on success or the error
 * message on failure, and the code is 0 on success.
 */
package com.welmero.im.contact.helper;

import android.text.TextUtils;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.welmero.im.AppCache;
import com.welmero.im.R;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.config.preference.UserPreferences;
import com.welmero.im.contact.model.RegionInfo;
import com.welmero.im.main.model.LXUserInfo;
import com.welmero.im.model.UserCertifyInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserUpdateHelper {
    private static final String TAG = UserUpdateHelper.class.getSimpleName();

    /**
     * Wraps the single field in a one-entry map and hands it to the map-based update, so both
     * paths share the same logging, toast and callback handling.
     */
    public static void update(UserInfoFieldEnum field, Object value, RequestCallbackWrapper<Void> callback) {
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        fields.put(field, value);
        update(fields, callback);
    }

    /**
     * Sends all fields in one updateUserInfo request. The wrapper callback logs the outcome and
     * shows a failure toast only when the SDK supplies an exception. It then always forwards the
     * original code, result and exception to the caller's callback, which may be null.
     */
    private static void update(final Map<UserInfoFieldEnum, Object> fields, final RequestCallbackWrapper<Void> callback) {
        NIMClient.getService(UserService.class)
                .updateUserInfo(fields).setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        if (code == ResponseCode.RES_SUCCESS) {
                            LogUtil.i(TAG, "update userInfo success, update fields count=" + fields.size());
                        } else {
                            // A non-success code with no exception produces neither a toast nor a
                            // log line; the caller still receives the code.
                            if (exception != null) {
                                ToastHelper.showToast(AppCache.getContext(), R.string.user_info_update_failed);
                                LogUtil.i(TAG, "update userInfo failed, exception=" + exception.getMessage());
                            }
                        }

                        if (callback != null) {
                            callback.onResult(code, result, exception);
                        }
                    }
                });
    }

    /**
     * Fetches the current user's profile from the app API. With localSave set, the privacy and
     * payment flags are written to preferences before the callback fires, so a callback that reads
     * UserPreferences already sees the new values.
     */
    public static void refreshUserInfo(final SimpleCallback callback, final boolean localSave) {
        ApiHttpClient.getInstance().getUserInfo(new BaseApiHttpCallback<LXUserInfo>() {
            @Override
            public void onSuccess(LXUserInfo result, String msg) {
                if (localSave) {
                    localSaveUserInfo(result);
                }
                if (callback != null) {
                    callback.onResult(true, result, 0);
                }

            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onResult(false, errorMessage, errorCode);
                }
            }
        });
    }

    /**
     * Maps server status integers to booleans. The first four flags treat 0 as false and any other
     * value as true, so a status of 2 still turns them on. paymentPwdEmpty is the reverse case: it
     * is true only for exactly 1. A null result leaves every preference unchanged.
     */
    private static void localSaveUserInfo(LXUserInfo result) {
        if (result != null) {
            UserPreferences.setAllowAddFriend(result.getAllowAddFriendStatus() == 0 ? false : true);
            UserPreferences.setRequireFriendValid(result.getRequireFriendVerificationStatus() == 0 ? false : true);
            UserPreferences.setAllowSearchByMobile(result.getAllowSearchByMobileStatus() == 0 ? false : true);
            UserPreferences.setSecretFreePay(result.getSecretFreeStatus() == 0 ? false : true);
            UserPreferences.setPaymentPwdEmpty(result.getPaymentPasswordStatus() == 1 ? true : false);
        }
    }

    /**
     * With remote false, the cached list is returned if present, and the API is queried only when
     * the cache is null; remote true always goes to the API. In both API branches the callback
     * runs before the list is stored, and a failure leaves the cache untouched.
     */
    public static void getAllRegionData(boolean remote, final SimpleCallback callback) {
        if (remote) {
            ApiHttpClient.getInstance().getAllRegionList(new BaseApiHttpCallback<List<RegionInfo>>() {
                @Override
                public void onSuccess(List<RegionInfo> result, String msg) {
                    if (callback != null) {
                        callback.onResult(true, result, 0);
                    }
                    UserPreferences.setAllRegionData(result);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    if (callback != null) {
                        callback.onResult(false, errorMessage, errorCode);
                    }
                }
            });
        } else {
            List<RegionInfo> infos = UserPreferences.getAllRegionData();
            if (infos != null) {
                if (callback != null) {
                    callback.onResult(true, infos, 0);
                }
            } else {
                ApiHttpClient.getInstance().getAllRegionList(new BaseApiHttpCallback<List<RegionInfo>>() {
                    @Override
                    public void onSuccess(List<RegionInfo> result, String msg) {
                        if (callback != null) {
                            callback.onResult(true, result, 0);
                        }
                        UserPreferences.setAllRegionData(result);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        if (callback != null) {
                            callback.onResult(false, errorMessage, errorCode);
                        }
                    }
                });
            }
        }
    }

    public static void updateRegion(String regionId, String regionName) {
    }

    /**
     * Follows the same cache-then-network pattern as region data: remote false returns the cached
     * certification when present and otherwise calls itself once with remote true.
     */
    public static void getUserCertifyStatus(boolean remote, final SimpleCallback callback) {
        if (remote) {
            ApiHttpClient.getInstance().getUserCertifyStatus(new BaseApiHttpCallback<UserCertifyInfo>() {
                @Override
                public void onSuccess(UserCertifyInfo result, String msg) {
                    // A success that carries a null result or an empty ID number invokes no
                    // callback and writes nothing. The caller hears back only on a record with an
                    // ID number or on an HTTP failure.
                    if (result != null && !TextUtils.isEmpty(result.getIdNum())) {
                        if (callback != null) {
                            callback.onResult(true, result, 0);
                        }
                        UserPreferences.setRealNameAuth(result);
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    if (callback != null) {
                        callback.onResult(false, errorMessage, errorCode);
                    }
                }
            });
        } else {
            UserCertifyInfo userCertifyInfo = UserPreferences.getUserCertifyStatus();
            if (userCertifyInfo != null) {
                if (callback != null) {
                    callback.onResult(true, userCertifyInfo, 0);
                }
            } else {
                getUserCertifyStatus(true, callback);
            }

        }
    }
}
