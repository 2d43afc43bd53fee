/*
 * Shows a paged list of recommended goods for one item type inside a parent tab fragment, and
 * turns item taps into purchase or share links. httpPost requests a page, and handlerMessage
 * receives every response, replacing or appending list data according to the inherited page
 * counter. onBuy stores the tapped item's details, images, coupon and platform code in fields,
 * then requests either a promotion or a per-platform link. The response handler reads those same
 * fields, so they must stay set until the reply arrives. mainMessage reacts to app-wide events
 * only when this fragment's type or position matches the parent's current one.
 */
package com.ralrora.assistantaz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.activity.AliAuthWebViewActivity;
import com.ralrora.assistantaz.activity.LoginActivity;
import com.ralrora.assistantaz.activity.MainActivity;
import com.ralrora.assistantaz.activity.ShareActivity330;
import com.ralrora.assistantaz.activity.SharePJWActivity330;
import com.ralrora.assistantaz.adapter.RecommendAdapter373;
import com.ralrora.assistantaz.adapter.ShareCheck;
import com.ralrora.assistantaz.bean.Alibc;
import com.ralrora.assistantaz.bean.CommodityDetails290;
import com.ralrora.assistantaz.bean.Coupon;
import com.ralrora.assistantaz.bean.CpsType;
import com.ralrora.assistantaz.bean.PJWLink;
import com.ralrora.assistantaz.bean.Recommend373;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.defined.LazyFragment;
import com.ralrora.assistantaz.dialog.BiJiaDialog;
import com.ralrora.assistantaz.dialog.CouponLinkDialog;
import com.ralrora.assistantaz.dialog.OneKeyShareDialog;
import com.ralrora.assistantaz.dialog.TaobaoAuthLoginDialog;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.MyLayoutManager;
import com.ralrora.assistantaz.utils.NetStateUtils;
import com.ralrora.assistantaz.utils.ToastUtil;
import com.ralrora.assistantaz.utils.Utils;

import java.util.ArrayList;

/**
 * description:推荐页面
 */
public class TwoFragment_Recommend373 extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener, RecommendAdapter373.OnClickListener {

    RecyclerView fragmentTwoRecycler;

    TaobaoAuthLoginDialog Tdialog;

    private RecommendAdapter373 adapter;
    /**
     * Replaced by each successful page response; it starts as an empty object, so it is never null
     * before the first reply.
     */
    private Recommend373 recommend = new Recommend373();
    private Recommend373.RecommendList recommendList;
    LinearLayout fragmentTwoRecommendLayout;
    CommodityDetails290 details;

    /**
     * Sent as itemtype, and also compared with the parent's currentFragmentName, so that only the
     * matching fragment handles shared events.
     */
    private String type = "";
    /**
     * This fragment's index among its siblings, compared with
     * TwoFragment_RecommendAll373.currentPos to tell whether it is the one on screen.
     */
    private int currPos = 0;
    /**
     * When true, initData loads nothing and the list waits for setKeyWord.
     */
    private boolean isSearch = false;
    private String keyWord = "";
    /**
     * Image URLs of the item last tapped in onBuy. onBuy leaves at least one entry, taken either
     * from the image list JSON or from the single image URL.
     */
    private ArrayList<String> ImageBanerList = new ArrayList<>();
    private Coupon coupon = new Coupon();
    private CpsType cpsType = new CpsType();
    /**
     * Set once the coupon-link dialog is closed with a non-zero button. After that, later hb tips
     * with a new key open the link without asking, for the life of this instance.
     */
    private Boolean isshowDialog = false;
    /**
     * Chosen in onBuy for the non-tb/tm codes: true sends the GenByGoodsId result to the share
     * screen, false opens the link directly.
     */
    private boolean isShare = false;
    /**
     * Platform code from CpsType.codeOf. It selects the request made in onBuy and getGenByGoodsId,
     * and the branch taken when the response arrives.
     */
    private String platType = "tb";
    private View emptyView;
    /**
     * Marks a login that arrived while this fragment was not the visible one, so onResume can
     * reload once it is.
     */
    private boolean loginRefreshFlag = false;
    /**
     * Only the first page-1 request shows the loading dialog; later refreshes load without it.
     */
    private boolean isfirst = true;

    /**
     * 0 opens the promotion link and 1 sends it to the share screen; the value also sets the tpwd
     * and sharelink flags in goodsPromotion.
     */
    private int clickEvent = 0;

    /**
     * onData reads the arguments back under the same keys, "currPos" and "Type".
     */
    public static TwoFragment_Recommend373 getInstance(int currentPos, String type) {
        TwoFragment_Recommend373 fragment = new TwoFragment_Recommend373();
        Bundle bundle = new Bundle();
        bundle.putInt("currPos", currentPos);
        bundle.putString("Type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onData() {
        // Without arguments, type stays empty and currPos stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("Type");
            currPos = bundle.getInt("currPos");
        }
    }

    @Override
    protected void initData() {
        // In search mode the first page is requested only once setKeyWord supplies a keyword.
        if (!isSearch) {
            httpPost("");
        }
    }


    @Override
    public View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills fragmentTwoRecycler and fragmentTwoRecommendLayout through the
        // generated ViewBinder; ButterKnife.unbind in onDestroyView clears them again.
        View view = inflater.inflate(R.layout.fragment_two_recommend373, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onEvent() {
        // Built once here and attached in handlerMessage after each page response, so no empty
        // view is shown before the first load finishes.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty_mengquan, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tv = emptyView.findViewById(R.id.empty_txt);
        tv.setText("暂无内容,请搜索");
        // In search mode the message is lifted by a bottom margin of dp_148, converted to pixels.
        // The cast requires the text view to sit inside a RelativeLayout.
        if (isSearch) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv.getLayoutParams();
            params.setMargins(0, 0, 0, Utils.dipToPixel(R.dimen.dp_148));
            tv.setLayoutParams(params);
        }

        fragmentTwoRecycler.setLayoutManager(MyLayoutManager.getInstance().LayoutManager(getActivity(), false));
        adapter = new RecommendAdapter373(getActivity());
        fragmentTwoRecycler.setAdapter(adapter);
        // Load-more fires when the list is within one item of its end.
        // disableLoadMoreIfNotFullPage stops it from firing while the first page does not fill the
        // screen.
        adapter.setPreLoadNumber(1);
        adapter.setOnLoadMoreListener(this, fragmentTwoRecycler);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnClickListener(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs the deferred reload only when this fragment is current in the parent, MainActivity
        // is at position 3 and TwoFragment is at position 0. Otherwise the flag stays set for a
        // later resume.
        if (loginRefreshFlag && currPos == TwoFragment_RecommendAll373.currentPos && MainActivity.currentPos == 3 && TwoFragment.currPos == 0) {
            loginRefreshFlag = false;
            page = 1;
            httpPost("");
        }
    }


    @Override
    public void childMessage(Message msg) {

    }

    @Override
    public void mainMessage(Message msg) {
        if (msg.what == LogicActions.LoginStatusSuccess) {
            // Only successful logins get here, and those with arg1 equal to 3 are skipped. The
            // reload runs at once if this fragment is on screen; otherwise it is deferred to
            // onResume.
            if ((Boolean) msg.obj && msg.arg1 != 3) {
                if (currPos == TwoFragment_RecommendAll373.currentPos && TwoFragment.currPos == 0) {
                    loginRefreshFlag = false;
                    page = 1;
                    httpPost("");
                } else {
                    loginRefreshFlag = true;
                }
            }
        }

        if (msg.what == LogicActions.noAuthSuccessfulSuccess) {
            // Both auth messages only close the loading dialog, and only in the fragment whose
            // type is the current one.
            if (TwoFragment_RecommendAll373.currentFragmentName.equals(type)) {
                dismissDialog();
            }
        }

        if (msg.what == LogicActions.noPddAuthSuccess) {
            if (TwoFragment_RecommendAll373.currentFragmentName.equals(type)) {
                dismissDialog();
            }
        }

        // Only arg1 0 is handled. msg.obj must be JSON text holding msgstr, used as the dialog
        // body, and url, the page the dialog's button opens.
        if (msg.what == LogicActions.oneKeyShareSuccess && msg.arg1 == 0) {
            if (TwoFragment_RecommendAll373.currentFragmentName.equals(type)) {
                dismissDialog();
                JSONObject jb = JSON.parseObject(msg.obj.toString());
                String msgstr = jb.getString("msgstr");
                String url = jb.getString("url");
                OneKeyShareDialog dialog = new OneKeyShareDialog(getActivity(), msgstr);

                dialog.setOneKeyClickListener(new OneKeyShareDialog.OnOneKeyClickListener() {
                    @Override
                    public void onClick() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.hideDialog();
                        }
                        Intent intent = new Intent(getActivity(), AliAuthWebViewActivity.class);
                        intent.putExtra(Variable.webUrl, url);
                        intent.putExtra("isTitle", true);
                        startActivity(intent);
                    }
                });
                dialog.show();
            }
        }

        if (msg.what == LogicActions.mengQuanRefreshSuccess) {
            if (TwoFragment_RecommendAll373.currentFragmentName.equals(type)) {
                // Resetting to page 1 makes the response replace the list instead of appending to
                // it.
                page = 1;
                httpPost("");
            }
        }
    }


    @Override
    public void handlerMessage(android.os.Message msg) {
        // Every response closes the loading dialog first, whatever its kind.
        dismissDialog();
        if (msg.what == LogicActions.GetRecommendSuccess) {
            recommend = (Recommend373) msg.obj;
            // Example: on page 2 with three items back, they are appended and load-more is
            // re-armed. On page 2 with none back, loadMoreEnd stops further requests. On page 1
            // with none back, the list is cleared so the empty view shows.
            if (recommend.getRecommendList().size() > 0) {
                if (page > 1) {
                    adapter.addData(recommend.getRecommendList());
                } else {
                    adapter.setNewData(recommend.getRecommendList());
                }
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
                if (page == 1) {
                    adapter.setNewData(recommend.getRecommendList());
                }
            }
            // The cast requires the parent to be a TwoFragment_RecommendAll373; it is told the
            // refresh has finished.
            if (getParentFragment() != null) {
                ((TwoFragment_RecommendAll373) getParentFragment()).refreshFinish();
            }
            adapter.setEmptyView(emptyView);
        }

        if (msg.what == LogicActions.GoodsPromotionSuccess) {
            // Taken only for tb and tm, the codes for which onBuy calls goodsPromotion.
            if (platType.equals("tb") || platType.equals("tm")) {
                dismissDialog();
                Alibc ac = (Alibc) msg.obj;
                String Couponlink = ac.getCouponlink();
                String pid = ac.getPid();
                if (clickEvent == 1) {
                    ArrayList<ShareCheck> list = new ArrayList<>();
                    for (String items : ImageBanerList) {
                        ShareCheck shareCheck = new ShareCheck();
                        shareCheck.setImage(items);
                        shareCheck.setCheck(0);
                        list.add(shareCheck);
                    }
                    // The first image is preselected. The list is not empty here because onBuy
                    // stores at least one image before any promotion request.
                    list.get(0).setCheck(1);

                    dismissDialog();
                    startActivity(new Intent(getActivity(), ShareActivity330.class)
                            .putExtra("image", list)
                            .putExtra("name", details.getName())
                            .putExtra("sales", details.getSales())
                            .putExtra("money", details.getPrice())
                            .putExtra("commission", details.getNormalCommission())
                            .putExtra("shopprice", details.getCost())
                            .putExtra("discount", details.getCoupon())
                            .putExtra("shortLink", ac.getShareshortlink())
                            .putExtra("recommend", details.getDesc())
                            .putExtra("countersign", ac.getPwd())
                            .putExtra("isCheck", cpsType.getCode()));
                } else {
                    // For hb tips: an empty key clears the stored key and opens the link at once.
                    // A key that differs from the stored one shows CouponLinkDialog, unless that
                    // dialog was closed with a non-zero button earlier. A matching key opens the
                    // link at once.
                    if (ac.getTips().getType().equals("hb")) {
                        if (ac.getTips().getKey().equals("")) {
                            DateStorage.setIsKey("");
                            Utils.Alibc(getActivity(), Couponlink, pid, null);
                        } else {
                            if (!ac.getTips().getKey().equals(DateStorage.getIsKey())) {
                                if (!isshowDialog) {
                                    try {
                                        CouponLinkDialog dia = new CouponLinkDialog(getActivity(), ac.getTips());
                                        dia.showDialog();
                                        dia.setOnClickListener(new CouponLinkDialog.OnBtnClickListener() {
                                            @Override
                                            public void onClick(int pos) {
                                                // Button 0 stores the key, so the same key opens
                                                // without the dialog next time; any other button
                                                // suppresses the dialog for the rest of this
                                                // instance. Both then open the link.
                                                if (pos == 0) {
                                                    DateStorage.setIsKey(ac.getTips().getKey());
                                                } else {
                                                    isshowDialog = true;
                                                }
                                                Utils.Alibc(getActivity(), Couponlink, pid, null);
                                            }
                                        });
                                    } catch (Exception e) {
                                    }
                                } else {
                                    Utils.Alibc(getActivity(), Couponlink, pid, null);
                                }
                            } else {
                                Utils.Alibc(getActivity(), Couponlink, pid, null);
                            }
                        }
                    } else {
                        // Other tip types show BiJiaDialog until button 0 stores "bj"; after that,
                        // the link opens directly.
                        if (DateStorage.getHasBj().equals("")) {
                            try {
                                BiJiaDialog dialog = new BiJiaDialog(getActivity(), ac.getTips());
                                dialog.showDialog();
                                dialog.setOnClickListener(new BiJiaDialog.OnBtnClickListener() {
                                    @Override
                                    public void onClick(int pos) {
                                        // Button 1 only opens the link; any value other than 0 or
                                        // 1 opens the tip's rule page instead of the link.
                                        if (pos == 0) {
                                            DateStorage.setHasBj("bj");
                                            Utils.Alibc(getActivity(), Couponlink, pid, null);
                                        } else if (pos == 1) {
                                            Utils.Alibc(getActivity(), Couponlink, pid, null);
                                        } else {
                                            Intent intent = new Intent(getActivity(), AliAuthWebViewActivity.class);
                                            intent.putExtra(Variable.webUrl, ac.getTips().getRuleurl());
                                            intent.putExtra("isTitle", true);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                            }
                        } else {
                            Utils.Alibc(getActivity(), Couponlink, pid, null);
                        }
                    }
                }
            }
        }

        if (msg.what == LogicActions.GenByGoodsIdSuccess) {
            PJWLink link = (PJWLink) msg.obj;
            // Sharing needs the tapped item's details and at least one image; without them the
            // response is dropped with no message.
            if (isShare) {
                if (details == null) return;
                ArrayList<ShareCheck> list = new ArrayList<>();
                if (ImageBanerList == null || ImageBanerList.size() == 0) return;
                for (String items : ImageBanerList) {
                    ShareCheck shareCheck = new ShareCheck();
                    shareCheck.setImage(items);
                    shareCheck.setCheck(0);
                    list.add(shareCheck);
                }
                list.get(0).setCheck(1);

                if (coupon == null) {
                    coupon = new Coupon();
                }
                // For wph the discount shown is the item's save value instead of the coupon price.
                // coupon is recreated first in case its JSON parsed to null.
                if (platType.equals("wph")) {
                    coupon.setPrice(details.getSave());
                }
                startActivity(new Intent(getActivity(), SharePJWActivity330.class)
                        .putExtra("image", list)
                        .putExtra("name", details.getName())
                        .putExtra("sales", details.getSales())
                        .putExtra("money", details.getPrice())
                        .putExtra("commission", details.getNormalCommission())
                        .putExtra("shopprice", details.getCost())
                        .putExtra("discount", coupon.getPrice())
                        .putExtra("shortLink", link.getShortUrl())
                        .putExtra("recommend", details.getDesc())
                        .putExtra("type", platType));
            } else {
                // Opening directly needs a short URL; without one a toast is shown and nothing
                // opens.
                if (isNullOrEmpty(link.getShortUrl())) {
                    Toast.makeText(getActivity(), "URL为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The platform codes are: jd → 2, pdd → 1, wph → 3, sn → 5, anything else (kl) → 6.
                int platform = 0;

                if (platType.equals("jd")) {
                    platform = 2;
                } else if (platType.equals("pdd")) {
                    platform = 1;
                } else if (platType.equals("wph")) {
                    platform = 3;
                } else if (platType.equals("sn")) {
                    platform = 5;
                } else {
                    platform = 6;
                }

                // Example: platType "sn" gives platform 5, and both the schema URL and the plain
                // URL are passed along.
                Utils.callMorePlatFrom(getActivity(), platform, link.getSchemaUrl(), link.getUrl());
            }
            dismissDialog();
        }

        if (msg.what == LogicActions.SendCircleSuccess) {
            dismissDialog();
            // The SendCircle reply text in msg.obj is shown in an image toast.
            ToastUtil.showImageToast(getActivity(), msg.obj + "", R.mipmap.toast_img);
        }
    }

    private void httpPost(String searchTime) {
        // paramMap is shared by every request, so it is cleared before each one. startindex
        // carries the page counter, for example "2" on the second page, with a page size of 3.
        paramMap.clear();
        paramMap.put("userid", login.getUserid());
        paramMap.put("startindex", page + "");
        paramMap.put("searchtime", searchTime);
        paramMap.put("keyword", keyWord);
        paramMap.put("pagesize", "3");
        paramMap.put("itemtype", type);
        NetworkRequest.getInstance().POST(handler, paramMap, "GetRecommend", HttpCommon.GetRecommend);
        if (page == 1 && isfirst) {
            isfirst = false;
            showDialog();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so handlerMessage sees page > 1 and appends.
        page++;
        httpPost("");
    }

    @Override
    public void onBuy(Recommend373.RecommendList item, int type) {
        if (DateStorage.getLoginStatus()) {//判断登录

            details = item.getCommodityDetails290();
            // imageList is parsed as a JSON array of URL strings. When it is missing or empty, the
            // single imageUrl is used instead, so the share list always has one image.
            JSONArray array = JSON.parseArray(details.getImageList());
            ImageBanerList.clear();
            if (array != null && array.size() > 0) {
                for (int i = 0; i < array.size(); i++) {
                    ImageBanerList.add((String) array.get(i));
                }
            } else {
                ImageBanerList.add(details.getImageUrl());
            }
            // coupon and cpsType are parsed on each tap and kept in fields because the
            // asynchronous response handlers read them. A second tap before the reply overwrites
            // them.
            coupon = JSON.parseObject(details.getCouponInfo(), Coupon.class);
            cpsType = JSON.parseObject(details.getCpsType(), CpsType.class);
            platType = CpsType.codeOf(cpsType);
            if (NetStateUtils.isNetworkConnected(getActivity())) {
                // Codes not listed here, or none, do nothing, and no dialog is shown.
                switch (platType) {
                    case "tb":
                    case "tm":
                        // type 0 leads to opening the link; any other value leads to the share
                        // screen.
                        if (type == 0) {
                            clickEvent = 0;
                        } else {
                            clickEvent = 1;
                        }
                        goodsPromotion();


                        break;
                    case "jd":
                    case "wph":
                    case "sn":
                    case "pdd":
                    case "kl":
                        if (type == 0) {
                            isShare = false;
                        } else {
                            isShare = true;
                        }
                        getGenByGoodsId(details.getId());

                        break;
                }

            } else {
                toast("当前网络已断开，请连接网络");
            }
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    //    获取淘口令
    private void goodsPromotion() {
        // Shows the loading dialog; handlerMessage closes it when the GoodsPromotion reply
        // arrives.
        showDialog();
        paramMap.clear();
        paramMap.put("userid", login.getUserid());
        paramMap.put("shopid", details.getId());
        paramMap.put("source", details.getSource());
        paramMap.put("sourceId", details.getSourceId());
        // couponid is sent only if the coupon JSON parsed to an object.
        if (coupon != null) {
            paramMap.put("couponid", coupon.getId());
        }
        if (clickEvent == 1) {
            paramMap.put("tpwd", "1");
            paramMap.put("sharelink", "1");
        } else {
            paramMap.put("tpwd", "");
            paramMap.put("sharelink", "");
        }
        NetworkRequest.getInstance().POST(handler, paramMap, "GoodsPromotion", HttpCommon.GoodsPromotion);
    }

    @Override
    public void onOneKey(Recommend373.RecommendList item) {
        // Sends the recommendation id to SendCircle; the reply is shown as a toast in
        // handlerMessage.
        if (DateStorage.getLoginStatus()) {
            showDialog();
            paramMap.clear();
            paramMap.put("recommentid", item.getId());
            NetworkRequest.getInstance().POST(handler, paramMap, "SendCircle", HttpCommon.SendCircle);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }


    private void getGenByGoodsId(String goodsid) {
        showDialog();
        paramMap.clear();
        paramMap.put("goodsId", goodsid);
        // Only jd sends a coupon link, and it is empty when there is no coupon. pdd adds needAuth
        // only for direct opens. Any code other than jd, pdd, wph and sn uses the KL endpoint.
        if (platType.equals("jd")) {
            if (coupon != null) {
                paramMap.put("couponLink", coupon.getLink());
                NetworkRequest.getInstance().GETNew(handler, paramMap, "GenByGoodsId", HttpCommon.JDGenByGoodsId);
            } else {
                paramMap.put("couponLink", "");
                NetworkRequest.getInstance().GETNew(handler, paramMap, "GenByGoodsId", HttpCommon.JDGenByGoodsId);
            }
        } else if (platType.equals("pdd")) {
            if (!isShare) {
                paramMap.put("needAuth", "true");
            }
            NetworkRequest.getInstance().GETNew(handler, paramMap, "GenByGoodsId", HttpCommon.PDDGenByGoodsId);

        } else if (platType.equals("wph")) {

            NetworkRequest.getInstance().GETNew(handler, paramMap, "GenByGoodsId", HttpCommon.WPHGenByGoodsId);
        } else if (platType.equals("sn")) {
            NetworkRequest.getInstance().GETNew(handler, paramMap, "GenByGoodsId", HttpCommon.SNGenByGoodsId);

        } else {
            NetworkRequest.getInstance().GETNew(handler, paramMap, "GenByGoodsId", HttpCommon.KLGenByGoodsId);

        }

    }

    /**
     * True for null or zero-length strings.
     */
    private boolean isNullOrEmpty(String string) {
        return (null == string || 0 == string.length() || "".equals(string));
    }


    @Override
    public void onCustomized() {

    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Must be called before initData to stop the automatic first load.
     */
    public void setSearchStatus(boolean isSearch) {
        this.isSearch = isSearch;
    }


    public void setKeyWord(String keyword) {
        // Starts over at page 1 so the keyword's results replace the list.
        page = 1;
        keyWord = keyword;
        httpPost("");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, and the keyword is cleared, so the next
        // load after the view is rebuilt is unfiltered.
        ButterKnife.unbind(this);
        keyWord = "";
    }


    public boolean isCanRefresh() {
        // True when the list is at its top and cannot scroll up any further.
        return !Utils.canChildScrollUp(fragmentTwoRecycler);
    }

}
