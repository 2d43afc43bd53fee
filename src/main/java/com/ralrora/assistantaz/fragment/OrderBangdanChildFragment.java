/*
 * Shows one paged order ranking list and turns a tap on a listed item into a buy or share action.
 * onData reads currPos and parentPos from the arguments, onEvent wires the pull-to-refresh frame,
 * the adapter and its button listener, and httpPost builds the list request from those two
 * positions and OrderActivity.platForm. Every network reply comes back through handlerMessage. It
 * appends or replaces rows according to the shared page counter or, for a tapped item, opens a
 * share screen or a purchase link. For that it uses the details, coupon, cpsType and type fields
 * the button listener stored before sending its request.
 */
package com.ralrora.assistantaz.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.activity.AliAuthWebViewActivity;
import com.ralrora.assistantaz.activity.LoginActivity;
import com.ralrora.assistantaz.activity.MainActivity;
import com.ralrora.assistantaz.activity.OrderActivity;
import com.ralrora.assistantaz.activity.ShareActivity330;
import com.ralrora.assistantaz.activity.SharePJWActivity330;
import com.ralrora.assistantaz.adapter.OrderBangdanAdapter340;
import com.ralrora.assistantaz.adapter.ShareCheck;
import com.ralrora.assistantaz.bean.Alibc;
import com.ralrora.assistantaz.bean.CommodityDetails290;
import com.ralrora.assistantaz.bean.Coupon;
import com.ralrora.assistantaz.bean.CpsType;
import com.ralrora.assistantaz.bean.PJWLink;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.defined.LazyFragment;
import com.ralrora.assistantaz.dialog.BiJiaDialog;
import com.ralrora.assistantaz.dialog.CouponLinkDialog;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.MyLayoutManager;
import com.ralrora.assistantaz.utils.NetStateUtils;
import com.ralrora.assistantaz.utils.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

/**
 * 订单页面
 */
public class OrderBangdanChildFragment extends LazyFragment implements PtrHandler, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * This view field and the two below are filled by the generated view binder during onInit and
     * set back to null by unbind in onDestroyView.
     */
    PtrClassicFrameLayout loadMorePtrFrame;
    private OrderBangdanAdapter340 adapter;
    /**
     * Picks the dateType sent by httpPost: 0 gives "01", 1 gives "02", any other value gives "03".
     */
    private int currPos = 0;
    private String dateType = "01";
    /**
     * Picks the ordertype sent by httpPost (0 gives "00", otherwise "01") and is compared with
     * FourFragment.currPos in onResume.
     */
    private int parentPos = 0;
    //0 购买  1 分享
    private int isBuyorShare = 0;
    ImageView returnTop;
    /**
     * Image URLs of the last tapped item, rebuilt on each tap and turned into the share screen's
     * image list.
     */
    private ArrayList<String> ImageBanerList = new ArrayList<>();
    private CpsType cpsType = new CpsType();
    RecyclerView fragmentFourOneList;
    private View emptyView;
    /**
     * These fields hold the last tapped item's state between the button tap and the asynchronous
     * reply, so a second tap before the reply arrives replaces what that reply will use.
     */
    CommodityDetails290 details;
    private String type;

    /**
     * Once the coupon-link dialog has been answered with any choice other than 0, this stays true
     * and later "hb" purchases open directly for the rest of this fragment's life.
     */
    private Boolean isshowDialog = false;
    private Coupon coupon = new Coupon();

    /**
     * Set by mainMessage on a successful login; onResume consumes it to reload page one.
     */
    private boolean loginRefreshFlag = false;

    /**
     * Arguments go into a Bundle rather than constructor fields, so onData can read them back
     * after the system recreates the fragment.
     */
    public static OrderBangdanChildFragment getInstance(int currPos, int parentPos) {
        OrderBangdanChildFragment fragment = new OrderBangdanChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("currPos", currPos);
        bundle.putInt("parentPos", parentPos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onData() {
        // Without arguments both positions keep their default 0, meaning the first date range and
        // ordertype "00".
        Bundle bundle = getArguments();
        if (bundle != null) {
            currPos = bundle.getInt("currPos");
            parentPos = bundle.getInt("parentPos");
        }
    }

    @Override
    public View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind runs the generated binder, so the three view fields are usable only
        // after this call returns.
        View view = inflater.inflate(R.layout.fragment_order_bangdan_child, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onEvent() {
        // The header must be set up here, before the list has data, because a pull can start at
        // any time after this.
        ptrFrameLayout();
        // Inflated once and reattached to the adapter after every list reply, so an empty result
        // shows the no-order picture and texts.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
        ImageView imageView = emptyView.findViewById(R.id.empty_img);
        TextView textView = emptyView.findViewById(R.id.empty_txt);
        TextView textView2 = emptyView.findViewById(R.id.empty_txt2);
        imageView.setImageResource(R.mipmap.no_order);
        textView.setText(getString(R.string.order_empty_txt1));
        textView2.setText(getString(R.string.order_empty_txt2));
        fragmentFourOneList.setLayoutManager(MyLayoutManager.getInstance().LayoutManager(getActivity(), false));
        adapter = new OrderBangdanAdapter340(getActivity());
        fragmentFourOneList.setAdapter(adapter);
        // Loading of the next page is requested when the list comes within five items of its end;
        // onLoadMoreRequested then bumps the page.
        adapter.setPreLoadNumber(5);
        adapter.setOnLoadMoreListener(this, fragmentFourOneList);
        // When the first page does not fill the screen, load-more is turned off so it does not
        // fire at once on a short list.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnClickListener(new OrderBangdanAdapter340.OnClickListener() {
            @Override
            public void OnBtnClick(CommodityDetails290 mdetails, int isshare) {
                OrderBangdanChildFragment.this.details = mdetails;
                isBuyorShare = isshare;
                // The item's imageList is parsed as a JSON array of URLs; if it is missing or
                // empty, the single imageUrl becomes the only image. So the share screen normally
                // gets at least one entry.
                JSONArray jsonArray = JSON.parseArray(mdetails.getImageList());
                ImageBanerList.clear();
                if (jsonArray != null && jsonArray.size() > 0) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        String url = (String) jsonArray.get(i);
                        ImageBanerList.add(url);
                    }
                } else {
                    ImageBanerList.add(mdetails.getImageUrl());
                }
                // Coupon and cpsType are parsed fresh on every tap, so the request and its reply
                // use this item's values, not an earlier one's.
                coupon = JSON.parseObject(mdetails.getCouponInfo(), Coupon.class);

                cpsType = JSON.parseObject(mdetails.getCpsType(), CpsType.class);

                type = CpsType.codeOf(cpsType);
                // A request is sent only when the network is connected and the user is logged in;
                // otherwise the user sees a toast or the login screen, and nothing is stored for a
                // retry.
                if (NetStateUtils.isNetworkConnected(getActivity())) {
                    if (DateStorage.getLoginStatus()) {
                        // "tb" and "tm" take the promotion request; the other listed codes take
                        // the goods-id link request. Any other code, or none, does nothing.
                        switch (type) {
                            case "tb":
                            case "tm":
                                goodsPromotion(details, coupon);
                                break;
                            case "jd":
                                getGenByGoodsId(details.getId());
                                break;
                            case "pdd":
                                getGenByGoodsId(details.getId());
                                break;
                            case "wph":
                                getGenByGoodsId(details.getId());
                                break;
                            case "sn":
                                getGenByGoodsId(details.getId());
                                break;
                            case "kl":
                                getGenByGoodsId(details.getId());
                                break;
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    toast("当前网络已断开，请连接网络");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the first page with the default page counter; onRefreshBegin and onResume reset
        // the page to 1 before calling the same method.
        httpPost("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload runs only when this fragment's parentPos equals FourFragment.currPos and
        // MainActivity.currentPos is 1. Otherwise the flag stays set and the reload waits for a
        // later resume.
        if (loginRefreshFlag && parentPos == FourFragment.currPos && MainActivity.currentPos == 1) {
            loginRefreshFlag = false;
            page = 1;
            httpPost("");
        }
    }


    /**
     * Makes the loading dialog appear only on the very first page-one request. Later refreshes
     * rely on the pull-to-refresh header instead.
     */
    boolean isfirst = true;

    /**
     * Builds a fresh parameter map for each call because paramMap is shared with goodsPromotion
     * and getGenByGoodsId. Example: platForm 0, currPos 1, parentPos 0, page 3 sends startindex
     * "3", ordertype "00" and dateType "02" by POST to OrderRankingList.
     */
    private void httpPost(String orderLastId) {
        if (page == 1 && isfirst) {
            isfirst = false;
            showDialog();
        }

        // Platform 0 uses the "startindex" key, a POST and the OrderRankingList tag. Every other
        // platform uses the "page" key, a GETNew and the CPSOrderRankingList tag, so
        // handlerMessage sees different success codes for the two paths.
        if (OrderActivity.platForm == 0) {
            paramMap.clear();
            paramMap.put("userid", login.getUserid());
            paramMap.put("startindex", page + "");
            paramMap.put("pagesize", pageSize + "");
            if (parentPos == 0) {
                paramMap.put("ordertype", "00");
            } else {
                paramMap.put("ordertype", "01");
            }
            if (currPos == 0) {
                paramMap.put("dateType", "01");
            } else if (currPos == 1) {
                paramMap.put("dateType", "02");
            } else {
                paramMap.put("dateType", "03");
            }
            NetworkRequest.getInstance().POST(handler, paramMap, "OrderRankingList", HttpCommon.OrderRankingList);
        } else {
            paramMap.clear();
            paramMap.put("userid", login.getUserid());
            paramMap.put("page", page + "");
            paramMap.put("pagesize", pageSize + "");
            if (currPos == 0) {
                paramMap.put("dateType", "01");
            } else if (currPos == 1) {
                paramMap.put("dateType", "02");
            } else {
                paramMap.put("dateType", "03");
            }
            // Each platform has its own self and team endpoint, chosen by parentPos; a platForm
            // value without a case here sends no request.
            switch (OrderActivity.platForm) {
                case 1://拼多多
                    if (parentPos == 0) {
                        paramMap.put("ordertype", "00");
                        //查询本人订单
                        NetworkRequest.getInstance().GETNew(handler, paramMap, "CPSOrderRankingList", HttpCommon.PDDBangdanSelfList);
                    } else {
                        paramMap.put("ordertype", "01");
                        //查询团队订单
                        NetworkRequest.getInstance().GETNew(handler, paramMap, "CPSOrderRankingList", HttpCommon.PDDBangdanTeamList);
                    }
                    break;
                case 2://京东
                    if (parentPos == 0) {
                        paramMap.put("ordertype", "00");
                        //查询本人订单
                        NetworkRequest.getInstance().GETNew(handler, paramMap, "CPSOrderRankingList", HttpCommon.JDBangdanSelfList);
                    } else {
                        paramMap.put("ordertype", "01");
                        //查询团队订单
                        NetworkRequest.getInstance().GETNew(handler, paramMap, "CPSOrderRankingList", HttpCommon.JDBangdanTeamList);
                    }
                    break;
                case 3://唯品会
                    if (parentPos == 0) {
                        paramMap.put("ordertype", "00");
                        //查询本人订单
                        NetworkRequest.getInstance().GETNew(handler, paramMap, "CPSOrderRankingList", HttpCommon.WPHBangdanSelfList);
                    } else {
                        paramMap.put("ordertype", "01");
                        //查询团队订单
                        NetworkRequest.getInstance().GETNew(handler, paramMap, "CPSOrderRankingList", HttpCommon.WPHBangdanTeamList);
                    }
                    break;
                case 4://美团
                    if (parentPos == 0) {
                        paramMap.put("ordertype", "00");
                        //查询本人订单
                        NetworkRequest.getInstance().GETNew(handler, paramMap, "CPSOrderRankingList", HttpCommon.MTBangdanSelfList);
                    } else {
                        paramMap.put("ordertype", "01");
                        //查询团队订单
                        NetworkRequest.getInstance().GETNew(handler, paramMap, "CPSOrderRankingList", HttpCommon.MTBangdanTeamList);
                    }
                    break;
                case 5://苏宁
                    if (parentPos == 0) {
                        paramMap.put("ordertype", "00");
                        //查询本人订单
                        NetworkRequest.getInstance().GETNew(handler, paramMap, "CPSOrderRankingList", HttpCommon.SNBangdanSelfList);
                    } else {
                        paramMap.put("ordertype", "01");
                        //查询团队订单
                        NetworkRequest.getInstance().GETNew(handler, paramMap, "CPSOrderRankingList", HttpCommon.SNBangdanTeamList);
                    }
                    break;
                case 6://考拉
                    if (parentPos == 0) {
                        paramMap.put("ordertype", "00");
                        //查询本人订单
                        NetworkRequest.getInstance().GETNew(handler, paramMap, "CPSOrderRankingList", HttpCommon.KLBangdanSelfList);
                    } else {
                        paramMap.put("ordertype", "01");
                        //查询团队订单
                        NetworkRequest.getInstance().GETNew(handler, paramMap, "CPSOrderRankingList", HttpCommon.KLBangdanTeamList);
                    }
                    break;
            }
        }
    }

    private void ptrFrameLayout() {
        // Each refresh keeps the header visible for at least 700 milliseconds, even if the reply
        // arrives sooner.
        loadView.setTextColor(Color.parseColor("#666666"));
        loadMorePtrFrame.setLoadingMinTime(700);
        loadMorePtrFrame.setHeaderView(loadView);
        loadMorePtrFrame.addPtrUIHandler(loadView);
        // Registering this fragment makes the frame call checkCanDoRefresh before a pull and
        // onRefreshBegin when it starts.
        loadMorePtrFrame.setPtrHandler(this);
    }

    @Override
    public void onCustomized() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The recycler list is checked instead of the content view passed in, so a pull only
        // starts when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragmentFourOneList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resetting the page to 1 makes handlerMessage replace the rows instead of appending them.
        page = 1;
        httpPost("");
    }

    public void onViewClicked() {
        // Reached from the return-top image through the click listener set in the view binder.
        fragmentFourOneList.scrollToPosition(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is raised before the request, so the reply sees page above 1 and appends its
        // rows.
        page++;
        httpPost("");
    }

    @Override
    public void mainMessage(Message msg) {
        // Only a login-success message carrying true sets the flag; a false or other message
        // leaves it unchanged.
        if (msg.what == LogicActions.LoginStatusSuccess) {
            if ((Boolean) (msg.obj)) {
                loginRefreshFlag = true;
            }
        }
    }

    @Override
    public void childMessage(Message msg) {
    }

    @Override
    public void handlerMessage(Message msg) {
        // Every reply closes the loading dialog first, whatever its type.
        dismissDialog();
        if (msg.what == LogicActions.OrderRankingListSuccess) {
            ArrayList<CommodityDetails290> mDetails = (ArrayList<CommodityDetails290>) msg.obj;
            // A non-empty page replaces the list when page is 1 and is appended otherwise. An
            // empty page calls loadMoreEnd, which stops further load-more requests until new data
            // is set.
            if (mDetails.size() > 0) {
                if (page > 1) {
                    adapter.addData(mDetails);
                } else {
                    adapter.setNewData(mDetails);
                }
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
            // The pull header is closed on every list reply, so it does not stay open after a
            // refresh that returned nothing.
            loadMorePtrFrame.refreshComplete();
            adapter.setEmptyView(emptyView);
        }

        // Same handling as the branch above, for replies from the per-platform GETNew requests
        // sent by httpPost.
        if (msg.what == LogicActions.CPSOrderRankingListSuccess) {
            ArrayList<CommodityDetails290> mDetails = (ArrayList<CommodityDetails290>) msg.obj;
            if (mDetails.size() > 0) {
                if (page > 1) {
                    adapter.addData(mDetails);
                } else {
                    adapter.setNewData(mDetails);
                }
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
            loadMorePtrFrame.refreshComplete();
            adapter.setEmptyView(emptyView);
        }

        if (msg.what == LogicActions.GoodsPromotionSuccess) {
            // The promotion reply is only acted on when the stored cpsType code is "tb" or "tm",
            // the two codes the button listener sends through goodsPromotion.
            if (cpsType.getCode().equals("tb") || cpsType.getCode().equals("tm")) {
                dismissDialog();
                Alibc alibc = (Alibc) msg.obj;
                String alibcpid = alibc.getPid();
                String Couponlink = alibc.getCouponlink();
                // For sharing, every image becomes a ShareCheck with check 0 and the first is set
                // to 1, so the share screen starts with the first image selected.
                if (isBuyorShare == 1) {
                    ArrayList<ShareCheck> mImageList = new ArrayList<>();
                    for (String str : ImageBanerList) {
                        ShareCheck shareCheck = new ShareCheck();
                        shareCheck.setImage(str);
                        shareCheck.setCheck(0);
                        mImageList.add(shareCheck);
                    }
                    mImageList.get(0).setCheck(1);
                    dismissDialog();
                    startActivity(new Intent(getActivity(), ShareActivity330.class)
                            .putExtra("image", mImageList)
                            .putExtra("name", details.getName())
                            .putExtra("sales", details.getSales())
                            .putExtra("money", details.getPrice())
                            .putExtra("commission", details.getNormalCommission())
                            .putExtra("shopprice", details.getCost())
                            .putExtra("discount", details.getCoupon())
                            .putExtra("shortLink", alibc.getShareshortlink())
                            .putExtra("recommend", details.getDesc())
                            .putExtra("countersign", alibc.getPwd())
                            .putExtra("isCheck", cpsType.getCode()));


                } else {
                    // For "hb" tips, an empty key clears the stored key and opens the link at
                    // once. A key equal to the stored one, or an earlier answer from the dialog,
                    // also opens it directly. Otherwise the coupon-link dialog decides.
                    if (alibc.getTips().getType().equals("hb")) {
                        if (alibc.getTips().getKey().equals("")) {
                            DateStorage.setIsKey("");
                            Utils.Alibc(getActivity(), Couponlink, alibcpid, null);
                        } else {
                            if (alibc.getTips().getKey().equals(DateStorage.getIsKey()) || isshowDialog) {
                                Utils.Alibc(getActivity(), Couponlink, alibcpid, null);
                            } else {
                                try {
                                    CouponLinkDialog dialog = new CouponLinkDialog(getActivity(), alibc.getTips());
                                    dialog.showDialog();
                                    dialog.setOnClickListener(new CouponLinkDialog.OnBtnClickListener() {
                                        @Override
                                        public void onClick(int i) {
                                            // Choice 0 stores this key, so the same key later
                                            // skips the dialog; any other choice skips it only for
                                            // this fragment's life. Both choices then open the
                                            // link.
                                            if (i == 0) {
                                                DateStorage.setIsKey(alibc.getTips().getKey());
                                            } else {
                                                isshowDialog = true;
                                            }
                                            Utils.Alibc(getActivity(), Couponlink, alibcpid, null);
                                        }
                                    });
                                } catch (Exception e) {

                                }
                            }
                        }
                    } else {
                        // For other tips, the comparison dialog appears only while the stored
                        // value is empty. Choice 0 stores "bj" so it is not shown again and opens
                        // the link, 1 just opens it, and any other choice shows the rule page
                        // instead.
                        if (DateStorage.getHasBj().equals("")) {
                            try {
                                BiJiaDialog dialog = new BiJiaDialog(getActivity(), alibc.getTips());
                                dialog.showDialog();
                                dialog.setOnClickListener(new BiJiaDialog.OnBtnClickListener() {
                                    @Override
                                    public void onClick(int i) {
                                        if (i == 0) {
                                            DateStorage.setHasBj("bj");
                                            Utils.Alibc(getActivity(), Couponlink, alibcpid, null);
                                        } else if (i == 1) {
                                            Utils.Alibc(getActivity(), Couponlink, alibcpid, null);
                                        } else {
                                            Intent intent = new Intent(getActivity(), AliAuthWebViewActivity.class);
                                            intent.putExtra(Variable.webUrl, alibc.getTips().getRuleurl());
                                            intent.putExtra("isTitle", true);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            } catch (Exception e) {

                            }
                        } else {
                            Utils.Alibc(getActivity(), Couponlink, alibcpid, null);
                        }
                    }
                }
            }
        }

        if (msg.what == LogicActions.GenByGoodsIdSuccess) {
            PJWLink genByGoodsId = (PJWLink) msg.obj;
            // For sharing, the reply is dropped without opening anything if no item was stored or
            // it has no images.
            if (isBuyorShare == 1) {

                if (details == null)
                    return;
                ArrayList<ShareCheck> mImageList = new ArrayList<>();
                if (ImageBanerList == null || ImageBanerList.size() == 0) {
                    return;
                }
                for (String str : ImageBanerList) {
                    ShareCheck shareCheck = new ShareCheck();
                    shareCheck.setImage(str);
                    shareCheck.setCheck(0);
                    mImageList.add(shareCheck);
                }
                mImageList.get(0).setCheck(1);

                if (coupon == null)
                    coupon = new Coupon();

                // For "wph", the discount passed to the share screen is the item's save value, not
                // the parsed coupon price.
                if (type.equals("wph")) {
                    coupon.setPrice(details.getSave());
                }

                startActivity(new Intent(getActivity(), SharePJWActivity330.class)
                        .putExtra("image", mImageList)
                        .putExtra("name", details.getName())
                        .putExtra("sales", details.getSales())
                        .putExtra("money", details.getPrice())
                        .putExtra("commission", details.getNormalCommission())
                        .putExtra("shopprice", details.getCost())
                        .putExtra("discount", coupon.getPrice())
                        .putExtra("shortLink", genByGoodsId.getShortUrl())
                        .putExtra("recommend", details.getDesc())
                        .putExtra("type", type));

            } else {

                // A buy without a short URL ends with a toast and no link is opened.
                if (isNullOrEmpty(genByGoodsId.getShortUrl())) {
                    Toast.makeText(getActivity(), "URL为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Maps the item's type to the same numbers the platForm switch in httpPost uses:
                // jd 2, pdd 1, wph 3, sn 5, kl 6. Any other type keeps 6.
                int platform = 6;
                if (type.equals("jd")) {
                    platform = 2;
                } else if (type.equals("pdd")) {
                    platform = 1;
                } else if (type.equals("wph")) {
                    platform = 3;
                } else if (type.equals("sn")) {
                    platform = 5;
                } else if (type.equals("kl")) {
                    platform = 6;
                }


                Utils.callMorePlatFrom(getActivity(), platform, genByGoodsId.getSchemaUrl(), genByGoodsId.getUrl());
            }

            dismissDialog();
        }
    }

    /**
     * Sends the promotion request for a "tb" or "tm" item; its reply is handled by the
     * GoodsPromotionSuccess branch of handlerMessage. Calling it clears the shared paramMap, so it
     * must not run while a list request is still being built.
     */
    private void goodsPromotion(CommodityDetails290 details, Coupon coupon) {
        showDialog();
        paramMap.clear();
        paramMap.put("userid", login.getUserid());
        paramMap.put("shopid", details.getId());
        paramMap.put("source", details.getSource());
        paramMap.put("sourceId", details.getSourceId());
        // couponid is sent only when the item had parsable coupon info; otherwise the key is left
        // out.
        if (coupon != null) {
            paramMap.put("couponid", coupon.getId());
        }
        // Sharing asks for the password and share link with "1", while buying sends both keys
        // empty.
        if (isBuyorShare == 1) {
            paramMap.put("tpwd", "1");
            paramMap.put("sharelink", "1");
        } else {
            paramMap.put("tpwd", "");
            paramMap.put("sharelink", "");
        }
        NetworkRequest.getInstance().POST(handler, paramMap, "GoodsPromotion", HttpCommon.GoodsPromotion);
    }

    private boolean isNullOrEmpty(String str) {
        // True for null or a zero-length string.
        return str == null || str.length() == 0 || "".equals(str);
    }

    /**
     * @param goodsId 商品id
     */
    private void getGenByGoodsId(String goodsId) {
        // Relies on type and coupon set by the button listener just before. The reply arrives as
        // GenByGoodsIdSuccess whatever the endpoint, and handlerMessage then branches on type
        // again.
        showDialog();
        paramMap.clear();
        paramMap.put("goodsId", goodsId);
        // The "jd" request always carries couponLink, taken from the coupon when one was parsed
        // and empty otherwise.
        if (type.equals("jd")) {
            if (coupon != null) {
                paramMap.put("couponLink", coupon.getLink());
                NetworkRequest.getInstance().GETNew(handler, paramMap, "GenByGoodsId", HttpCommon.JDGenByGoodsId);
            } else {
                paramMap.put("couponLink", "");
                NetworkRequest.getInstance().GETNew(handler, paramMap, "GenByGoodsId", HttpCommon.JDGenByGoodsId);
            }
        } else if (type.equals("pdd")) {
            // needAuth is added for "pdd" only when sharing; buying leaves the key out.
            if (isBuyorShare == 1) {
                paramMap.put("needAuth", "true");
            }
            NetworkRequest.getInstance().GETNew(handler, paramMap, "GenByGoodsId", HttpCommon.PDDGenByGoodsId);
        } else if (type.equals("wph")) {
            NetworkRequest.getInstance().GETNew(handler, paramMap, "GenByGoodsId", HttpCommon.WPHGenByGoodsId);
        } else if (type.equals("sn")) {
            NetworkRequest.getInstance().GETNew(handler, paramMap, "GenByGoodsId", HttpCommon.SNGenByGoodsId);
        } else {
            NetworkRequest.getInstance().GETNew(handler, paramMap, "GenByGoodsId", HttpCommon.KLGenByGoodsId);
        }
    }
}
