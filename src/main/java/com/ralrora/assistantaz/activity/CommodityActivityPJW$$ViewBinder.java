/*
 * Looks up each widget of the commodity screen by resource id in the given source, stores it in a
 * matching field of the target activity, and attaches click handlers to seventeen of those views.
 * Every handler forwards to the single target.onViewClicked method, so the activity tells taps
 * apart by the clicked view's id. bind must run after the layout is in place and before the
 * activity reads any of these fields. unbind later sets all seventy-seven fields back to null,
 * mirroring the order used by bind.
 */
package com.ralrora.assistantaz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.ObserveScrollView;
import com.ralrora.assistantaz.view.ScaleLayout;

/**
 * Binds views into any CommodityActivityPJW or subclass, fixed by the type parameter T. Because
 * fields are assigned directly from this class, every bound field on the activity must be at least
 * package visible; a private field would not compile here. The Finder hides whether source is an
 * activity, a view or a dialog, so the same lookup code serves each case.
 */
public class CommodityActivityPJW$$ViewBinder<T extends CommodityActivityPJW> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Stored as a plain View with no castView check, so any widget class in the layout is
        // accepted for this id.
        target.bar = (View) finder.findRequiredView(source, R.id.bar, "field 'bar'");
        // Shared local reused for each clickable view: it holds the looked-up view just long
        // enough to cast it into its field and then attach a listener to that same instance.
        View view;
        // findRequiredView fails with an IllegalStateException when the id is absent from source.
        // The description string only feeds that error message, which is why it names both the
        // field and the click method it serves.
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        // castView checks that the found view really is the declared widget class and turns a
        // ClassCastException into an IllegalStateException carrying the same field description, so
        // a layout/field type mismatch is reported by name.
        target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
        // DebouncingOnClickListener keeps one enabled flag shared by every instance and re-enables
        // it through a post to the view's message queue. A second tap before that post runs, even
        // on a different bound view, is dropped. Reassigning view later does not affect this
        // listener, since it reads the tapped view from its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the tapped view itself, so onViewClicked can switch on
                // clickedView.getId() to choose the action for back and for every other clickable
                // view below.
                target.onViewClicked(clickedView);
            }
        });
        // First of three tab-style containers, each followed by its own title and spilt text
        // views. All three report clicks to the same handler as the others.
        view = (View) finder.findRequiredView(source, R.id.goods_title_01, "field 'goods_title_01' and method 'onViewClicked'");
        target.goods_title_01 = (LinearLayout) finder.castView(view, R.id.goods_title_01, "field 'goods_title_01'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views that only need a reference skip the shared local: lookup and cast happen in a
        // single expression, and no listener is attached.
        target.title_01 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_01, "field 'title_01'"), R.id.title_01, "field 'title_01'");
        target.title_spilt_01 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_spilt_01, "field 'title_spilt_01'"), R.id.title_spilt_01, "field 'title_spilt_01'");
        view = (View) finder.findRequiredView(source, R.id.goods_title_02, "field 'goods_title_02' and method 'onViewClicked'");
        target.goods_title_02 = (LinearLayout) finder.castView(view, R.id.goods_title_02, "field 'goods_title_02'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.title_02 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_02, "field 'title_02'"), R.id.title_02, "field 'title_02'");
        target.title_spilt_02 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_spilt_02, "field 'title_spilt_02'"), R.id.title_spilt_02, "field 'title_spilt_02'");
        // Same pattern as the first two tabs; together with goods_title_layout these four
        // containers make up the clickable title area bound in this stretch.
        view = (View) finder.findRequiredView(source, R.id.goods_title_03, "field 'goods_title_03' and method 'onViewClicked'");
        target.goods_title_03 = (LinearLayout) finder.castView(view, R.id.goods_title_03, "field 'goods_title_03'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.title_03 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_03, "field 'title_03'"), R.id.title_03, "field 'title_03'");
        target.title_spilt_03 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_spilt_03, "field 'title_spilt_03'"), R.id.title_spilt_03, "field 'title_spilt_03'");
        // The enclosing title layout also gets a listener, so taps on it reach onViewClicked with
        // this container's id rather than a tab's id.
        view = (View) finder.findRequiredView(source, R.id.goods_title_layout, "field 'goods_title_layout' and method 'onViewClicked'");
        target.goods_title_layout = (LinearLayout) finder.castView(view, R.id.goods_title_layout, "field 'goods_title_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.goods_detail_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.goods_detail_layout, "field 'goods_detail_layout'"), R.id.goods_detail_layout, "field 'goods_detail_layout'");
        // The field name and the resource id differ here (backImage versus back_image); the
        // description string follows the field name, so error messages name the Java field rather
        // than the id.
        target.backImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.back_image, "field 'backImage'"), R.id.back_image, "field 'backImage'");
        target.titleBlock = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_block, "field 'titleBlock'"), R.id.title_block, "field 'titleBlock'");
        // Cast to the banner widget from the convenientbanner library; the layout must declare
        // that exact class or a subclass, or castView fails.
        target.commodityBanner = (ConvenientBanner) finder.castView((View) finder.findRequiredView(source, R.id.commodity_banner, "field 'commodityBanner'"), R.id.commodity_banner, "field 'commodityBanner'");
        // An ImageView that takes clicks directly, so it is routed through the same handler as the
        // layout containers.
        view = (View) finder.findRequiredView(source, R.id.commodity_video, "field 'commodityVideo' and method 'onViewClicked'");
        target.commodityVideo = (ImageView) finder.castView(view, R.id.commodity_video, "field 'commodityVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.commodity_check_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_check_iv, "field 'commodity_check_iv'"), R.id.commodity_check_iv, "field 'commodity_check_iv'");
        target.commodityTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_title, "field 'commodityTitle'"), R.id.commodity_title, "field 'commodityTitle'");
        target.commodityDiscount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_discount, "field 'commodityDiscount'"), R.id.commodity_discount, "field 'commodityDiscount'");
        target.commodityMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_money, "field 'commodityMoney'"), R.id.commodity_money, "field 'commodityMoney'");
        target.commoditySales = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_sales, "field 'commoditySales'"), R.id.commodity_sales, "field 'commoditySales'");
        target.month_sales = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.month_sales, "field 'month_sales'"), R.id.month_sales, "field 'month_sales'");
        target.commodityDiscountText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_discount_text, "field 'commodityDiscountText'"), R.id.commodity_discount_text, "field 'commodityDiscountText'");
        target.commodityStartTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_start_time, "field 'commodityStartTime'"), R.id.commodity_start_time, "field 'commodityStartTime'");
        target.commodityEndTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_end_time, "field 'commodityEndTime'"), R.id.commodity_end_time, "field 'commodityEndTime'");
        // Clickable container; its text child commodityDiscountBtnText is bound separately further
        // down with no listener, so the handler sees this container's id, not the text's.
        view = (View) finder.findRequiredView(source, R.id.commodity_discount_btn, "field 'commodityDiscountBtn' and method 'onViewClicked'");
        target.commodityDiscountBtn = (LinearLayout) finder.castView(view, R.id.commodity_discount_btn, "field 'commodityDiscountBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.commodityRecommendText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_recommend_text, "field 'commodityRecommendText'"), R.id.commodity_recommend_text, "field 'commodityRecommendText'");
        target.commodityRecommend = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.commodity_recommend, "field 'commodityRecommend'"), R.id.commodity_recommend, "field 'commodityRecommend'");
        target.commodityShopAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_avatar, "field 'commodityShopAvatar'"), R.id.commodity_shop_avatar, "field 'commodityShopAvatar'");
        target.commodityShopName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_name, "field 'commodityShopName'"), R.id.commodity_shop_name, "field 'commodityShopName'");
        target.commodityShopLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_layout, "field 'commodityShopLayout'"), R.id.commodity_shop_layout, "field 'commodityShopLayout'");
        // The resource id coupon_layout is bound into the field commodity_discount_layout, typed
        // as the project's ScaleLayout; renaming either the field or the id means updating both
        // the lookup and the description.
        target.commodity_discount_layout = (ScaleLayout) finder.castView((View) finder.findRequiredView(source, R.id.coupon_layout, "field 'commodity_discount_layout'"), R.id.coupon_layout, "field 'commodity_discount_layout'");
        target.recomend_goods_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.recomend_goods_layout, "field 'recomend_goods_layout'"), R.id.recomend_goods_layout, "field 'recomend_goods_layout'");
        // Both recycler views are only looked up here; bind sets no adapter or layout manager, so
        // the target has to configure them itself after binding.
        target.commodity_recommend_recycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_recommend_recycler, "field 'commodity_recommend_recycler'"), R.id.commodity_recommend_recycler, "field 'commodity_recommend_recycler'");
        target.commodityShopRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_recycler, "field 'commodityShopRecycler'"), R.id.commodity_shop_recycler, "field 'commodityShopRecycler'");
        target.commodityCollectionText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_collection_text, "field 'commodityCollectionText'"), R.id.commodity_collection_text, "field 'commodityCollectionText'");
        // Clickable collection container. Its label commodityCollectionText and its image
        // commodityCollectionImage are bound as plain references, so only the container reports
        // taps.
        view = (View) finder.findRequiredView(source, R.id.commodity_collection, "field 'commodityCollection' and method 'onViewClicked'");
        target.commodityCollection = (LinearLayout) finder.castView(view, R.id.commodity_collection, "field 'commodityCollection'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // commodity_main, commodityShare and commodityBtn each get their own listener instance,
        // all forwarding to the same handler.
        view = (View) finder.findRequiredView(source, R.id.commodity_main, "field 'commodity_main' and method 'onViewClicked'");
        target.commodity_main = (LinearLayout) finder.castView(view, R.id.commodity_main, "field 'commodity_main'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.commodity_share, "field 'commodityShare' and method 'onViewClicked'");
        target.commodityShare = (LinearLayout) finder.castView(view, R.id.commodity_share, "field 'commodityShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.commodity_btn, "field 'commodityBtn' and method 'onViewClicked'");
        target.commodityBtn = (LinearLayout) finder.castView(view, R.id.commodity_btn, "field 'commodityBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.commodityTable = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.commodity_table, "field 'commodityTable'"), R.id.commodity_table, "field 'commodityTable'");
        // ImageView that takes clicks directly, the same as commodityVideo.
        view = (View) finder.findRequiredView(source, R.id.return_top, "field 'returnTop' and method 'onViewClicked'");
        target.returnTop = (ImageView) finder.castView(view, R.id.return_top, "field 'returnTop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Cast to the project's ObserveScrollView; a plain ScrollView in the layout would pass the
        // lookup but fail this cast.
        target.commodityScroll = (ObserveScrollView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_scroll, "field 'commodityScroll'"), R.id.commodity_scroll, "field 'commodityScroll'");
        target.commodityCollectionImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_collection_image, "field 'commodityCollectionImage'"), R.id.commodity_collection_image, "field 'commodityCollectionImage'");
        target.commodityEstimateTwo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_estimate_two, "field 'commodityEstimateTwo'"), R.id.commodity_estimate_two, "field 'commodityEstimateTwo'");
        target.commodityTipsText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_tips_text, "field 'commodityTipsText'"), R.id.commodity_tips_text, "field 'commodityTipsText'");
        // Clickable tips container; its text commodityTipsText was bound just above without a
        // listener.
        view = (View) finder.findRequiredView(source, R.id.commodity_tips_layout, "field 'commodityTipsLayout' and method 'onViewClicked'");
        target.commodityTipsLayout = (LinearLayout) finder.castView(view, R.id.commodity_tips_layout, "field 'commodityTipsLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.commodityDiscountBtnText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_discount_btn_text, "field 'commodityDiscountBtnText'"), R.id.commodity_discount_btn_text, "field 'commodityDiscountBtnText'");
        target.commodityBtnText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_btn_text, "field 'commodityBtnText'"), R.id.commodity_btn_text, "field 'commodityBtnText'");
        // Unlike every other clickable view, this one is assigned without castView, so the field
        // gets the raw View and no type check is made.
        view = (View) finder.findRequiredView(source, R.id.commodity_undercarriage, "field 'commodityUndercarriage' and method 'onViewClicked'");
        target.commodityUndercarriage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // From here the remaining text views are reference-only, except look_more_layout,
        // commodity_mask and back_image_iv, which take clicks.
        target.commodity_save_money = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_save_money, "field 'commodity_save_money'"), R.id.commodity_save_money, "field 'commodity_save_money'");
        target.commodity_estimate_two_sub = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_estimate_two_sub, "field 'commodity_estimate_two_sub'"), R.id.commodity_estimate_two_sub, "field 'commodity_estimate_two_sub'");
        target.commodity_btn_text_sub = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_btn_text_sub, "field 'commodity_btn_text_sub'"), R.id.commodity_btn_text_sub, "field 'commodity_btn_text_sub'");
        target.comment_layout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.comment_layout, "field 'comment_layout'"), R.id.comment_layout, "field 'comment_layout'");
        target.commodityShopOneText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_one_text, "field 'commodityShopOneText'"), R.id.commodity_shop_one_text, "field 'commodityShopOneText'");
        target.commodityShopOneEvaluate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_one_evaluate, "field 'commodityShopOneEvaluate'"), R.id.commodity_shop_one_evaluate, "field 'commodityShopOneEvaluate'");
        target.commodityShopTwoText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_two_text, "field 'commodityShopTwoText'"), R.id.commodity_shop_two_text, "field 'commodityShopTwoText'");
        target.commodityShopTwoEvaluate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_two_evaluate, "field 'commodityShopTwoEvaluate'"), R.id.commodity_shop_two_evaluate, "field 'commodityShopTwoEvaluate'");
        target.commodityShopThreeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_three_text, "field 'commodityShopThreeText'"), R.id.commodity_shop_three_text, "field 'commodityShopThreeText'");
        target.commodityShopThreeEvaluate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_three_evaluate, "field 'commodityShopThreeEvaluate'"), R.id.commodity_shop_three_evaluate, "field 'commodityShopThreeEvaluate'");
        // The three shop title views are bound after the three text/evaluate pairs; the order only
        // matters when a missing id stops bind partway.
        target.commodity_shop_one_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_one_title, "field 'commodity_shop_one_title'"), R.id.commodity_shop_one_title, "field 'commodity_shop_one_title'");
        target.commodity_shop_two_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_two_title, "field 'commodity_shop_two_title'"), R.id.commodity_shop_two_title, "field 'commodity_shop_two_title'");
        target.commodity_shop_three_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_three_title, "field 'commodity_shop_three_title'"), R.id.commodity_shop_three_title, "field 'commodity_shop_three_title'");
        target.recommend_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_title, "field 'recommend_title'"), R.id.recommend_title, "field 'recommend_title'");
        target.upgrade_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.upgrade_title, "field 'upgrade_title'"), R.id.upgrade_title, "field 'upgrade_title'");
        // Names such as lijiupgrade and quanhou_title are used exactly as the layout ids spell
        // them; the field, the id and the description must all match.
        target.lijiupgrade = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.lijiupgrade, "field 'lijiupgrade'"), R.id.lijiupgrade, "field 'lijiupgrade'");
        target.goods_detail_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_detail_tv, "field 'goods_detail_tv'"), R.id.goods_detail_tv, "field 'goods_detail_tv'");
        target.quanhou_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.quanhou_title, "field 'quanhou_title'"), R.id.quanhou_title, "field 'quanhou_title'");
        // Clickable container whose label look_more_title is bound last, as a reference only.
        view = (View) finder.findRequiredView(source, R.id.look_more_layout, "field 'look_more_layout' and method 'onViewClicked'");
        target.look_more_layout = (LinearLayout) finder.castView(view, R.id.look_more_layout, "field 'look_more_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Cast to RelativeLayout, the same class as back and comment_layout; a tap on it is sent
        // to the shared handler.
        view = (View) finder.findRequiredView(source, R.id.commodity_mask, "field 'commodity_mask' and method 'onViewClicked'");
        target.commodity_mask = (RelativeLayout) finder.castView(view, R.id.commodity_mask, "field 'commodity_mask'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // A separate id from back_image: backImage is reference-only, while back_image_iv takes
        // clicks, so the two must not be swapped in the layout.
        view = (View) finder.findRequiredView(source, R.id.back_image_iv, "field 'back_image_iv' and method 'onViewClicked'");
        target.back_image_iv = (ImageView) finder.castView(view, R.id.back_image_iv, "field 'back_image_iv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.commodity_save_money_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.commodity_save_money_layout, "field 'commodity_save_money_layout'"), R.id.commodity_save_money_layout, "field 'commodity_save_money_layout'");
        target.commodity_save_money_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_save_money_title, "field 'commodity_save_money_title'"), R.id.commodity_save_money_title, "field 'commodity_save_money_title'");
        target.commodity_sales_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_sales_title, "field 'commodity_sales_title'"), R.id.commodity_sales_title, "field 'commodity_sales_title'");
        target.recommendtv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recommendtv, "field 'recommendtv'"), R.id.recommendtv, "field 'recommendtv'");
        // Last lookup; once it returns, every field named in unbind holds a view and all seventeen
        // listeners are attached.
        target.look_more_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.look_more_title, "field 'look_more_title'"), R.id.look_more_title, "field 'look_more_title'");
    }

    /**
     * Sets each field bound above to null, listed in the same order as bind. It does not remove
     * the click listeners, which stay on the views and keep their reference to target.
     */
    @Override
    public void unbind(T target) {
        // Any field added to bind needs a matching line here, or it keeps its view after unbind.
        target.bar = null;
        target.back = null;
        target.goods_title_01 = null;
        target.title_01 = null;
        target.title_spilt_01 = null;
        target.goods_title_02 = null;
        target.title_02 = null;
        target.title_spilt_02 = null;
        target.goods_title_03 = null;
        target.title_03 = null;
        target.title_spilt_03 = null;
        target.goods_title_layout = null;
        target.goods_detail_layout = null;
        target.backImage = null;
        target.titleBlock = null;
        target.commodityBanner = null;
        target.commodityVideo = null;
        target.commodity_check_iv = null;
        target.commodityTitle = null;
        target.commodityDiscount = null;
        target.commodityMoney = null;
        target.commoditySales = null;
        target.month_sales = null;
        target.commodityDiscountText = null;
        target.commodityStartTime = null;
        target.commodityEndTime = null;
        target.commodityDiscountBtn = null;
        target.commodityRecommendText = null;
        target.commodityRecommend = null;
        target.commodityShopAvatar = null;
        target.commodityShopName = null;
        target.commodityShopLayout = null;
        target.commodity_discount_layout = null;
        target.recomend_goods_layout = null;
        target.commodity_recommend_recycler = null;
        target.commodityShopRecycler = null;
        target.commodityCollectionText = null;
        target.commodityCollection = null;
        target.commodity_main = null;
        target.commodityShare = null;
        target.commodityBtn = null;
        target.commodityTable = null;
        target.returnTop = null;
        target.commodityScroll = null;
        target.commodityCollectionImage = null;
        target.commodityEstimateTwo = null;
        target.commodityTipsText = null;
        target.commodityTipsLayout = null;
        target.commodityDiscountBtnText = null;
        target.commodityBtnText = null;
        // Cleared like the others even though bind stored it without a cast.
        target.commodityUndercarriage = null;
        target.commodity_save_money = null;
        target.commodity_estimate_two_sub = null;
        target.commodity_btn_text_sub = null;
        target.comment_layout = null;
        target.commodityShopOneText = null;
        target.commodityShopOneEvaluate = null;
        target.commodityShopTwoText = null;
        target.commodityShopTwoEvaluate = null;
        target.commodityShopThreeText = null;
        target.commodityShopThreeEvaluate = null;
        target.commodity_shop_one_title = null;
        target.commodity_shop_two_title = null;
        target.commodity_shop_three_title = null;
        target.recommend_title = null;
        target.upgrade_title = null;
        target.lijiupgrade = null;
        target.goods_detail_tv = null;
        target.quanhou_title = null;
        target.look_more_layout = null;
        target.commodity_mask = null;
        target.back_image_iv = null;
        target.commodity_save_money_layout = null;
        target.commodity_save_money_title = null;
        target.commodity_sales_title = null;
        target.recommendtv = null;
        // Last field; after this every bound reference on the target is null, and reading one
        // throws a NullPointerException until bind runs again.
        target.look_more_title = null;
    }
}
