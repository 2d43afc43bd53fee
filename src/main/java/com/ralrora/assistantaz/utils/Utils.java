/*
 * App-wide static helpers with no state of their own: WeChat API setup, phone checks, MD5, account
 * masking, Glide image loading, permission checks, date text and opening links outside the app.
 * The central piece is getJumpType. It turns an ad or banner's jumptype code and link into the
 * matching screen, sending the user to login first when the item requires it.
 */
package com.ralrora.assistantaz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.activity.AliAuthWebViewActivity;
import com.ralrora.assistantaz.activity.GoodsListActivity;
import com.ralrora.assistantaz.activity.LoginActivity;
import com.ralrora.assistantaz.activity.MainActivity;
import com.ralrora.assistantaz.activity.OrderActivity;
import com.ralrora.assistantaz.activity.SystemActivity;
import com.ralrora.assistantaz.activity.TakeoutRemindActivity;
import com.ralrora.assistantaz.dialog.TakeOutCanlenderPermisionDialog;
import com.ralrora.assistantaz.activity.WebViewActivity;
import com.ralrora.assistantaz.data.DateStorage;
import com.welmero.im.AppCache;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class Utils {
    /**
     * Eleven digits that start with 1 and have 3 to 9 as the second digit: 13800000000 matches,
     * 12800000000 does not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** 微信接口，注册本应用的 AppID */
    public static IWXAPI weChat(Context context, boolean checkSignature) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Variable.weChatAppId, checkSignature);
        // The AppID is registered on every call, so each caller gets an API object that is ready
        // to use.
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
            // BigInteger drops leading zero bytes, and %032x pads the result back to 32 hex
            // digits. A null text throws NullPointerException.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 广告跳转类型：网页（link 为地址） */
    public static final String JUMP_WEB = "1";
    /** 广告跳转类型：系统消息 */
    public static final String JUMP_SYSTEM_NEWS = "2";
    /** 广告跳转类型：商品搜索（link 为关键字） */
    public static final String JUMP_SEARCH = "3";
    /** 广告跳转类型：商品榜单（link 为 GoodsListActivity 的列表名） */
    public static final String JUMP_GOODS_LIST = "4";
    /** 广告跳转类型：订单榜单（主页面的订单标签） */
    public static final String JUMP_ORDER_RANKING = "7";
    /** 广告跳转类型：我的订单 */
    public static final String JUMP_MY_ORDERS = "8";
    /** 广告跳转类型：外卖提醒（link 为领外卖红包的链接） */
    public static final String JUMP_TAKEOUT = "9";
    /** 广告跳转类型：红包主页 */
    public static final String JUMP_RED_PACKET = "11";
    /** 跳转类型：我的收藏 */
    public static final String JUMP_COLLECTION = "5";
    /** 跳转类型：我的足迹 */
    public static final String JUMP_FOOTPRINT = "6";
    /** 跳转类型：商学院（新手教程和文章） */
    public static final String JUMP_COLLEGE = "12";
    /** 跳转类型：IM 隐私管理 */
    public static final String JUMP_IM_PRIVACY = "14";
    /** 跳转类型：IM 收益 */
    public static final String JUMP_IM_PROFIT = "10";
    /** 跳转类型：IM 钱包账单 */
    public static final String JUMP_BILLS = "13";
    /** 跳转类型：IM 钱包充值记录 */
    public static final String JUMP_RECHARGE_RECORDS = "15";
    /** 跳转类型：提现支付宝账号 */
    public static final String JUMP_ALIPAY_ACCOUNT = "16";
    /** 跳转类型：支付密码设置 */
    public static final String JUMP_PAY_PWD = "17";

    /**
     * 广告、轮播图点击的统一跳转：needlogin 为 "1" 且未登录时先去登录，否则按 jumptype 打开页面
     */
    public static void getJumpType(Activity activity, String jumptype, String link, String needlogin, String id, String title, String extra) {
        // Only the text "1" requires login. Anything else, including null, opens the target
        // directly.
        if ("1".equals(needlogin) && !DateStorage.getLoginStatus()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        // Each constant's equals is called against jumptype, so a null or unknown code opens
        // nothing.
        if (JUMP_WEB.equals(jumptype)) {
            activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("isTitle", true).putExtra(Variable.webUrl, link));
        } else if (JUMP_SYSTEM_NEWS.equals(jumptype)) {
            activity.startActivity(new Intent(activity, SystemActivity.class));
        } else if (JUMP_SEARCH.equals(jumptype)) {
            GoodsListActivity.start(activity, GoodsListActivity.LIST_SEARCH, link);
        } else if (JUMP_GOODS_LIST.equals(jumptype)) {
            // Here link names the list, and an empty keyword is passed.
            GoodsListActivity.start(activity, link, "");
        } else if (JUMP_ORDER_RANKING.equals(jumptype)) {
            // 在主页面上直接切到订单标签；否则回到主页面，它重建时显示 currentPos 的标签
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).select(1);
            } else {
                // currentPos is a static field that MainActivity reads when it is rebuilt.
                // CLEAR_TOP finishes the screens above an existing MainActivity in the task.
                MainActivity.currentPos = 1;
                activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        } else if (JUMP_MY_ORDERS.equals(jumptype)) {
            activity.startActivity(new Intent(activity, OrderActivity.class));
        } else if (JUMP_TAKEOUT.equals(jumptype)) {
            activity.startActivity(new Intent(activity, TakeoutRemindActivity.class).putExtra("takeOutUrl", link));
        } else if (JUMP_RED_PACKET.equals(jumptype)) {
            activity.startActivity(new Intent(activity, com.ralrora.assistantaz.activity.RedPacketActivity.class));
        } else if (JUMP_COLLECTION.equals(jumptype)) {
            activity.startActivity(new Intent(activity, com.ralrora.assistantaz.activity.CollectionActivity.class));
        } else if (JUMP_FOOTPRINT.equals(jumptype)) {
            activity.startActivity(new Intent(activity, com.ralrora.assistantaz.activity.FootprintActivity.class));
        } else if (JUMP_COLLEGE.equals(jumptype)) {
            activity.startActivity(new Intent(activity, com.ralrora.assistantaz.activity.ComCollegeActivity.class));
        } else if (JUMP_IM_PRIVACY.equals(jumptype)) {
            com.welmero.im.main.activity.PrivacyManagementActivity.openActivity(activity);
        } else if (JUMP_IM_PROFIT.equals(jumptype)) {
            com.ralrora.assistantaz.activity.IMProfitActivity.startActivity(activity);
        } else if (JUMP_BILLS.equals(jumptype)) {
            com.welmero.im.wallet.activity.TransactionDetailActivity.openActivity(activity);
        } else if (JUMP_RECHARGE_RECORDS.equals(jumptype)) {
            com.welmero.im.wallet.activity.RechargeRecordListActivity.openActivity(activity);
        } else if (JUMP_ALIPAY_ACCOUNT.equals(jumptype)) {
            // WalletEntry.open runs first, and its callback passes info and 0 to the Alipay
            // account screen.
            com.ralrora.assistantaz.im.WalletEntry.open(activity, info -> com.welmero.im.wallet.activity.AlipayModifyActivity.openActivity(activity, info, 0));
        } else if (JUMP_PAY_PWD.equals(jumptype)) {
            com.ralrora.assistantaz.activity.ModifyPasswordActivity.openActivity(activity, com.ralrora.assistantaz.activity.ModifyPasswordActivity.REQUEST_CODE_MODIFY_PAY_PWD);
        }
    }

    /** 账号打码：手机号留前 3 后 4 位，邮箱留 @ 前首字符，其余留首尾各 1 位 */
    public static String phoneEncryption(String account) {
        // null and strings shorter than 3 come back unchanged.
        if (account == null || account.length() < 3) {
            return account;
        }
        int at = account.indexOf('@');
        // Examples: xyz@host becomes x****@host, 13812345678 becomes 138****5678, and abcdef
        // becomes a****f. An @ at index 0 is not treated as an email.
        if (at > 0) {
            return account.charAt(0) + "****" + account.substring(at);
        }
        if (account.length() == 11) {
            return account.substring(0, 3) + "****" + account.substring(7);
        }
        return account.charAt(0) + "****" + account.charAt(account.length() - 1);
    }

    /** 尺寸资源换成像素 */
    public static int dipToPixel(int dimenRes) {
        // dimenRes is a dimension resource id, not a dp number, and it is resolved through the app
        // context.
        return AppCache.getContext().getResources().getDimensionPixelSize(dimenRes);
    }

    public static void displayImage(Context context, Object image, ImageView view) {
        // The same placeholder shows while loading and after an error.
        Glide.with(context).load(image).apply(new RequestOptions().placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)).into(view);
    }

    /** 圆角图片（radius 为 dp），先居中裁剪 */
    public static void displayImageRounded(Context context, Object image, ImageView view, int radius) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped frame.
        Glide.with(context).load(image).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(dp(context, radius)))
                .placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder)).into(view);
    }

    /** 圆角图片（radius 为 dp），不裁剪 */
    public static void displayImageRoundedAll(Context context, Object image, ImageView view, int radius) {
        Glide.with(context).load(image).apply(new RequestOptions().transform(new RoundedCorners(dp(context, radius)))
                .placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder)).into(view);
    }

    private static int dp(Context context, int dp) {
        // For example, 8 dp at density 2.75 gives 22 px. The floor of 1 keeps a 0 radius away from
        // RoundedCorners, which requires a positive value.
        return Math.max(1, Math.round(dp * context.getResources().getDisplayMetrics().density));
    }

    /** 列表能否继续向上滚动（能滚动时不触发下拉刷新） */
    public static boolean canChildScrollUp(View view) {
        // -1 asks whether the view can still scroll towards its top.
        return view.canScrollVertically(-1);
    }

    /**
     * 打开淘宝推广链接：阿里百川交易组件在此不可用，链接在应用内网页中打开
     */
    public static void Alibc(Activity activity, String link, String pid, Object callback) {
        activity.startActivity(new Intent(activity, AliAuthWebViewActivity.class).putExtra("isTitle", true).putExtra(Variable.webUrl, link));
    }

    /**
     * 打开其他平台的商品：装了平台应用时用 schemaUrl 唤起，否则在应用内网页中打开 url。
     * platform 与 OrderActivity.platForm 相同：1 拼多多，2 京东，3 唯品会，5 苏宁，6 考拉
     */
    public static void callMorePlatFrom(Activity activity, int platform, String schemaUrl, String url) {
        // A null schemaUrl becomes an empty URI only so the Intent can be built; the emptiness
        // check then sends it to the web page instead.
        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse(schemaUrl == null ? "" : schemaUrl));
        // resolveActivity is null when no installed app handles the scheme. Checking it avoids
        // calling startActivity with an Intent that has no target.
        if (schemaUrl != null && !schemaUrl.isEmpty() && app.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(app);
        } else {
            activity.startActivity(new Intent(activity, AliAuthWebViewActivity.class).putExtra("isTitle", true).putExtra(Variable.webUrl, url));
        }
    }

    /** 请求码 1001：保存分享图片要的存储权限 */
    public static final int PERMISSION_STORAGE = 1001;

    /**
     * 检查请求码对应的权限；未授予时发起申请并返回 false。showTips 为 true 时提示用户。
     * Android 10 起保存图片到相册不需要存储权限
     */
    public static boolean checkPermision(Activity activity, int requestCode, boolean showTips) {
        // Only the storage code below Android 10 (API 29) checks anything. Other codes and newer
        // systems get an empty array and true.
        String[] permissions = requestCode == PERMISSION_STORAGE && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q
                ? new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE} : new String[0];
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                if (showTips) {
                    android.widget.Toast.makeText(activity, "请允许存储权限", android.widget.Toast.LENGTH_SHORT).show();
                }
                // The whole array is requested at once, and the result arrives in the activity's
                // onRequestPermissionsResult with this requestCode.
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }

    /**
     * 日历读写权限：已授予返回 true；否则 request 为 true 时向系统申请，showTips 为 true 时弹出去设置里打开权限的提示，返回 false
     */
    public static boolean checkCalendarPermision(Activity activity, int requestCode, boolean request, boolean showTips) {
        String[] permissions = {android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR};
        for (String permission : permissions) {
            // The loop stops at the first missing permission, so the dialog and the request happen
            // at most once per call.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                if (showTips) {
                    new TakeOutCanlenderPermisionDialog(activity, "").showDialog();
                }
                if (request) {
                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                }
                return false;
            }
        }
        return true;
    }

    /** 现在的日期时间，按 pattern 格式化（如 "yyyy-MM-dd"） */
    public static String getCurrentDate(String pattern) {
        return getDateToString(System.currentTimeMillis(), pattern);
    }

    /** 日期 date（yyyy-MM-dd）之前 days 天的日期，格式相同 */
    public static String getDateBefore(String date, int days) {
        // The input is parsed and the result printed in yyyy-MM-dd. Calendar rolls across months
        // and years, so the 1st minus 1 day gives the last day of the previous month.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            // An unparsable date is rethrown as an unchecked exception whose message is the date
            // text.
            throw new IllegalArgumentException(date, e);
        }
        // A negative days moves the date forward instead.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return format.format(calendar.getTime());
    }

    /** 毫秒时间按 pattern 格式化 */
    public static String getDateToString(long time, String pattern) {
        // Uses the device default locale and time zone, and each call builds its own formatter.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
