/*
 * Shows a red-packet page with a rounded top banner, a two-column grid of banners and a floating
 * advert. onCreate prepares the views, and RedPacketMainAd fires two POST requests whose replies
 * come back through the shared handler. handlerMessage fills the grid from one reply and reveals
 * the floating advert from the other. Taps on grid items and the advert go through
 * Utils.getJumpType with each banner's jump type, link and login flag, while the top banner opens
 * either RedPacketSuperActivity or the login screen, depending on login status.
 */
package com.ralrora.assistantaz.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.adapter.RedPacketAdapter;
import com.ralrora.assistantaz.bean.Banner;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.GridSpacingItemDecoration;
import com.ralrora.assistantaz.utils.MyLayoutManager;
import com.ralrora.assistantaz.utils.Utils;
import com.ralrora.assistantaz.view.SlidingAroundFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class RedPacketActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener{

    View bar;
    LinearLayout back;
    RecyclerView redpacket_recycler;
    ImageView adapter_top_bannerimg;
    SlidingAroundFrameLayout sliding_adv_layout;
    ImageView sliding_adv_close;
    ImageView sliding_adv_img;

    private RedPacketAdapter adapter;
    private View topHeader;

    @Override
    public void childMessage(Message msg) {

    }

    @Override
    public void mainMessage(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacket);
        ButterKnife.bind(this);
        // Below Lollipop the status-bar spacer is hidden; on later versions it takes the recorded
        // height when that height is positive.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bar.setVisibility(View.GONE);
        }

        if(Variable.statusBarHeight > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bar.getLayoutParams();
            layoutParams.height = Variable.statusBarHeight;
            bar.setLayoutParams(layoutParams);
        }

        Utils.displayImageRounded(this, R.mipmap.redpacket_top_img, adapter_top_bannerimg, 8);

        redpacket_recycler.setLayoutManager(MyLayoutManager.getInstance().LayoutManager(this, 2));
        // Two columns with a dp_10 gap, matching the span count given to the layout manager.
        redpacket_recycler.addItemDecoration(new GridSpacingItemDecoration(2, Utils.dipToPixel(R.dimen.dp_10), false));
        adapter = new RedPacketAdapter(this);
        redpacket_recycler.setAdapter(adapter);
        // With nested scrolling off, the grid moves with its scrolling parent rather than on its
        // own.
        redpacket_recycler.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(this);

        RedPacketMainAd();
    }

    @Override
    public void handlerMessage(Message msg) {
        // Every incoming message dismisses the loading dialog, so it closes when the first of the
        // two replies arrives.
        this.dismissDialog();
        if (msg.what == LogicActions.RedPacketMainAdSuccess) {
            ArrayList<Banner> banners = (ArrayList<Banner>) msg.obj;
            // An empty reply leaves the grid's current data as it was.
            if (banners.size() > 0) {
                adapter.setNewData(banners);
            }
        }
        if (msg.what == LogicActions.RedPacketMenuAdSuccess) {
            ArrayList<Banner> bannerList = (ArrayList<Banner>) msg.obj;
            if (bannerList.size() > 0) {
                // Only the first banner of this reply is kept; advertising is what a later tap on
                // the floating image opens.
                advertising = bannerList.get(0);
                sliding_adv_layout.setVisibility(View.VISIBLE);
                Utils.displayImage(this, advertising.getAdvertisementpic(), sliding_adv_img);
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.adapter_top_bannerimg:
                if (DateStorage.getLoginStatus()) {
                    startActivity(new Intent(this, RedPacketSuperActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.back:
                isFinish();
                break;
            case R.id.sliding_adv_close:
                // Any running animation is cleared and the layout redrawn before the layout is
                // hidden.
                sliding_adv_layout.clearAnimation();
                sliding_adv_layout.invalidate();
                sliding_adv_layout.setVisibility(View.GONE);
                break;
            case R.id.sliding_adv_img:
                // advertising stays null until a menu reply with at least one banner arrives, so
                // earlier taps do nothing.
                if (advertising != null)
                    Utils.getJumpType(this, advertising.getJumptype(), advertising.getAdvertisementlink(), advertising.getNeedlogin(), advertising.getAdvertisemenid(), "", "");
                break;
        }
    }

    public <T extends View> T findViewHeader(int id) {
        return topHeader.findViewById(id);
    }

    public void RedPacketMainAd() {
        showDialog();
        // Each request gets a fresh map: the grid uses position "17" with the RedPacketMainAd
        // endpoint, and the floating advert uses position "20" with the Banner endpoint.
        paramMap = new HashMap<>();
        paramMap.put("advertisementposition", "17");
        NetworkRequest.getInstance().POST(handler, paramMap, "RedPacketMainAd", HttpCommon.RedPacketMainAd);

        paramMap = new HashMap<>();
        paramMap.put("advertisementposition", "20");
        NetworkRequest.getInstance().POST(handler, paramMap, "RedPacketMenuAd", HttpCommon.Banner);
    }

    Banner advertising;
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped banner is taken from the adapter's data by position and routed the same way
        // as the floating advert, with two empty trailing arguments.
        Banner banner = (Banner) adapter.getData().get(position);
        Utils.getJumpType(this, banner.getJumptype(), banner.getAdvertisementlink(), banner.getNeedlogin(), banner.getAdvertisemenid(), "", "");
    }
}
