/*
 * Shows one gift box and starts its purchase. onCreate reads boxId from the launching intent and
 * requests the box's details. On a successful, non-null reply, setdata fills the header, shows
 * either a delisted or sold-out notice with both open buttons made unclickable or enables them,
 * and lists the box's collections through BoxDetailBottomAdapter. Tapping an open button requires
 * login and an authState of 1, then asks the server for an order (type 0 for one open, 1 for the
 * batch) and hands its number and total to CashierActivity. boxId is the state shared by every
 * request.
 */
package com.valvanex.module.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvanex.R;
import com.valvanex.api.Api;
import com.valvanex.api.HttpResult;
import com.valvanex.api.HttpUtil;
import com.valvanex.api.SimpleSubscriber;
import com.valvanex.app.UserOp;
import com.valvanex.base.BaseActivity;
import com.valvanex.base.ShareActivity;
import com.valvanex.main.CashierActivity;
import com.valvanex.model.CashierModel;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.model.MeInfoModel;
import com.valvanex.module.home.adapter.BoxDetailBottomAdapter;
import com.valvanex.module.me.ui.LoginActivity;
import com.valvanex.utils.ImageLoader;
import com.valvanex.widget.NoScrollGridView;
import com.valvanex.widget.RoundImageView;

import java.util.HashMap;
import java.util.List;

public class BlindBoxDetailActivity extends BaseActivity {
    @BindView(R.id.iv_boxdetail_image)
    RoundImageView ivBoxdetailImage;
    @BindView(R.id.tv_box_title)
    TextView tvBoxTitle;
    @BindView(R.id.tv_box_name)
    TextView tvBoxName;
    @BindView(R.id.gv_blindbox)
    NoScrollGridView gvBlindbox;
    @BindView(R.id.tv_box_count)
    TextView tvBoxCount;
    @BindView(R.id.tv_box_yue)
    TextView tvBoxYue;
    @BindView(R.id.tv_box_balance)
    TextView tvBoxBalance;
    @BindView(R.id.tv_open_once)
    TextView tvOpenOnce;
    @BindView(R.id.tv_open_more)
    TextView tvOpenMore;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    Unbinder unbinder;

    /**
     * Set once from the intent; a missing extra leaves it null, and it is still sent as the boxId
     * parameter.
     */
    private String boxId;
    private IndexHomeModel.GiftBoxBean mGiftModel;
    /**
     * Holds the authState copied from the user model at a tap; 1 is the only value that lets an
     * open go ahead.
     */
    private int result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blind_box_detail);
        // Binding must happen before requestData, because the reply writes into the bound views;
        // onDestroy releases it.
        unbinder = ButterKnife.bind(this);
        boxId = getIntent().getStringExtra("boxId");
        requestData();
    }

    private void requestData() {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("boxId", boxId);
        HttpUtil.getInstance().toSubscribe(Api.getInstance().getGiftBoxDetail(stringObjectHashMap),
                new SimpleSubscriber<HttpResult<IndexHomeModel.GiftBoxBean>>(this) {
                    @Override
                    protected void _onNext(HttpResult<IndexHomeModel.GiftBoxBean> indexBean) {
                        // Replies that fail or carry no data leave the screen as inflated.
                        if (indexBean.isSucc()) {
                            IndexHomeModel.GiftBoxBean giftModel = indexBean.getData();
                            if (giftModel != null) {
                                mGiftModel = giftModel;
                                setdata(giftModel);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void setdata(IndexHomeModel.GiftBoxBean giftModel) {
        ImageLoader.loadImage(this, ivBoxdetailImage, giftModel.boxImg);
        tvBoxTitle.setText(giftModel.boxName);
        tvBoxName.setText(giftModel.boxName);
        tvBoxCount.setText("数量:" + giftModel.currentNum);

        // state 0 is checked first, so a delisted box that still has stock shows the delisted
        // notice. Only after that does countNum 0 show the sold-out notice. The sold-out test
        // reads countNum, not the currentNum shown in the count label.
        if (giftModel.state == 0) {
            tvEnd.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.VISIBLE);
            tvEnd.setText("该盲盒已下架，瞧瞧别的吧～");
            // Clearing clickable stops taps from reaching onViewClicked, because the click
            // listener attached at bind time stays in place.
            tvOpenOnce.setClickable(false);
            tvOpenMore.setClickable(false);
        } else if (giftModel.countNum == 0) {
            tvEnd.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.VISIBLE);
            tvEnd.setText("该盲盒已售罄，瞧瞧别的吧～");
            tvOpenOnce.setClickable(false);
            tvOpenMore.setClickable(false);
        } else {
            tvOpenOnce.setClickable(true);
            tvOpenMore.setClickable(true);
            tvEnd.setVisibility(View.GONE);
            viewTop.setVisibility(View.GONE);
        }

        // Both labels use the server's price and batchPrice as given.
        tvOpenOnce.setText(giftModel.price + "元拆1次");
        tvOpenMore.setText(giftModel.batchPrice + "元拆5次");

        List<IndexHomeModel.CollectionInfoBean> collectionInfoList = giftModel.collectionInfoList;
        // collectionInfoList must be non-null. When it is empty, no adapter is set, so the grid
        // has none.
        if (collectionInfoList.size()>0){
            BoxDetailBottomAdapter bottomAdapter = new BoxDetailBottomAdapter(this, collectionInfoList);
            gvBlindbox.setAdapter(bottomAdapter);
        }
        gvBlindbox.setFocusable(false);
    }

    @OnClick({R.id.tv_open_once, R.id.tv_open_more})
    public void onViewClicked(View view) {
        // A user who is not logged in goes to LoginActivity and the tap ends there; it is not
        // replayed after login.
        if (!UserOp.getInstance().isUserLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        MeInfoModel userModel = UserOp.getInstance().getUserModel();
        // If the user model is null, result keeps its previous value, which is 0 before any tap
        // and so routes to showAuth.
        if (userModel != null) result = userModel.authState;
        // Both branches make the same auth check and differ only in type: 1 for tv_open_more, 0
        // for tv_open_once.
        switch (view.getId()) {
            case R.id.tv_open_more:
                if (result != 1) {
                    showAuth();
                    return;
                }
                requestBlindBoxPreData(1);
                break;
            case R.id.tv_open_once:
                if (result != 1) {
                    showAuth();
                    return;
                }
                requestBlindBoxPreData(0);
                break;
        }
    }

    /**
     * type is passed to getBoxAlipayOid unchanged, and the loading dialog is dismissed in both the
     * success and the error callback.
     */
    private void requestBlindBoxPreData(int type) {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("boxId", boxId);
        stringObjectHashMap.put("type", type);
        HttpUtil.getInstance().toSubscribe(Api.getInstance().getBoxAlipayOid(stringObjectHashMap),
                new SimpleSubscriber<HttpResult<CashierModel>>(this) {
                    @Override
                    protected void _onNext(HttpResult<CashierModel> cashierModelHttpResult) {
                        getLoadDialogAndDismiss();
                        if (cashierModelHttpResult.isSucc()) {
                            CashierModel cashierModel = cashierModelHttpResult.getData();
                            if (cashierModel != null) {
                                // The total passed on is the price the server put in the order,
                                // not the giftModel price shown on the buttons.
                                Bundle bundle = new Bundle();
                                bundle.putString("orderNo", cashierModel.orderNo);
                                bundle.putString("total", cashierModel.price);
                                bundle.putString("isBox", "isBox");
                                goActivity(bundle, CashierActivity.class);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        getLoadDialogAndDismiss();
                    }
                });
    }

    /**
     * Passes the same boxId this screen was opened with, plus type as the string "2".
     */
    public void onShare(View view) {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("boxId", boxId);
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife bindings; a second call would throw, as the binding class's
        // unbind check shows.
        unbinder.unbind();
    }
}
