/*
 * Wires the widgets of a layout into the fields of a CommodityActivity290, or a subclass of it,
 * and sends taps on selected widgets to the activity's single onViewClicked handler, using
 * ButterKnife's older ViewBinder API. bind looks up each widget by resource id through the
 * supplied Finder and checks its type with castView. It stores each widget on the target, and for
 * clickable widgets it also attaches a DebouncingOnClickListener that passes the tapped view on.
 * unbind later sets every field that bind assigned back to null. bind must run once the layout
 * holding all these ids exists and before anything reads the fields, and unbind comes after bind.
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
import com.tencent.smtt.sdk.WebView;

/**
 * The type parameter lets this one binder serve CommodityActivity290 and its subclasses. The
 * binder writes the fields directly, so every bound field on the activity must be visible from
 * this package and none of them can be private.
 */
public class CommodityActivity290$$ViewBinder<T extends CommodityActivity290> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs top to bottom with no rollback. If a lookup or cast throws part way through, the fields
     * and listeners already set stay in place and the rest stay unset. The source is whatever
     * object the finder searches for ids, and the target is the object whose fields get filled;
     * the two may be the same activity. Every lookup is required, so a layout that lacks any of
     * these ids makes bind fail instead of leaving a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Stored as a plain View with no castView, so the layout may use any widget type for this
        // id without a type error.
        target.bar = (View) finder.findRequiredView(source, R.id.bar, "field 'bar'");
        // Reused for each clickable widget. It holds the found view long enough to cast it into
        // its field and then to attach the listener to that same instance.
        View view;
        // The description string is used only in the error text that findRequiredView raises when
        // the id is absent. It names the method as well because this id also gets a click handler
        // below.
        view = (View) finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        // castView fails if the found view is not a RelativeLayout or a subclass of one. Changing
        // the widget type in the layout therefore means changing the field type too.
        target.back = (RelativeLayout) finder.castView(view, R.id.back, "field 'back'");
        // DebouncingOnClickListener drops a click that arrives before its re-enable step, posted
        // to the main thread after the previous click, has run. That gate is shared by all such
        // listeners, so two quick taps on different widgets here count as one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {

                // Every clickable widget in this method passes the tapped view to the same
                // onViewClicked, so that method has to tell the views apart itself. A new
                // clickable id added here with no matching case there gives a tap that does
                // nothing.
                target.onViewClicked(clickedView);

            }
        });
        // Follows the same pattern as back. The three goods_title_0N rows and goods_title_layout
        // each fill a LinearLayout field and also pass taps on.
        view = (View) finder.findRequiredView(source, R.id.goods_title_01, "field 'goods_title_01' and method 'onViewClicked'");
        target.goods_title_01 = (LinearLayout) finder.castView(view, R.id.goods_title_01, "field 'goods_title_01'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {

                target.onViewClicked(clickedView);

            }
        });
        // Widgets without a handler are found and cast in one expression, with no local kept,
        // because nothing else is done with them.
        target.title_01 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_01, "field 'title_01'"), R.id.title_01, "field 'title_01'");
        // The field name and the id keep the spelling title_spilt_0N. The R.id constant is the
        // only thing that ties this field to the layout element.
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
        view = (View) finder.findRequiredView(source, R.id.goods_title_layout, "field 'goods_title_layout' and method 'onViewClicked'");
        target.goods_title_layout = (LinearLayout) finder.castView(view, R.id.goods_title_layout, "field 'goods_title_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {

                target.onViewClicked(clickedView);

            }
        });
        // Plain containers like this one are only stored. No listener or other setup is attached
        // to them here.
        target.goods_detail_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.goods_detail_layout, "field 'goods_detail_layout'"), R.id.goods_detail_layout, "field 'goods_detail_layout'");
        target.backImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.back_image, "field 'backImage'"), R.id.back_image, "field 'backImage'");
        target.titleBlock = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_block, "field 'titleBlock'"), R.id.title_block, "field 'titleBlock'");
        // The field type is the WebView from com.tencent.smtt.sdk, not android.webkit.WebView.
        // castView accepts only a layout element of that class or a subclass of it.
        target.web = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.web, "field 'web'"), R.id.web, "field 'web'");
        // castView checks the element against ConvenientBanner from the
        // com.bigkoo.convenientbanner library. The binder only stores it and configures nothing on
        // it.
        target.commodityBanner = (ConvenientBanner) finder.castView((View) finder.findRequiredView(source, R.id.commodity_banner, "field 'commodityBanner'"), R.id.commodity_banner, "field 'commodityBanner'");
        // The ImageView for commodity_video is clickable as well, so taps on it reach
        // onViewClicked with this image view as the argument.
        view = (View) finder.findRequiredView(source, R.id.commodity_video, "field 'commodityVideo' and method 'onViewClicked'");
        target.commodityVideo = (ImageView) finder.castView(view, R.id.commodity_video, "field 'commodityVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {

                target.onViewClicked(clickedView);

            }
        });
        // The run of TextViews that follows (title, discount, money, sales, start and end time) is
        // only found and stored. Nothing in this binder writes text into them.
        target.commodity_check_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_check_iv, "field 'commodity_check_iv'"), R.id.commodity_check_iv, "field 'commodity_check_iv'");
        target.commodityTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_title, "field 'commodityTitle'"), R.id.commodity_title, "field 'commodityTitle'");
        target.commodityDiscount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_discount, "field 'commodityDiscount'"), R.id.commodity_discount, "field 'commodityDiscount'");
        target.commodityMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_money, "field 'commodityMoney'"), R.id.commodity_money, "field 'commodityMoney'");
        target.commoditySales = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_sales, "field 'commoditySales'"), R.id.commodity_sales, "field 'commoditySales'");
        target.commodityDiscountText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_discount_text, "field 'commodityDiscountText'"), R.id.commodity_discount_text, "field 'commodityDiscountText'");
        target.commodityStartTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_start_time, "field 'commodityStartTime'"), R.id.commodity_start_time, "field 'commodityStartTime'");
        target.commodityEndTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_end_time, "field 'commodityEndTime'"), R.id.commodity_end_time, "field 'commodityEndTime'");
        // The clickable element is the LinearLayout commodity_discount_btn. Its label
        // commodity_discount_btn_text is bound further down without a handler of its own, so
        // onViewClicked receives this container and never the label.
        view = (View) finder.findRequiredView(source, R.id.commodity_discount_btn, "field 'commodityDiscountBtn' and method 'onViewClicked'");
        target.commodityDiscountBtn = (LinearLayout) finder.castView(view, R.id.commodity_discount_btn, "field 'commodityDiscountBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {

                target.onViewClicked(clickedView);

            }
        });
        // The recommendation text and its LinearLayout are stored without listeners. Any tap
        // behaviour for them has to be set up outside this binder.
        target.commodityRecommendText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_recommend_text, "field 'commodityRecommendText'"), R.id.commodity_recommend_text, "field 'commodityRecommendText'");
        target.commodityRecommend = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.commodity_recommend, "field 'commodityRecommend'"), R.id.commodity_recommend, "field 'commodityRecommend'");
        target.commodityShopAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_avatar, "field 'commodityShopAvatar'"), R.id.commodity_shop_avatar, "field 'commodityShopAvatar'");
        target.commodityShopName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_name, "field 'commodityShopName'"), R.id.commodity_shop_name, "field 'commodityShopName'");
        target.commodityShopOneText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_one_text, "field 'commodityShopOneText'"), R.id.commodity_shop_one_text, "field 'commodityShopOneText'");
        target.commodityShopOneEvaluate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_one_evaluate, "field 'commodityShopOneEvaluate'"), R.id.commodity_shop_one_evaluate, "field 'commodityShopOneEvaluate'");
        target.commodityShopTwoText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_two_text, "field 'commodityShopTwoText'"), R.id.commodity_shop_two_text, "field 'commodityShopTwoText'");
        target.commodityShopTwoEvaluate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_two_evaluate, "field 'commodityShopTwoEvaluate'"), R.id.commodity_shop_two_evaluate, "field 'commodityShopTwoEvaluate'");
        target.commodityShopThreeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_three_text, "field 'commodityShopThreeText'"), R.id.commodity_shop_three_text, "field 'commodityShopThreeText'");
        target.commodityShopThreeEvaluate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_three_evaluate, "field 'commodityShopThreeEvaluate'"), R.id.commodity_shop_three_evaluate, "field 'commodityShopThreeEvaluate'");
        target.commodity_shop_one_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_one_title, "field 'commodity_shop_one_title'"), R.id.commodity_shop_one_title, "field 'commodity_shop_one_title'");
        target.commodity_shop_two_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_two_title, "field 'commodity_shop_two_title'"), R.id.commodity_shop_two_title, "field 'commodity_shop_two_title'");
        target.commodity_shop_three_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_three_title, "field 'commodity_shop_three_title'"), R.id.commodity_shop_three_title, "field 'commodity_shop_three_title'");
        // The shop avatar, name and the three text, evaluate and title groups above, along with
        // this layout, are all plain fields. If one of their ids is missing from the layout, bind
        // stops at that line.
        target.commodityShopLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_layout, "field 'commodityShopLayout'"), R.id.commodity_shop_layout, "field 'commodityShopLayout'");
        target.comment_layout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.comment_layout, "field 'comment_layout'"), R.id.comment_layout, "field 'comment_layout'");
        target.recomend_goods_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.recomend_goods_layout, "field 'recomend_goods_layout'"), R.id.recomend_goods_layout, "field 'recomend_goods_layout'");
        // Only the RecyclerView reference is stored here, with no adapter or layout manager. Both
        // have to be supplied elsewhere before the list can show any items.
        target.commodityShopRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_shop_recycler, "field 'commodityShopRecycler'"), R.id.commodity_shop_recycler, "field 'commodityShopRecycler'");
        target.commodityCollectionText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_collection_text, "field 'commodityCollectionText'"), R.id.commodity_collection_text, "field 'commodityCollectionText'");
        // commodity_collection_text and commodity_collection_image are bound as separate plain
        // fields, and only this container passes taps on.
        view = (View) finder.findRequiredView(source, R.id.commodity_collection, "field 'commodityCollection' and method 'onViewClicked'");
        target.commodityCollection = (LinearLayout) finder.castView(view, R.id.commodity_collection, "field 'commodityCollection'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {

                target.onViewClicked(clickedView);

            }
        });
        // commodity_main, commodity_share and commodity_btn follow the same clickable pattern.
        // Their order here does not matter, because each one only sets its own field and a
        // listener on its own view.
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
        // ScaleLayout is a project view class. castView accepts the element only if the layout
        // declares coupon_layout as that class or a subclass of it.
        target.coupon_layout = (ScaleLayout) finder.castView((View) finder.findRequiredView(source, R.id.coupon_layout, "field 'coupon_layout'"), R.id.coupon_layout, "field 'coupon_layout'");
        // returnTop is an ImageView that both fills its field and passes taps to onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.return_top, "field 'returnTop' and method 'onViewClicked'");
        target.returnTop = (ImageView) finder.castView(view, R.id.return_top, "field 'returnTop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {

                target.onViewClicked(clickedView);

            }
        });
        // The cast requires the layout element for commodity_scroll to be an ObserveScrollView,
        // the project's own scroll class, or a subclass of it.
        target.commodityScroll = (ObserveScrollView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_scroll, "field 'commodityScroll'"), R.id.commodity_scroll, "field 'commodityScroll'");
        target.commodityCollectionImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_collection_image, "field 'commodityCollectionImage'"), R.id.commodity_collection_image, "field 'commodityCollectionImage'");
        target.commodityEstimateTwo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_estimate_two, "field 'commodityEstimateTwo'"), R.id.commodity_estimate_two, "field 'commodityEstimateTwo'");
        target.commodityTipsText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_tips_text, "field 'commodityTipsText'"), R.id.commodity_tips_text, "field 'commodityTipsText'");
        // commodityTipsText above is only stored, while taps are taken by its container
        // commodity_tips_layout.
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
        // commodityUndercarriage is found like the others but never passed through castView. The
        // View returned here is assigned directly on the next line.
        view = (View) finder.findRequiredView(source, R.id.commodity_undercarriage, "field 'commodityUndercarriage' and method 'onViewClicked'");
        // Assigned without a type check, so this compiles only while the field is declared as View
        // or a supertype of it.
        target.commodityUndercarriage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {

                target.onViewClicked(clickedView);

            }
        });
        target.commodity_save_money = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_save_money, "field 'commodity_save_money'"), R.id.commodity_save_money, "field 'commodity_save_money'");
        target.commodity_estimate_two_sub = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_estimate_two_sub, "field 'commodity_estimate_two_sub'"), R.id.commodity_estimate_two_sub, "field 'commodity_estimate_two_sub'");
        target.commodity_btn_text_sub = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_btn_text_sub, "field 'commodity_btn_text_sub'"), R.id.commodity_btn_text_sub, "field 'commodity_btn_text_sub'");
        // commodity_mask is a RelativeLayout that passes taps on, and a tap on it hands the mask
        // view itself to onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.commodity_mask, "field 'commodity_mask' and method 'onViewClicked'");
        target.commodity_mask = (RelativeLayout) finder.castView(view, R.id.commodity_mask, "field 'commodity_mask'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {

                target.onViewClicked(clickedView);

            }
        });
        // back_image_iv has its own handler. It is separate from backImage, which is found under
        // back_image and has none.
        view = (View) finder.findRequiredView(source, R.id.back_image_iv, "field 'back_image_iv' and method 'onViewClicked'");
        target.back_image_iv = (ImageView) finder.castView(view, R.id.back_image_iv, "field 'back_image_iv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {

                target.onViewClicked(clickedView);

            }
        });
        target.commodity_save_money_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.commodity_save_money_layout, "field 'commodity_save_money_layout'"), R.id.commodity_save_money_layout, "field 'commodity_save_money_layout'");
        // look_more_layout passes taps on, while look_more_title, bound a few lines below, is only
        // stored.
        view = (View) finder.findRequiredView(source, R.id.look_more_layout, "field 'look_more_layout' and method 'onViewClicked'");
        target.look_more_layout = (LinearLayout) finder.castView(view, R.id.look_more_layout, "field 'look_more_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {

                target.onViewClicked(clickedView);

            }
        });
        target.commodity_save_money_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_save_money_title, "field 'commodity_save_money_title'"), R.id.commodity_save_money_title, "field 'commodity_save_money_title'");
        // Each field name and its R.id constant are matched only by the line that binds them.
        // Renaming either side means editing that line, or bind stops compiling.
        target.quanhou_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.quanhou_title, "field 'quanhou_title'"), R.id.quanhou_title, "field 'quanhou_title'");
        target.goshop_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goshop_title, "field 'goshop_title'"), R.id.goshop_title, "field 'goshop_title'");
        target.commodity_sales_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commodity_sales_title, "field 'commodity_sales_title'"), R.id.commodity_sales_title, "field 'commodity_sales_title'");
        target.recommendtv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recommendtv, "field 'recommendtv'"), R.id.recommendtv, "field 'recommendtv'");
        target.look_more_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.look_more_title, "field 'look_more_title'"), R.id.look_more_title, "field 'look_more_title'");
        target.goods_detail_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_detail_tv, "field 'goods_detail_tv'"), R.id.goods_detail_tv, "field 'goods_detail_tv'");
        target.recommend_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_title, "field 'recommend_title'"), R.id.recommend_title, "field 'recommend_title'");
        target.upgrade_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.upgrade_title, "field 'upgrade_title'"), R.id.upgrade_title, "field 'upgrade_title'");
        target.lijiupgrade = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.lijiupgrade, "field 'lijiupgrade'"), R.id.lijiupgrade, "field 'lijiupgrade'");
        // goshop is the last clickable widget, and like all the others it goes to onViewClicked.
        // goshop_title is stored only as a text field.
        view = (View) finder.findRequiredView(source, R.id.goshop, "field 'goshop' and method 'onViewClicked'");
        target.goshop = (LinearLayout) finder.castView(view, R.id.goshop, "field 'goshop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {

                target.onViewClicked(clickedView);

            }
        });
    }

    /**
     * Clears each field that bind assigned, in the same order. The click listeners set in bind are
     * not removed; they stay on their views and each one still holds target.
     */
    @Override
    public void unbind(T target) {
        // Any code that runs after unbind and reads these fields has to cope with null.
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
        // This only drops the field reference. Nothing here destroys or detaches the WebView.
        target.web = null;
        target.commodityBanner = null;
        target.commodityVideo = null;
        target.commodity_check_iv = null;
        target.commodityTitle = null;
        target.commodityDiscount = null;
        target.commodityMoney = null;
        target.commoditySales = null;
        target.commodityDiscountText = null;
        target.commodityStartTime = null;
        target.commodityEndTime = null;
        target.commodityDiscountBtn = null;
        target.commodityRecommendText = null;
        target.commodityRecommend = null;
        target.commodityShopAvatar = null;
        target.commodityShopName = null;
        target.commodityShopOneText = null;
        target.commodityShopOneEvaluate = null;
        target.commodityShopTwoText = null;
        target.commodityShopTwoEvaluate = null;
        target.commodityShopThreeText = null;
        target.commodityShopThreeEvaluate = null;
        target.commodity_shop_one_title = null;
        target.commodity_shop_two_title = null;
        target.commodity_shop_three_title = null;
        target.commodityShopLayout = null;
        target.comment_layout = null;
        target.recomend_goods_layout = null;
        target.commodityShopRecycler = null;
        target.commodityCollectionText = null;
        target.commodityCollection = null;
        target.commodity_main = null;
        target.commodityShare = null;
        target.commodityBtn = null;
        target.commodityTable = null;
        target.coupon_layout = null;
        target.returnTop = null;
        target.commodityScroll = null;
        target.commodityCollectionImage = null;
        target.commodityEstimateTwo = null;
        target.commodityTipsText = null;
        target.commodityTipsLayout = null;
        target.commodityDiscountBtnText = null;
        target.commodityBtnText = null;
        // Cleared like the rest, even though bind stored it as a plain View without a cast.
        target.commodityUndercarriage = null;
        target.commodity_save_money = null;
        target.commodity_estimate_two_sub = null;
        target.commodity_btn_text_sub = null;
        target.commodity_mask = null;
        target.back_image_iv = null;
        target.commodity_save_money_layout = null;
        target.look_more_layout = null;
        target.commodity_save_money_title = null;
        target.quanhou_title = null;
        target.goshop_title = null;
        target.commodity_sales_title = null;
        target.recommendtv = null;
        target.look_more_title = null;
        target.goods_detail_tv = null;
        target.recommend_title = null;
        target.upgrade_title = null;
        target.lijiupgrade = null;
        // goshop is the last field bind sets, so after this line every bound field is null.
        target.goshop = null;
    }
}
