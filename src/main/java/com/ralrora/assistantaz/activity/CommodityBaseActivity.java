/*
 * Loads one product by id from GoodsDetail and renders it. Subclasses choose the layout, the extra
 * that carries the id, the recommendation and coupon views, and how the full description appears.
 * onCreate binds the views first, then wires listeners and calls load, which shows a progress
 * dialog that handlerMessage dismisses on every reply. show stores detail and goods, and the
 * collect, share, buy and shop actions read them later, so those actions see null until the first
 * reply. Collection state lives in collectid and is switched by Collect and CancelListCollection
 * replies.
 */
package com.ralrora.assistantaz.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.adapter.BannerM1Adapter;
import com.ralrora.assistantaz.adapter.GoodsAdapter;
import com.ralrora.assistantaz.bean.CommodityDetail;
import com.ralrora.assistantaz.bean.CommodityDetails290;
import com.ralrora.assistantaz.bean.CpsType;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.defined.ObserveScrollView;
import com.ralrora.assistantaz.dialog.ShoperDialog;
import com.ralrora.assistantaz.helper.GoodsBuyHelper;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.InternalMessage;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.MyLayoutManager;
import com.ralrora.assistantaz.utils.Utils;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * 商品详情页的共同部分（淘宝/天猫 CommodityActivity290，其他平台 CommodityActivityPJW）：
 * 加载 GoodsDetail，显示图片、价格、券、店铺评分、描述和同类推荐；收藏/取消收藏、分享、购买、回首页。
 * 字段由两个页面的 $$ViewBinder 绑定。
 */
public abstract class CommodityBaseActivity extends BaseActivity {
    /** 引导蒙层只显示一次 */
    private static final String GUIDE = "commodity_guide";

    View bar;
    RelativeLayout back;
    LinearLayout goods_title_01;
    TextView title_01;
    TextView title_spilt_01;
    LinearLayout goods_title_02;
    TextView title_02;
    TextView title_spilt_02;
    LinearLayout goods_title_03;
    TextView title_03;
    TextView title_spilt_03;
    LinearLayout goods_title_layout;
    LinearLayout goods_detail_layout;
    ImageView backImage;
    LinearLayout titleBlock;
    ConvenientBanner<String> commodityBanner;
    ImageView commodityVideo;
    ImageView commodity_check_iv;
    TextView commodityTitle;
    TextView commodityDiscount;
    TextView commodityMoney;
    TextView commoditySales;
    TextView commodityDiscountText;
    TextView commodityStartTime;
    TextView commodityEndTime;
    LinearLayout commodityDiscountBtn;
    TextView commodityRecommendText;
    LinearLayout commodityRecommend;
    ImageView commodityShopAvatar;
    TextView commodityShopName;
    TextView commodityShopOneText;
    TextView commodityShopOneEvaluate;
    TextView commodityShopTwoText;
    TextView commodityShopTwoEvaluate;
    TextView commodityShopThreeText;
    TextView commodityShopThreeEvaluate;
    TextView commodity_shop_one_title;
    TextView commodity_shop_two_title;
    TextView commodity_shop_three_title;
    LinearLayout commodityShopLayout;
    RelativeLayout comment_layout;
    LinearLayout recomend_goods_layout;
    RecyclerView commodityShopRecycler;
    TextView commodityCollectionText;
    LinearLayout commodityCollection;
    LinearLayout commodity_main;
    LinearLayout commodityShare;
    LinearLayout commodityBtn;
    LinearLayout commodityTable;
    ImageView returnTop;
    ObserveScrollView commodityScroll;
    ImageView commodityCollectionImage;
    TextView commodityEstimateTwo;
    TextView commodityTipsText;
    LinearLayout commodityTipsLayout;
    TextView commodityDiscountBtnText;
    TextView commodityBtnText;
    View commodityUndercarriage;
    TextView commodity_save_money;
    TextView commodity_estimate_two_sub;
    TextView commodity_btn_text_sub;
    RelativeLayout commodity_mask;
    ImageView back_image_iv;
    LinearLayout commodity_save_money_layout;
    LinearLayout look_more_layout;
    TextView commodity_save_money_title;
    TextView quanhou_title;
    TextView commodity_sales_title;
    TextView recommendtv;
    TextView look_more_title;
    TextView goods_detail_tv;
    TextView recommend_title;
    TextView upgrade_title;
    TextView lijiupgrade;

    /**
     * Read from the subclass's extra in onCreate, and null when that extra is absent.
     */
    protected String goodsId;
    /**
     * Both stay null until the GoodsDetail reply reaches show.
     */
    protected CommodityDetail detail;
    protected CommodityDetails290 goods;
    /** 收藏编号，空为未收藏 */
    private String collectid = "";
    private GoodsAdapter recommendAdapter;
    /** 一个页面一个，它记着本页是否已关过购买提示 */
    private final GoodsBuyHelper buyHelper = new GoodsBuyHelper(this);

    protected abstract int layoutId();

    /** 商品编号所在的 extra */
    protected abstract String goodsIdExtra();

    /** 同类推荐列表 */
    protected abstract RecyclerView recommendRecycler();

    /** 券块 */
    protected abstract View couponLayout();

    /** 按平台打开商品详情：淘宝/天猫 → CommodityActivity290，其他 → CommodityActivityPJW */
    public static void start(Activity activity, CommodityDetails290 goods) {
        // A missing or empty cpsType gives the code "", which routes to the PJW page. For example,
        // "tm" opens CommodityActivity290 with shopId, source and sourceId.
        CpsType cpsType = cpsType(goods);
        String code = cpsType == null ? "" : cpsType.getCode();
        Intent intent;
        if ("tb".equals(code) || "tm".equals(code)) {
            intent = new Intent(activity, CommodityActivity290.class);
            intent.putExtra("shopId", goods.getId());
            intent.putExtra("source", goods.getSource());
            intent.putExtra("sourceId", goods.getSourceId());
        } else {
            intent = new Intent(activity, CommodityActivityPJW.class);
            intent.putExtra("GoodsId", goods.getId());
            intent.putExtra("type", code);
        }
        activity.startActivity(intent);
    }

    private static CpsType cpsType(CommodityDetails290 goods) {
        // cpsType is stored as a JSON string on the goods and is parsed again on every call.
        return TextUtils.isEmpty(goods.getCpsType()) ? null : JSON.parseObject(goods.getCpsType(), CpsType.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        // Must run before any field below is used, because the view fields are null until binding.
        ButterKnife.bind(this);
        goodsId = getIntent().getStringExtra(goodsIdExtra());

        commodityVideo.setVisibility(View.GONE);
        // Strikes through commodityDiscount, which show fills with the original cost.
        commodityDiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The lambda reads the goods field when the view is tapped, so it uses whatever the latest
        // show call stored.
        couponLayout().setOnClickListener(v -> buyHelper.buyOrShare(goods, 0));
        commodityShopLayout.setOnClickListener(v -> showShop());

        recommendAdapter = new GoodsAdapter(this);
        recommendRecycler().setLayoutManager(MyLayoutManager.getInstance().LayoutManager(this, false));
        recommendRecycler().setNestedScrollingEnabled(false);
        recommendRecycler().setAdapter(recommendAdapter);
        // A recommended item reopens through start, so the page type is chosen again from that
        // item's own platform.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> start(this, recommendAdapter.getItem(position)));

        commodityScroll.setScrollViewListener((scrollView, x, y, oldx, oldy) -> onScroll(y));

        // The preference file and key share the GUIDE name. The flag is written as soon as the
        // mask is shown, so the mask appears only on the first open even if it is never tapped
        // away.
        SharedPreferences guide = getSharedPreferences(GUIDE, MODE_PRIVATE);
        if (!guide.getBoolean(GUIDE, false)) {
            commodity_mask.setVisibility(View.VISIBLE);
            guide.edit().putBoolean(GUIDE, true).apply();
        }
        load();
    }

    private void load() {
        showDialog();
        // paramMap is also filled by collect, so it is cleared before each request to drop keys
        // left from the last one.
        paramMap.clear();
        // A logged-out user sends an empty userid.
        paramMap.put("userid", login == null ? "" : login.getUserid());
        paramMap.put("goodsid", goodsId);
        NetworkRequest.getInstance().POST(handler, paramMap, "GoodsDetail", HttpCommon.GoodsDetail);
    }

    /** 标题栏随滚动显现，超过一屏显示回到顶部，并选中当前所在的块 */
    private void onScroll(int y) {
        int height = titleBlock.getTop();
        goods_title_layout.setVisibility(y > 0 ? View.VISIBLE : View.GONE);
        // Alpha is y divided by the title block's top, capped at 1. For example, with a top of
        // 400, y 100 gives 0.25 and y 600 gives 1. A top of 0 or less skips the division and shows
        // the bar fully.
        goods_title_layout.setAlpha(height <= 0 ? 1f : Math.min(1f, (float) y / height));
        // Back-to-top appears once the scroll passes one full height of the scroll view.
        returnTop.setVisibility(y > commodityScroll.getHeight() ? View.VISIBLE : View.GONE);
        // The blocks are tested at the point just under the floating title bar. For example, y
        // 1200 with a 120 bar gives 1320, which selects tab 2 when the detail block starts at 1300
        // and the recommendation block starts below 1320.
        int offset = y + goods_title_layout.getHeight();
        if (offset >= recomend_goods_layout.getTop()) {
            selectTab(3);
        } else if (offset >= goods_detail_layout.getTop()) {
            selectTab(2);
        } else {
            selectTab(1);
        }
    }

    /**
     * Tabs are numbered from 1: tab n colours title n-1 and shows its underline, and the others
     * are reset. Any other value clears all three.
     */
    private void selectTab(int tab) {
        TextView[] titles = {title_01, title_02, title_03};
        TextView[] splits = {title_spilt_01, title_spilt_02, title_spilt_03};
        for (int i = 0; i < titles.length; i++) {
            titles[i].setTextColor(getResources().getColor(i + 1 == tab ? R.color.mainColor : R.color.color_333333));
            splits[i].setVisibility(i + 1 == tab ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void scrollToBlock(View block, int tab) {
        // Scrolls so the block's top sits just under the title bar, never below 0. A null block
        // scrolls to the top. The tab is selected right away instead of waiting for the scroll
        // callback.
        commodityScroll.smoothScrollTo(0, block == null ? 0 : Math.max(0, block.getTop() - goods_title_layout.getHeight()));
        selectTab(tab);
    }

    /** 显示商品详情 */
    protected void show(CommodityDetail data) {
        detail = data;
        goods = data.getGoods();
        // A null collect id from the server means the item is not collected.
        collectid = data.getCollectid() == null ? "" : data.getCollectid();
        showCollect();

        ArrayList<String> images = new ArrayList<>();
        // imageList is a JSON array string. When it is empty or parses to nothing, the single
        // imageUrl is used, so the banner always gets at least one page.
        if (!TextUtils.isEmpty(goods.getImageList())) {
            images.addAll(JSON.parseArray(goods.getImageList(), String.class));
        }
        if (images.isEmpty()) {
            images.add(goods.getImageUrl());
        }
        commodityBanner.setPages(() -> new BannerM1Adapter(), images);
        // With one image the banner shows no dots and does not loop or turn. With several, it
        // turns every 4000 ms.
        commodityBanner.setPointViewVisible(images.size() > 1);
        commodityBanner.setCanLoop(images.size() > 1);
        if (images.size() > 1) {
            commodityBanner.startTurning(4000);
        }

        CpsType cpsType = cpsType(goods);
        Utils.displayImage(this, cpsType == null ? null : cpsType.getLogo(), commodity_check_iv);
        commodityTitle.setText(goods.getName());
        commodityMoney.setText(goods.getPrice());
        commodityDiscount.setText("¥" + goods.getCost());
        commoditySales.setText(goods.getSales());

        // Whether there is a coupon decides the price label, the coupon block, the tips, the
        // savings and the button subtitle together.
        boolean hasCoupon = goods.getHasCoupon();
        quanhou_title.setText(hasCoupon ? R.string.commodity_quanhou : R.string.commodity_price);
        couponLayout().setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        commodityTipsLayout.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        commodity_save_money_title.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        commodity_save_money.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        commodity_btn_text_sub.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        commodityDiscountText.setText(goods.getCoupon() + "元优惠券");
        commodityStartTime.setText(data.getStartTime());
        commodityEndTime.setText(data.getEndTime());
        // The savings text and the button subtitle are filled even without a coupon. The lines
        // above hide them in that case.
        commodity_save_money.setText("¥" + goods.getCoupon());
        commodityBtnText.setText(hasCoupon ? R.string.commodity_buy : R.string.commodity_buy_now);
        commodity_btn_text_sub.setText("省¥" + goods.getCoupon());

        // 预估收益：登录且不是普通会员（usertype 3）时显示
        boolean estimate = DateStorage.getLoginStatus() && login != null && !"3".equals(login.getUsertype());
        commodityEstimateTwo.setVisibility(estimate ? View.VISIBLE : View.GONE);
        commodity_estimate_two_sub.setVisibility(estimate ? View.VISIBLE : View.GONE);
        // The commission text is set even when the estimate views are hidden.
        commodity_estimate_two_sub.setText("¥" + goods.getNormalCommission());

        Utils.displayImageRounded(this, data.getShopLogo(), commodityShopAvatar, 5);
        commodityShopName.setText(data.getShopName());
        showScore(commodityShopOneText, commodityShopOneEvaluate, data.getDescScore());
        showScore(commodityShopTwoText, commodityShopTwoEvaluate, data.getServiceScore());
        showScore(commodityShopThreeText, commodityShopThreeEvaluate, data.getLogisticsScore());

        goods_detail_tv.setText(goods.getDesc());
        showDescription(images);

        recommendAdapter.setNewData(data.getRecommend());
        recommendtv.setVisibility(recommendAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);

        // The off-shelf overlay shows when the goods is no longer effective. Tapping it closes the
        // page.
        commodityUndercarriage.setVisibility(goods.getIsEffective() ? View.GONE : View.VISIBLE);
    }

    /** 详情块里的完整描述（290 用网页显示） */
    protected void showDescription(ArrayList<String> images) {
    }

    /** 查看全部描述 */
    protected void lookMore() {
        // Lifts the line limit so the whole description text shows, then hides the expand row.
        goods_detail_tv.setMaxLines(Integer.MAX_VALUE);
        look_more_layout.setVisibility(View.GONE);
    }

    /** 店铺评分与高/平/低 */
    private void showScore(TextView text, TextView evaluate, String score) {
        text.setText(score);
        // An empty or null score counts as 0. A non-numeric string makes parseFloat throw
        // NumberFormatException.
        float value = TextUtils.isEmpty(score) ? 0 : Float.parseFloat(score);
        // 4.8 and above gives 高, 4.6 up to 4.8 gives 平, and anything lower gives 低. For example,
        // "4.7" gives 平.
        evaluate.setText(value >= 4.8f ? "高" : value >= 4.6f ? "平" : "低");
    }

    private void showCollect() {
        boolean collected = !TextUtils.isEmpty(collectid);
        commodityCollectionImage.setImageResource(collected ? R.mipmap.commodity_collect_yes : R.mipmap.commodity_collect_no);
        commodityCollectionText.setText(collected ? R.string.commodity_collected : R.string.commodity_collect);
    }

    private void collect() {
        // A logged-out user is sent to login and no request is made.
        if (login == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        showDialog();
        paramMap.clear();
        paramMap.put("userid", login.getUserid());
        // An empty collectid adds the goods. Otherwise the item is removed by sending its
        // collectid as a one-object JSON array under "collectdata".
        if (TextUtils.isEmpty(collectid)) {
            paramMap.put("goodsid", goodsId);
            NetworkRequest.getInstance().POST(handler, paramMap, "Collect", HttpCommon.Collect);
        } else {
            JSONObject item = new JSONObject();
            item.put("collectid", collectid);
            JSONArray data = new JSONArray();
            data.add(item);
            paramMap.put("collectdata", data.toJSONString());
            NetworkRequest.getInstance().POST(handler, paramMap, "CancelListCollection", HttpCommon.CancelListCollection);
        }
    }

    protected void showShop() {
        // Before the detail has loaded, the dialog gets an empty shop name.
        new ShoperDialog(this, detail == null ? "" : detail.getShopName()).showDialog();
    }

    /**
     * Handles taps on the bound views. Subclasses may catch ids first, as CommodityActivity290
     * does for goshop.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.back_image_iv:
            case R.id.commodity_undercarriage:
                // Both back buttons and the off-shelf overlay close the page.
                isFinish();
                break;
            case R.id.goods_title_01:
                scrollToBlock(null, 1);
                break;
            case R.id.goods_title_02:
                scrollToBlock(goods_detail_layout, 2);
                break;
            case R.id.goods_title_03:
                scrollToBlock(recomend_goods_layout, 3);
                break;
            case R.id.return_top:
                commodityScroll.smoothScrollTo(0, 0);
                break;
            case R.id.commodity_collection:
                collect();
                break;
            case R.id.commodity_share:
                buyHelper.buyOrShare(goods, 1);
                break;
            case R.id.commodity_btn:
            case R.id.commodity_discount_btn:
                buyHelper.buyOrShare(goods, 0);
                break;
            case R.id.commodity_main:
                // Sends the GoMain success event through InternalMessage, then closes this page.
                InternalMessage.getInstance().eventMessage(LogicActions.getActionsSuccess("GoMain"), false, 0);
                isFinish();
                break;
            case R.id.commodity_tips_layout:
                // The validity-period toast needs the detail, so taps before it loads do nothing.
                if (detail != null) {
                    toast(getString(R.string.commodity_coupon_period, detail.getStartTime(), detail.getEndTime()));
                }
                break;
            case R.id.commodity_mask:
                commodity_mask.setVisibility(View.GONE);
                break;
            case R.id.look_more_layout:
                lookMore();
                break;
            // goods_title_layout 只挡住点击；commodity_video 没有视频数据，一直隐藏
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // The dialog is dismissed on every reply, success or failure, to pair with the showDialog
        // in load and collect.
        dismissDialog();
        if (msg.what == LogicActions.GoodsDetailSuccess) {
            show((CommodityDetail) msg.obj);
        } else if (msg.what == LogicActions.CollectSuccess) {
            // The Collect reply carries the new collect id, which is kept so the next tap cancels
            // the collection.
            collectid = (String) msg.obj;
            showCollect();
        } else if (msg.what == LogicActions.CancelListCollectionSuccess) {
            collectid = "";
            showCollect();
            toast((String) msg.obj);
        } else if (msg.what == LogicActions.Failed) {
            // Server failures carry an org.json JSONObject and network failures carry a String.
            // Other failure kinds show nothing.
            if (msg.arg1 == NetworkRequest.FAILED_SERVER) {
                toast(((org.json.JSONObject) msg.obj).optString("msgstr"));
            } else if (msg.arg1 == NetworkRequest.FAILED_NETWORK) {
                toast((String) msg.obj);
            }
        }
    }

    @Override
    public void mainMessage(Message msg) {
    }

    @Override
    public void childMessage(Message msg) {
    }

    @Override
    protected void onDestroy() {
        // Stops auto-turning, which show may have started, before teardown.
        commodityBanner.stopTurning();
        super.onDestroy();
    }
}
