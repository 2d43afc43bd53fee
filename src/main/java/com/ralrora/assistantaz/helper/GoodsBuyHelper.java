/*
 * Fetches a promotion link for one product and then either opens a share page or starts a
 * purchase. buyOrShare saves the product, its images, its coupon and its platform code in fields.
 * It then checks the network and login and sends one request: Taobao and Tmall go to
 * GoodsPromotion by POST, and other platforms go to their own GenByGoodsId address by GET. The
 * reply comes back on a main-thread handler, which passes it to reply unless the activity is
 * finishing. reply reads the fields saved by the latest buyOrShare call. For a Taobao purchase,
 * buyTaobao decides whether a red-packet dialog or a price-comparison dialog must come before the
 * coupon link opens.
 */
package com.ralrora.assistantaz.helper;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.activity.AliAuthWebViewActivity;
import com.ralrora.assistantaz.activity.LoginActivity;
import com.ralrora.assistantaz.activity.ShareActivity330;
import com.ralrora.assistantaz.activity.SharePJWActivity330;
import com.ralrora.assistantaz.adapter.ShareCheck;
import com.ralrora.assistantaz.bean.Alibc;
import com.ralrora.assistantaz.bean.CommodityDetails290;
import com.ralrora.assistantaz.bean.Coupon;
import com.ralrora.assistantaz.bean.CpsType;
import com.ralrora.assistantaz.bean.PJWLink;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.dialog.BiJiaDialog;
import com.ralrora.assistantaz.dialog.CouponLinkDialog;
import com.ralrora.assistantaz.dialog.TaobaoAuthFailDialog;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.NetStateUtils;
import com.ralrora.assistantaz.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 商品的购买和分享，与订单榜单、爆款推荐中的流程相同：
 * 断网提示、未登录去登录；淘宝/天猫取推广链接（GoodsPromotion），购买前按提示类型弹红包或比价提示，再打开领券链接；
 * 其他平台取推广链接（GenByGoodsId），购买时唤起平台应用或打开网页；分享时打开分享页。
 */
public class GoodsBuyHelper {
    /** 服务器拒绝淘宝授权时的回复码 */
    public static final int CODE_TAOBAO_UNAUTHORISED = 301;

    /**
     * Host page; its progress dialog is used only when it is a BaseActivity.
     */
    private final FragmentActivity activity;
    /**
     * Request replies arrive here on the main looper; the isFinishing check keeps reply from
     * starting activities or dialogs on a page that is closing.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!activity.isFinishing()) {
                reply(msg);
            }
        }
    };
    /**
     * details, shareMode, coupon and type hold the latest buyOrShare call and are read when its
     * reply arrives. A second call before the first reply lands overwrites them, so the first
     * reply is handled with the second product's data.
     */
    private CommodityDetails290 details;
    private int shareMode;
    private Coupon coupon;
    private String type;
    /**
     * Image URLs offered on the share page; after buyOrShare it always holds at least one entry,
     * which shareImages relies on.
     */
    private final ArrayList<String> images = new ArrayList<>();
    /** 本次打开页面内已关闭过红包提示 */
    private boolean tipsClosed;

    /**
     * The helper and its handler keep a reference to this activity, so create the helper together
     * with the page that uses it.
     */
    public GoodsBuyHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /** isShare 为 1 时分享，0 时购买 */
    public void buyOrShare(CommodityDetails290 goods, int isShare) {
        // These fields are set before the network and login checks, so they change even when no
        // request is sent.
        details = goods;
        shareMode = isShare;
        images.clear();
        // imageList is a JSON array string, e.g. ["a.jpg","b.jpg"] gives two images. A null, empty
        // or zero-length array falls back to the single imageUrl.
        JSONArray list = goods.getImageList() == null || goods.getImageList().isEmpty() ? null : JSON.parseArray(goods.getImageList());
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                images.add(list.getString(i));
            }
        } else {
            images.add(goods.getImageUrl());
        }
        // A null or empty couponInfo leaves coupon null; the Taobao request then omits couponid
        // and JD sends an empty couponLink.
        coupon = goods.getCouponInfo() == null || goods.getCouponInfo().isEmpty() ? null : JSON.parseObject(goods.getCouponInfo(), Coupon.class);
        // cpsType is a JSON object whose code picks the branch below: "tb", "tm", "jd", "pdd",
        // "wph", "sn" or "kl".
        type = JSON.parseObject(goods.getCpsType(), CpsType.class).getCode();
        // When offline, only a toast is shown; no dialog is opened, so none needs closing.
        if (!NetStateUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, "当前网络已断开，请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both the stored login flag and the stored user info are required; otherwise the login
        // page opens and nothing is requested.
        UserInfo login = DateStorage.getInformation();
        if (!DateStorage.getLoginStatus() || login == null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        Map<String, String> paramMap = new HashMap<>();
        // Taobao and Tmall share one POST keyed by user id, product id, source, sourceId and an
        // optional coupon id.
        if ("tb".equals(type) || "tm".equals(type)) {
            paramMap.put("userid", login.getUserid());
            paramMap.put("shopid", goods.getId());
            paramMap.put("source", goods.getSource());
            paramMap.put("sourceId", goods.getSourceId());
            if (coupon != null) {
                paramMap.put("couponid", coupon.getId());
            }
            // tpwd and sharelink are "1" only when sharing and empty when buying; the share branch
            // of reply reads the short link and pwd from the Alibc result.
            paramMap.put("tpwd", isShare == 1 ? "1" : "");
            paramMap.put("sharelink", isShare == 1 ? "1" : "");
            // The progress dialog opens right before each request, and reply closes it for every
            // message.
            showDialog(true);
            NetworkRequest.getInstance().POST(handler, paramMap, "GoodsPromotion", HttpCommon.GoodsPromotion);
            return;
        }
        // Every other platform gets the goods id, plus the extras chosen per platform below.
        paramMap.put("goodsId", goods.getId());
        String url;
        switch (type) {
            case "jd":
                paramMap.put("couponLink", coupon == null ? "" : coupon.getLink());
                url = HttpCommon.JDGenByGoodsId;
                break;
            case "pdd":
                // PDD adds needAuth only for sharing.
                if (isShare == 1) {
                    paramMap.put("needAuth", "true");
                }
                url = HttpCommon.PDDGenByGoodsId;
                break;
            case "wph":
                url = HttpCommon.WPHGenByGoodsId;
                break;
            case "sn":
                url = HttpCommon.SNGenByGoodsId;
                break;
            case "kl":
                url = HttpCommon.KLGenByGoodsId;
                break;
            // For an unknown platform code the method returns before showDialog, so no dialog is
            // left open and no request is sent.
            default:
                return;
        }
        showDialog(true);
        // The action name "GenByGoodsId" matches LogicActions.GenByGoodsIdSuccess, the what value
        // that reply checks for this path.
        NetworkRequest.getInstance().GETNew(handler, paramMap, "GenByGoodsId", url);
    }

    /**
     * Shows or hides the host's progress dialog; for a FragmentActivity that is not a BaseActivity
     * it does nothing.
     */
    private void showDialog(boolean show) {
        if (activity instanceof BaseActivity) {
            if (show) {
                ((BaseActivity) activity).showDialog();
            } else {
                ((BaseActivity) activity).dismissDialog();
            }
        }
    }

    /**
     * Builds the share page's image choices with only the first one checked, e.g. three images
     * give checks 1, 0, 0.
     */
    private ArrayList<ShareCheck> shareImages() {
        ArrayList<ShareCheck> list = new ArrayList<>();
        for (String image : images) {
            ShareCheck check = new ShareCheck();
            check.setImage(image);
            check.setCheck(0);
            list.add(check);
        }
        list.get(0).setCheck(1);
        return list;
    }

    /**
     * The dialog is dismissed first, so it closes for success, failure and any other what alike.
     */
    private void reply(Message msg) {
        showDialog(false);
        if (msg.what == LogicActions.GoodsPromotionSuccess) {
            Alibc alibc = (Alibc) msg.obj;
            if (shareMode == 1) {
                // A Taobao share sends the product's own coupon value as discount, the pwd as
                // countersign and the platform code as isCheck.
                activity.startActivity(new Intent(activity, ShareActivity330.class)
                        .putExtra("image", shareImages())
                        .putExtra("name", details.getName())
                        .putExtra("sales", details.getSales())
                        .putExtra("money", details.getPrice())
                        .putExtra("commission", details.getNormalCommission())
                        .putExtra("shopprice", details.getCost())
                        .putExtra("discount", details.getCoupon())
                        .putExtra("shortLink", alibc.getShareshortlink())
                        .putExtra("recommend", details.getDesc())
                        .putExtra("countersign", alibc.getPwd())
                        .putExtra("isCheck", type));
            } else {
                buyTaobao(alibc);
            }
        } else if (msg.what == LogicActions.GenByGoodsIdSuccess) {
            // The other-platform reply carries a short URL for sharing and a schema URL and a web
            // URL for buying.
            PJWLink link = (PJWLink) msg.obj;
            if (shareMode == 1) {
                // The share page reads coupon.getPrice, so an empty Coupon is created when there
                // is none. For wph the discount is replaced by the product's save value. Both
                // changes stay on the coupon field.
                if (coupon == null) {
                    coupon = new Coupon();
                }
                if ("wph".equals(type)) {
                    coupon.setPrice(details.getSave());
                }
                activity.startActivity(new Intent(activity, SharePJWActivity330.class)
                        .putExtra("image", shareImages())
                        .putExtra("name", details.getName())
                        .putExtra("sales", details.getSales())
                        .putExtra("money", details.getPrice())
                        .putExtra("commission", details.getNormalCommission())
                        .putExtra("shopprice", details.getCost())
                        .putExtra("discount", coupon.getPrice())
                        .putExtra("shortLink", link.getShortUrl())
                        .putExtra("recommend", details.getDesc())
                        .putExtra("type", type));
            } else if (link.getShortUrl() == null || link.getShortUrl().isEmpty()) {
                // Buying needs a non-empty short URL; without one only a toast is shown.
                Toast.makeText(activity, "URL为空", Toast.LENGTH_SHORT).show();
            } else {
                // Maps the platform code to the number passed to callMorePlatFrom: jd 2, pdd 1,
                // wph 3, sn 5, and any other code (in practice kl) 6.
                int master = "jd".equals(type) ? 2 : "pdd".equals(type) ? 1 : "wph".equals(type) ? 3 : "sn".equals(type) ? 5 : 6;
                Utils.callMorePlatFrom(activity, master, link.getSchemaUrl(), link.getUrl());
            }
        } else if (msg.what == LogicActions.Failed) {
            // A failure's obj is either a JSON body with code and msgstr, or any other value shown
            // as text; String.valueOf turns a null obj into "null".
            if (msg.obj instanceof org.json.JSONObject) {
                org.json.JSONObject body = (org.json.JSONObject) msg.obj;
                // Only code 301 opens the Taobao authorisation dialog; every other code just shows
                // msgstr.
                if (body.optInt("code") == CODE_TAOBAO_UNAUTHORISED) {
                    new TaobaoAuthFailDialog(activity, body.optString("msgstr")).showDialog();
                } else {
                    Toast.makeText(activity, body.optString("msgstr"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** 淘宝购买：红包提示同一 key 只提示一次；比价提示在选择不再提示前每次都提示 */
    private void buyTaobao(Alibc alibc) {
        // Every path below ends in Utils.Alibc with this link and pid, except the rule-page choice
        // of the price-comparison dialog.
        String link = alibc.getCouponlink();
        String pid = alibc.getPid();
        Alibc.Tips tips = alibc.getTips();
        // Tips of type "hb" lead to the red-packet handling; any other type goes to the
        // price-comparison check.
        if ("hb".equals(tips.getType())) {
            // An empty key means there is no red-packet tip this time. Clearing the stored key
            // means any later key will prompt again, even one that was accepted before.
            if (tips.getKey().isEmpty()) {
                DateStorage.setIsKey("");
                Utils.Alibc(activity, link, pid, null);
            } else if (tips.getKey().equals(DateStorage.getIsKey()) || tipsClosed) {
                Utils.Alibc(activity, link, pid, null);
            } else {
                CouponLinkDialog dialog = new CouponLinkDialog(activity, tips);
                // Button 0 stores the key so the same key never prompts again. Any other button
                // sets only tipsClosed, which lasts as long as this helper. Both then open the
                // link.
                dialog.setOnClickListener(i -> {
                    if (i == 0) {
                        DateStorage.setIsKey(tips.getKey());
                    } else {
                        tipsClosed = true;
                    }
                    Utils.Alibc(activity, link, pid, null);
                });
                dialog.showDialog();
            }
        } else if (DateStorage.getHasBj().isEmpty()) {
            BiJiaDialog dialog = new BiJiaDialog(activity, tips);
            dialog.setOnClickListener(i -> {
                // Button 0 stores "bj" and buys, so the dialog never shows again. Button 1 buys
                // only this time. Any other button opens the rule URL in a web page and does not
                // buy.
                if (i == 0) {
                    DateStorage.setHasBj("bj");
                    Utils.Alibc(activity, link, pid, null);
                } else if (i == 1) {
                    Utils.Alibc(activity, link, pid, null);
                } else {
                    activity.startActivity(new Intent(activity, AliAuthWebViewActivity.class)
                            .putExtra(Variable.webUrl, tips.getRuleurl()).putExtra("isTitle", true));
                }
            });
            dialog.showDialog();
        } else {
            Utils.Alibc(activity, link, pid, null);
        }
    }
}
