/*
 * Fetches the withdrawal modes from the server, builds a WalletInfo from them and passes it to the
 * caller's Opener. Only onSuccess is handled here, so when the request fails the opener is never
 * called.
 */
package com.ralrora.assistantaz.im;

import android.app.Activity;

import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.wallet.model.WalletInfo;
import com.welmero.im.wallet.model.WithdrawalModeResultVo;
import com.welmero.im.wallet.model.WithdrawalModeVo;

/**
 * 钱包页面的入口：先向服务器取钱包信息（用户手机号、提现支付宝账号与姓名），再打开页面
 */
public final class WalletEntry {

    /**
     * The caller decides which page to open with the fetched info.
     */
    public interface Opener {
        void open(WalletInfo walletInfo);
    }

    private WalletEntry() {
    }

    public static void open(Activity activity, Opener opener) {
        ApiHttpClient.getInstance().getListWithdrawalMode(new BaseApiHttpCallback<WithdrawalModeResultVo>() {
            @Override
            public void onSuccess(WithdrawalModeResultVo result, String msg) {
                WalletInfo info = new WalletInfo();
                info.setUserPhone(result.getUserPhone());
                // Only entries of type 1 fill the Alipay account and name; if several match, the
                // last one wins, and with none they stay unset.
                for (WithdrawalModeVo mode : result.getWithdrawalModeVos()) {
                    if (mode.getType() == 1) {
                        info.setAlipayAccount(mode.getAccount());
                        info.setAlipayName(mode.getName());
                    }
                }
                // The page may have closed while the request was running; in that case nothing
                // opens.
                if (!activity.isFinishing()) {
                    opener.open(info);
                }
            }
        });
    }
}
