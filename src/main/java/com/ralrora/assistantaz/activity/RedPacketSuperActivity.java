/*
 * Shows the super red packet screen: a grid of hourly packet slots, an advert grid, a scrolling
 * ticker and a countdown to the next round, all filled by the two POSTs that httppost sends.
 * Responses come back through handlerMessage, which updates the views and stores serverRandom,
 * superRedPackageNum, ruleContent and firstBuy for later clicks. A claim goes from a dialog to
 * loadAd, which plays a rewarded video. Only after the SDK verifies the reward does onClose send
 * an MD5 signature through receiveRedPackage. Its success reply shows the amount and triggers a
 * fresh httppost, and pull-to-refresh also calls httppost.
 */
package com.ralrora.assistantaz.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTCustomController;
import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTVfConfig;
import com.bykv.vk.openvk.TTVfConstant;
import com.bykv.vk.openvk.TTVfManager;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.adapter.RedPacketAdapter;
import com.ralrora.assistantaz.adapter.RedPacketLimitScrollViewAdapter;
import com.ralrora.assistantaz.adapter.RedPacketSuperAdapter;
import com.ralrora.assistantaz.bean.Banner;
import com.ralrora.assistantaz.bean.H5Link;
import com.ralrora.assistantaz.bean.RedPacketSuperData;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.defined.ObserveScrollView;
import com.ralrora.assistantaz.dialog.RedPacketDialog;
import com.ralrora.assistantaz.dialog.RedPacketGetMnyDialog;
import com.ralrora.assistantaz.dialog.RedPacketSuperRuleDialog;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.GridSpacingItemDecoration;
import com.ralrora.assistantaz.utils.MyLayoutManager;
import com.ralrora.assistantaz.utils.ToastUtil;
import com.ralrora.assistantaz.utils.Utils;
import com.ralrora.assistantaz.view.CountDownTimerView;
import com.ralrora.assistantaz.view.LimitScrollerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

//超级大红包
public class RedPacketSuperActivity extends BaseActivity implements PtrHandler {
    /**
     * Static reference to the live instance, set in onCreate and cleared in onDestroy, so it is
     * null while no instance exists.
     */
    public static RedPacketSuperActivity redPacketSuperActivity;

    TextView reward_jilu;//奖励记录
    LinearLayout back;//返回
    TextView rule_btn;//规则
    TextView next_give_money;//下次金额
    TextView jinri_red_num;//奖励个数
    ImageView super_rp;//超级领取
    TextView jinri_money_title;//标题1
    TextView jinri_red_numtitle;//标题2
    RelativeLayout red_packet_num_layout;//个数显示布局
    TextView red_packet_num;//领取个数

    TextView has_get_num;//已领个数
    CountDownTimerView red_packet_timerview;//倒计时
    PtrClassicFrameLayout loadMorePtrFrame;
    ObserveScrollView fragment_five_scroll;
    TextPaint tp;
    TextView bottom_invite_title2;

    RedPacketSuperRuleDialog redPacketSuperRuleDialog = null;
    RedPacketDialog redPacketDialog = null;
    RedPacketGetMnyDialog redPacketGetMnyDialog = null;
    LimitScrollerView limitScrollerView;
    RedPacketLimitScrollViewAdapter limitScrollViewAdapter;
    RelativeLayout limitScroll_layout;//跑马灯布局


    RecyclerView redpacket_detail_recycler;
    RecyclerView redpacket_detail_ad_recycler;
    RedPacketSuperAdapter redPacketDetailAdapter;
    RedPacketAdapter redPacketAdapter;
    View bar;
    /**
     * Rule text from the last init response, shown by the rule dialog. It stays empty until the
     * first response arrives.
     */
    private String ruleContent = "";
    /**
     * Replaced on every init response. onClose signs claims with whatever value was last received,
     * so a claim made before any response would sign with 0.
     */
    private int serverRandom = 0;//服务端随机数，用于领取签名
    /**
     * Set just before loadAd by whichever dialog path started the claim. It is read after the
     * video, to choose the signature delimiters, and on the success reply, to choose which screen
     * to show.
     */
    private int redType = 0;//红包类型：0 整点红包，1 超级红包
    /**
     * Taken from the init response. super_rp taps are ignored while this is zero.
     */
    private int superRedPackageNum = 0;//可领取的超级红包个数
    /**
     * hour and mny hold the slot last tapped in the grid and are passed on to
     * RedPacketCommomDetailActivity.
     */
    private int hour = 0;
    private String mny = "0.0";
    //*******************穿山甲********************/
    private TTVfNative mTTAdNative;
    TTVfManager ttAdManager;
    /**
     * Slot list from the last init response. It is replaced only when the response carries a
     * non-null list.
     */
    ArrayList<RedPacketSuperData.Slot> dataList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacket_super);
        // Binding must come before any widget access below, because every widget field stays null
        // until ButterKnife assigns it.
        ButterKnife.bind(this);
        redPacketSuperActivity = this;
        // Below Lollipop the status bar placeholder is hidden. Otherwise, once a status bar height
        // is known, the placeholder takes exactly that height so the content starts below the bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            bar.setVisibility(View.GONE);
        }
        if(Variable.statusBarHeight > 0){
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bar.getLayoutParams(); //取控件当前的布局参数
            linearParams.height = Variable.statusBarHeight;// 控件的高设为状态栏高度
            bar.setLayoutParams(linearParams); //使设置好的布局参数应用到控件上
        }
        // The SDK is initialised here because getVfManager at the end of onCreate needs it
        // initialised first.
        TTVfSdk.init(this, buildConfig(this));
        // The two titles and the received count get fake bold through their paints; tp only holds
        // whichever paint is being changed.
        tp = jinri_money_title.getPaint();
        tp.setFakeBoldText(true);
        tp = jinri_red_numtitle.getPaint();
        tp.setFakeBoldText(true);
        tp = has_get_num.getPaint();
        tp.setFakeBoldText(true);
        red_packet_timerview.setColor("#666666");
        red_packet_timerview.setBold();
        limitScrollViewAdapter = new RedPacketLimitScrollViewAdapter();
        limitScrollerView.setDataAdapter(limitScrollViewAdapter);

        //超级大红包
        redpacket_detail_recycler.setLayoutManager(MyLayoutManager.getInstance().LayoutManager(this, 6));
        // Six columns with 10dp gaps. Nested scrolling is disabled so the outer ObserveScrollView
        // scrolls the whole page as one piece.
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(6, Utils.dipToPixel(R.dimen.dp_10), false);
        redpacket_detail_recycler.addItemDecoration(decoration);
        redPacketDetailAdapter = new RedPacketSuperAdapter(this);
        redpacket_detail_recycler.setAdapter(redPacketDetailAdapter);
        redpacket_detail_recycler.setNestedScrollingEnabled(false);
        redPacketDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // hour and mny are recorded before the login check, so they always reflect the
                // last tapped slot, even when the user is sent to log in.
                RedPacketSuperData.Slot packet = (RedPacketSuperData.Slot) adapter.getData().get(position);
                hour = packet.getHour();
                mny=packet.getAmount();
                if(DateStorage.getLoginStatus()){
                    // Status 2 offers the watch-video dialog to claim the slot. Status 3 opens the
                    // detail screen with the slot's hour and amount. Any other status does
                    // nothing.
                    switch (packet.getStatus()){
                        case 2:
                            if(redPacketDialog == null){
                                redPacketDialog = new RedPacketDialog(RedPacketSuperActivity.this);
                            }
                            // The listener is replaced each time the dialog opens, so the shared
                            // redPacketDialog claims an hourly packet (redType 0) when opened from
                            // here and a super packet (redType 1) when opened from super_rp.
                            redPacketDialog.setOnClickListener(new RedPacketDialog.OnBtnClickListener() {
                                @Override
                                public void onLookVideoClick() {
                                    // Login is checked again at tap time, because the session may
                                    // have ended while the dialog was open.
                                    if(DateStorage.getLoginStatus()){
                                        showDialog();
                                        redType=0;
                                        loadAd(Variable.CSJADId, 1);
                                    }else {
                                        startActivity(new Intent(RedPacketSuperActivity.this, LoginActivity.class));
                                    }
                                }
                            });
                            redPacketDialog.showDialog();
                            break;
                        case 3:
                            startActivity(new Intent(RedPacketSuperActivity.this, RedPacketCommomDetailActivity.class).putExtra("hour",hour).putExtra("mny",mny));
                            break;
                    }
                }else {
                    startActivity(new Intent(RedPacketSuperActivity.this, LoginActivity.class));
                }
            }
        });

        //广告列表
        redpacket_detail_ad_recycler.setLayoutManager(MyLayoutManager.getInstance().LayoutManager(this, 2));
        // The advert grid uses two columns and the same 10dp spacing; its data comes from the
        // RedPacketAd response.
        GridSpacingItemDecoration decorationAd = new GridSpacingItemDecoration(2, Utils.dipToPixel(R.dimen.dp_10), false);
        redpacket_detail_ad_recycler.addItemDecoration(decorationAd);
        redPacketAdapter = new RedPacketAdapter(this);
        redpacket_detail_ad_recycler.setAdapter(redPacketAdapter);
        redpacket_detail_ad_recycler.setNestedScrollingEnabled(false);
        redPacketAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Banner banner = (Banner) adapter.getData().get(position);
                // Banner clicks are handed to Utils.getJumpType with the banner's jump type, link,
                // login requirement and id, so the destination is decided by the banner data.
                Utils.getJumpType(RedPacketSuperActivity.this, banner.getJumptype(), banner.getAdvertisementlink(), banner.getNeedlogin(),banner.getAdvertisemenid(),"","");
            }
        });
        // The pull header is configured before the first request, so the refreshComplete call on
        // the init response finds it already attached.
        ptrFrameLayout();
        httppost();
        //穿山甲初始化
        ttAdManager = TTVfSdk.getVfManager();
        ttAdManager.requestPermissionIfNecessary(this);
        // mTTAdNative must exist before loadAd runs. loadAd is only reachable from user taps,
        // which come after onCreate.
        mTTAdNative = ttAdManager.createVfNative(this);
    }

    @Override
    public void handlerMessage(Message msg) {
        // Init response: it refreshes every counter and the timer, and stores the values that
        // later taps and claims depend on.
        if (msg.what == LogicActions.InitSuperRedPackageSuccess) {
            RedPacketSuperData data = (RedPacketSuperData) msg.obj;
            serverRandom = data.getRandom();
            next_give_money.setText("¥" + data.getNext());
            jinri_red_num.setText(data.getTotalAmount()+"");
            firstBuy = data.getFristbuy()+"";
            superRedPackageNum = data.getSuperRedPackageNum();
            bottom_invite_title2.setText("成功邀请好友注册并完成首购奖"+data.getFristbuy()+"元");
            ruleContent = data.getRule();
            // The running timer is stopped before CountDown restarts it, so a refresh replaces the
            // old countdown. If the next time is not after the server time, the timer stays
            // stopped.
            red_packet_timerview.stop();
            // Both times arrive as strings and are parsed to millisecond longs, which is the unit
            // CountDown divides by.
            CountDown(Long.parseLong(data.getServerTime()), Long.parseLong(data.getNextTime()));
            // A positive count shows the active image and a badge with the count. Zero shows the
            // inactive image and hides the badge.
            if(data.getSuperRedPackageNum() > 0){
                super_rp.setImageResource(R.mipmap.redpacket_super);
                red_packet_num_layout.setVisibility(View.VISIBLE);
                red_packet_num.setText(data.getSuperRedPackageNum()+"");
            }else {
                super_rp.setImageResource(R.mipmap.redpacket_super_noget);
                red_packet_num_layout.setVisibility(View.GONE);
            }
            has_get_num.setText(data.getReceiveNum()+"");
            // The ticker is shown only for a non-empty list; null or empty hides its whole layout.
            if(data.getWanningList() != null && data.getWanningList().size() > 0 ){
                limitScroll_layout.setVisibility(View.VISIBLE);
                limitScrollViewAdapter.setDatas(this,data.getWanningList(),limitScrollerView);
            }else {
                limitScroll_layout.setVisibility(View.GONE);
            }
            dataList = data.getRedPacketList();
            // A null slot list leaves the grid showing its previous data.
            if(dataList != null){
                redPacketDetailAdapter.setNewData(dataList);
            }
            // Ends the pull-to-refresh animation whether the refresh was pulled or started in
            // code.
            loadMorePtrFrame.refreshComplete();
        }
        if (msg.what == LogicActions.RedPacketAdSuccess) {
            ArrayList<Banner> redPacketAdDatas = (ArrayList<Banner>) msg.obj;
            // An empty advert list hides the advert grid entirely rather than leaving blank space.
            if(redPacketAdDatas.size() > 0){
                redpacket_detail_ad_recycler.setVisibility(View.VISIBLE);
                redPacketAdapter.setNewData(redPacketAdDatas);
            }else {
                redpacket_detail_ad_recycler.setVisibility(View.GONE);
            }
        }
        if (msg.what == LogicActions.ReceiveRedPackageSuccess) {
            JSONObject jsonObject = (JSONObject) msg.obj;
            // Super packets (redType 1) show the amount in a dialog. Hourly packets open the
            // detail screen, using the hour stored from the tapped slot and the amount from this
            // reply.
            if(redType == 1){
                if (redPacketGetMnyDialog == null){
                    redPacketGetMnyDialog = new RedPacketGetMnyDialog(this);
                }
                redPacketGetMnyDialog.showDialog(jsonObject.optString("amount"));
            }else {
                startActivity(new Intent(RedPacketSuperActivity.this, RedPacketCommomDetailActivity.class).putExtra("hour",hour).putExtra("mny",jsonObject.optString("amount")));
            }
            // Reloads the page after a claim, so the counts, slot statuses and serverRandom are
            // fresh before the next claim.
            httppost();
        }
        if (msg.what == LogicActions.GetH5InviteSuccess) {
            ArrayList<H5Link> h5Links = (ArrayList<H5Link>) msg.obj;
            // Only the first returned link is opened; an empty list opens nothing.
            if(h5Links.size() > 0){
                startActivity(new Intent(this, WebViewActivity.class).putExtra("isTitle",true).putExtra( Variable.webUrl, h5Links.get(0).getUrl()));
            }
        }
        // Runs for every message, including unmatched ones, and closes the progress dialog opened
        // by showDialog before a request or claim.
        dismissDialog();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                isFinish();
                break;
            case R.id.rule_btn:
                if(redPacketSuperRuleDialog == null){
                    redPacketSuperRuleDialog = new RedPacketSuperRuleDialog(this);
                }
                // Shows ruleContent as last received, which is empty before the first init
                // response.
                redPacketSuperRuleDialog.showDialog(ruleContent);
                break;
            case R.id.super_rp:
                // When no super packets are available the tap does nothing, matching the inactive
                // image set in handlerMessage.
                if(superRedPackageNum > 0){
                    if(redPacketDialog == null){
                        redPacketDialog = new RedPacketDialog(this);
                    }
                    redPacketDialog.setOnClickListener(new RedPacketDialog.OnBtnClickListener() {
                        @Override
                        public void onLookVideoClick() {
                            if(DateStorage.getLoginStatus()){
                                showDialog();
                                redType=1;
                                loadAd(Variable.CSJADId, 1);
                            }else {
                                startActivity(new Intent(RedPacketSuperActivity.this, LoginActivity.class));
                            }
                        }
                    });
                    redPacketDialog.showDialog();
                }
                break;
            case R.id.reward_jilu:
                startActivity(new Intent(this, RedPacketRecordlActivity.class).putExtra("firstBuy",firstBuy));
                break;
            case R.id.bottom_invite_btn:
                paramMap.clear();
                // Requests an invite page with type 12; the reply is handled as
                // GetH5InviteSuccess, which opens the first link in WebViewActivity.
                paramMap.put("type","12");
                NetworkRequest.getInstance().POST(handler, paramMap, "GetH5Invite", HttpCommon.GetH5);
                break;
        }
    }

    /**
     * Static, so RedPacketRecordlActivity receives the value from the last init response even
     * through a new instance. It defaults to "0.0".
     */
    public static String firstBuy = "0.0";


    /**
     *
     * @param serverTime:服务器时间
     * @param leaveTime:下一轮领取的时间
     */
    private void CountDown(long serverTime, long leaveTime) {
        // Example: serverTime 0 and leaveTime 90061000 give leaveRemaining 90061000. Then day = 1,
        // hour = 25 - 24 = 1, min = 1501 - 1440 - 60 = 1 and s = 90061 - 86400 - 3600 - 60 = 1.
        // The timer is set to "25", "1", "1", because days are folded back into hours.
        if (leaveTime > serverTime) {
            long leaveRemaining = leaveTime - serverTime;
            try {
                long day = leaveRemaining / (24 * 60 * 60 * 1000);
                long hour = (leaveRemaining / (60 * 60 * 1000) - day * 24);
                long min = ((leaveRemaining / (60 * 1000)) - day * 24 * 60 - hour * 60);
                long s = (leaveRemaining / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                red_packet_timerview.setTime(String.valueOf(hour + day * 24), String.valueOf(min), String.valueOf(s));
                red_packet_timerview.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 刷新相关
     */
    private void ptrFrameLayout() {
        // loadView is inherited and serves as both the header view and the UI handler that follows
        // pull progress.
        loadView.setTextColor(Color.WHITE);
        //刷新的头
        loadMorePtrFrame.setLoadingMinTime(700);
        loadMorePtrFrame.setHeaderView(loadView);
        loadMorePtrFrame.addPtrUIHandler(loadView);
        loadMorePtrFrame.setPtrHandler(this);
        // Horizontal moves do not start a refresh, so sideways gestures inside the page are left
        // alone.
        loadMorePtrFrame.disableWhenHorizontalMove(true);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A refresh may start only when fragment_five_scroll can no longer scroll up, meaning the
        // page is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment_five_scroll, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        httppost();
    }

    /**
     * Sends the init request and the advert request together. Their replies arrive in
     * handlerMessage in either order.
     */
    public void httppost() {
        paramMap.clear();
        NetworkRequest.getInstance().POST(handler, paramMap, "InitSuperRedPackage", HttpCommon.InitSuperRedPackage);

        // A new map is created instead of clearing the old one, so the map already handed to the
        // InitSuperRedPackage request is not changed by the advert parameter.
        paramMap = new HashMap<>();
        //超级大红包广告位
        paramMap.put("advertisementposition", "18");
        NetworkRequest.getInstance().POST(handler, paramMap, "RedPacketAd", HttpCommon.RedPacketMainAd);
    }
//领取
    public void receiveRedPackage(String md5) {
        // A fresh map keeps md5 out of any map still held by an earlier request. The server's
        // reply arrives as ReceiveRedPackageSuccess.
        paramMap = new HashMap<>();
        paramMap.put("t", md5);
        NetworkRequest.getInstance().POST(handler, paramMap, "ReceiveRedPackage", HttpCommon.ReceiveRedPackage);
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference so no stale instance is reachable after destruction.
        if (null!= redPacketSuperActivity){
            redPacketSuperActivity=null;
        }
        super.onDestroy();
    }

    //穿山甲
    private TTRdVideoObject mttRdVideoObject;
    private boolean mIsExpress = false; //是否请求模板广告
    /**
     * Set true only in onRdVideoCached and reset to false on each newly loaded video object.
     */
    private boolean mIsLoaded = false; //视频是否加载完成
    /**
     * Set on the first onDownloadActive and cleared by onIdle; nothing else in this class reads
     * it.
     */
    private boolean mHasShowDownloadActive = false;


    /**
     * Loads a rewarded video for the given slot id. The progress dialog opened by the caller is
     * closed on error, when the video is cached or when it shows. The claim itself happens later,
     * in the interaction listener's onClose.
     */
    private void loadAd(String codeId, int orientation) {
        //创建广告请求参数
        VfSlot adSlot = new VfSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(1080.0f, 1920.0f)
                .setAdCount(3) //请求广告数量为1到3条
                .setNativeAdType(1)
                .setUserID(login.getUserid()) //用户ID，启用个性化推荐后传入的用户标识
                .setMediaExtra("media_extra") //附加参数
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadRdVideoVr(adSlot, new TTVfNative.RdVideoVfListener() {
            @Override
            public void onError(int code, String message) {
                // On a load error the progress dialog is closed and a toast asks the user to try
                // again; no claim is sent.
                Log.e("ttttttttt", "Callback --> onError:" + code + "///" + message);
                dismissDialog();
                ToastUtil.showImageToast(RedPacketSuperActivity.this, "目前领取人数较多，请稍后再试", R.mipmap.toast_error);
            }

            @Override
            public void onRdVideoVrLoad(TTRdVideoObject ttRdVr) {
                // A new object is not playable yet. It is shown only after onRdVideoCached marks
                // it loaded.
                mIsLoaded = false;
                mttRdVideoObject = ttRdVr;
                mttRdVideoObject.setRdVrInteractionListener(new TTRdVideoObject.RdVrInteractionListener() {
                    // Each loaded video gets its own listener, so verification from an earlier
                    // video never carries over.
                    private boolean rewardVerified = false;//广告回调确认视频已看完，才可领取

                    @Override
                    public void onShow() {
                        dismissDialog();
                    }

                    @Override
                    public void onVideoBarClick() {

                    }

                    @Override
                    public void onSkippedVideo() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onClose() {
                        // Closing without a verified reward claims nothing, so skipping or
                        // abandoning the video forfeits the claim.
                        if (!rewardVerified) {
                            return;
                        }
                        showDialog();
                        if(redType == 1){
                            // The signature input joins user type, user id, serverRandom and
                            // merchant id, wrapped in delimiters that differ between super and
                            // hourly packets. It is then MD5 hashed by Utils.getMD5 and sent.
                            String md5 = "}" + login.getUsertype() + "@" + login.getUserid() + "_"  + serverRandom + "-" + login.getMerchantid() + "{";
                            receiveRedPackage(Utils.getMD5(md5));
                        }else {
                            String md5 = ">" + login.getUsertype() + "@" + login.getUserid() + "_"  + serverRandom + "-" + login.getMerchantid() + "<";
                            receiveRedPackage(Utils.getMD5(md5));
                        }
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRdVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Records the SDK's verdict, which onClose checks when the video is
                        // closed.
                        rewardVerified = rewardVerify;
                    }
                });



                mttRdVideoObject.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }

            @Override
            public void onRdVideoCached() {
                mIsLoaded = true;
                dismissDialog();
                // mIsLoaded was set just above, so playback depends only on the object still being
                // held.
                if (mttRdVideoObject != null && mIsLoaded) {
                    mttRdVideoObject.showRdVideoVr(RedPacketSuperActivity.this, TTVfConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    // The reference is cleared after showing, so the same video object is never
                    // shown twice from here.
                    mttRdVideoObject = null;
                }
            }

            @Override
            public void onRdVideoCached(TTRdVideoObject ttRdObject) {
            }
        });
    }
    /**
     * Builds the SDK configuration passed to TTVfSdk.init in onCreate: TextureView playback,
     * notifications allowed, debug logging off and multi-process support on.
     */
    private TTVfConfig buildConfig(Context context) {
        return new TTVfConfig.Builder()
                .appId(Variable.CSJAppID)
                .appName(Variable.CSJAppName)
                .useTextureView(true) //使用TextureView控件播放视频
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false) //关闭调试日志
                .directDownloadNetworkType(4, 1) //允许直接下载的网络状态集合
                .supportMultiProcess(true)//是否支持多进程，true支持
                .customController(new TTCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        // Returning false tells the SDK it may not use the device location.
                        return false;
                    }
                }).needClearTaskReset()
                .build();
    }

    @Override
    public void childMessage(Message message) {
    }

    @Override
    public void mainMessage(Message message) {
    }
}
