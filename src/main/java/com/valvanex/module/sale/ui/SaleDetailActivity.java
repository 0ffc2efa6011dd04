/*
 * Shows one auction item, identified by the "auctionId" intent extra, and drives its bid, buy-now
 * and pre-pay flows. Each onResume fetches the detail, and setdata fills the views, shows either a
 * picture or a 3D model surface, and turns the bid and buy controls on or off from the auction
 * state and countdown. A bid tap checks login and authState, then requestNewData fetches the
 * newest price and chooses between a bid popup, the buy-now request and the pre-pay request.
 * Buy-now and pre-pay open CashierActivity with the returned order, and an accepted bid opens a
 * result dialog. The fields data, result and scene carry state between these callbacks.
 */
package com.valvanex.module.sale.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.valvanex.model.MeInfoModel;
import com.valvanex.model.SaleModel;
import com.valvanex.module.me.ui.LoginActivity;
import com.valvanex.my3d.DemoLoaderTask;
import com.valvanex.my3d.ModelViewerGUI;
import com.valvanex.utils.DensityUtils;
import com.valvanex.utils.ImageLoader;
import com.valvanex.utils.MyLog;
import com.valvanex.utils.TextUtil;
import com.valvanex.widget.DialogHelper;
import com.valvanex.widget.EasyPopWindow;
import com.valvanex.widget.RoundImageView;
import com.valvanex.widget.RushBuyCountDownTimerView;

import java.math.BigDecimal;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.EventObject;
import java.util.HashMap;

import org.andresoviedo.android_3d_model_engine.camera.CameraController;
import org.andresoviedo.android_3d_model_engine.controller.TouchController;
import org.andresoviedo.android_3d_model_engine.services.SceneLoader;
import org.andresoviedo.android_3d_model_engine.view.ModelRenderer;
import org.andresoviedo.android_3d_model_engine.view.ModelSurfaceView;
import org.andresoviedo.util.event.EventListener;

/**
 * Implements EventListener so the 3D surface view and touch controller can report events to
 * onEvent, which sizes the touch controller and GUI when the surface changes.
 */
public class SaleDetailActivity extends BaseActivity implements EventListener {
    /**
     * Read once in onCreate and sent with every request in this class, and also forwarded to the
     * share screen.
     */
    private String auctionId;
    @BindView(R.id.tv_sale_title)
    TextView tvSaleTitle;
    @BindView(R.id.countdown)
    RushBuyCountDownTimerView countdown;
    @BindView(R.id.tv_sale_tsg)
    TextView tvSaleTsg;
    @BindView(R.id.tv_sale_left)
    TextView tvSaleLeft;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.tv_sale_price)
    TextView tvSalePrice;
    @BindView(R.id.tv_open_price)
    TextView tvOpenPrice;
    @BindView(R.id.tv_saleprice_num)
    TextView tvSalePriceNum;
    @BindView(R.id.tv_saleprice_title)
    TextView tvSalePriceTitle;
    @BindView(R.id.rl_buy)
    RelativeLayout rlBuy;
    @BindView(R.id.iv_saledetail_image)
    RoundImageView ivSaledetailImage;
    Unbinder unbinder;
    @BindView(R.id.background_img)
    View backgroundImg;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;

    //就3d显示相关数据
    private TouchController touchController;
    /**
     * Looked up by hand in onCreate rather than bound, and it must be assigned before init3d runs,
     * because init3d wires the scene, listeners and renderer onto it.
     */
    ModelSurfaceView gLView;
    private Handler handler;
    private ModelViewerGUI gui;
    private CameraController cameraController;
    /**
     * Model path from the "3dmodel" extra; when present the model is loaded in onCreate, before
     * any server data arrives.
     */
    private String objModel;
    private float[] backgroundColor = new float[]{0f, 0f, 0f, 0f};
    /**
     * Null until init3d runs; setdata checks it so the model is loaded at most once across
     * repeated resumes.
     */
    private SceneLoader scene;
    /**
     * Stays null if the model path cannot be parsed as a URI, which makes init3d start a
     * DemoLoaderTask with no model.
     */
    private URI paramUri;
    private int paramType = 0;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_coll_intro)
    TextView tvCollIntro;

    /**
     * Views are bound before anything touches them, and gLView is found before init3d needs it; no
     * data is requested here because onResume always follows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_detail);
        unbinder = ButterKnife.bind(this);
        auctionId = getIntent().getStringExtra("auctionId");
        objModel = getIntent().getStringExtra("3dmodel");
        gLView = findViewById(R.id.surfaceview);
        if (objModel != null) init3d(objModel);
        initView();
    }

    /**
     * Pads view1 by the status bar height so its content starts below the status bar.
     */
    private void initView() {
        View v = findViewById(R.id.view1);
        v.setPadding(0, DensityUtils.getStatusBarHeight(this), 0, 0);
    }

    /**
     * Refetching on every resume refreshes price and state after returning from the login, cashier
     * or auction screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    /**
     * Only a successful result with non-null data updates the data field and redraws through
     * setdata; failures and errors leave the screen as it was.
     */
    private void requestData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("auctionId", auctionId);
        HttpUtil.getInstance().toSubscribe(Api.getInstance().postSaleDetail(map),
                new SimpleSubscriber<HttpResult<SaleModel.SaleDetailModel>>(this) {
                    @Override
                    protected void _onNext(HttpResult<SaleModel.SaleDetailModel> saleDetailModelHttpResult) {
                        if (saleDetailModelHttpResult.isSucc()) {
                            if (saleDetailModelHttpResult.getData() != null) {
                                data = saleDetailModelHttpResult.getData();
                                setdata(data);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Latest detail from the server, overwritten by both requestData and requestNewData; the popup
     * callback reads it when the user confirms a price.
     */
    SaleModel.SaleDetailModel data;
    /**
     * Fetches the newest price just before bidding so the buy-now comparison uses fresh numbers;
     * depositState 1 goes to bidding or buy-now, any other value goes to pre-pay.
     */
    private void requestNewData(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("auctionId", auctionId);
        HttpUtil.getInstance().toSubscribe(Api.getInstance().getAuctionNewestPrice(map),
                new SimpleSubscriber<HttpResult<SaleModel.SaleDetailModel>>(this) {
                    @Override
                    protected void _onNext(HttpResult<SaleModel.SaleDetailModel> saleDetailModelHttpResult) {
                        if (saleDetailModelHttpResult.isSucc()) {
                            if (saleDetailModelHttpResult.getData() != null) {
                                data = saleDetailModelHttpResult.getData();
                                if (data.depositState == 1){
                                    // The sign of currentPrice minus auctionBuyNow picks the path:
                                    // with current 90 and buy-now 100 the difference is -10, so
                                    // the bid popup is built; with current 100 it is 0, not below
                                    // zero, so the buy-now path runs.
                                    BigDecimal c = new BigDecimal(data.currentPrice).subtract(data.auctionBuyNow);
                                    if (c.floatValue() < 0){
                                        easyPopWindow = new EasyPopWindow(SaleDetailActivity.this, R.layout.dialog_bottom_price,
                                                SaleDetailActivity.this.data.auctionId, data.currentPrice, data.auctionMinMarkup);
                                        // A price entered below buy-now is sent as a bid; a price
                                        // at or above buy-now turns into a buy-now request, still
                                        // gated on authState being 1.
                                        easyPopWindow.setOnDialogClick((price) ->{
                                            BigDecimal b = new BigDecimal(price).subtract(data.auctionBuyNow);
                                            if (b.floatValue() < 0){
                                                onAutionPrice(price);
                                            }else {
                                                //自动提示请求购买
                                                if (result != 1) {
                                                    showAuth();
                                                } else {
                                                    requestPayData();
                                                }
                                            }
                                        });
                                    }else {
                                        // The current price has already reached buy-now, so the
                                        // popup is skipped and the buy-now path is taken directly.
                                        if (result != 1) {
                                            showAuth();
                                        } else {
                                            requestPayData();
                                        }
                                    }
                                }else {
                                    requestPreData();
                                }
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    /**
     * 请求预付款接口
     */
    final void requestPreData(){
        // The response's orderNo and price go to CashierActivity as "orderNo" and "total", with
        // the "isSale" marker that sets this apart from the buy-now order, which uses
        // "isSaleFinish".
        HashMap<String, Object> map = new HashMap<>();
        map.put("auctionId", auctionId);
        HttpUtil.getInstance().toSubscribe(Api.getInstance().getActionPrePay(map),
                new SimpleSubscriber<HttpResult<CashierModel>>(this) {
                    @Override
                    protected void _onNext(HttpResult<CashierModel> cashierModelHttpResult) {
                        if (cashierModelHttpResult.isSucc()) {
                            if (cashierModelHttpResult.getData() != null) {
                                CashierModel mdoel = cashierModelHttpResult.getData();
                                Bundle bundle = new Bundle();
                                bundle.putString("orderNo",mdoel.orderNo);
                                bundle.putString("total",mdoel.price);
                                bundle.putString("isSale","isSale");
                                goActivity(bundle, CashierActivity.class);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * An empty auctionModel means the item has only a picture, so the image and its background are
     * shown and the GL surface is hidden; otherwise the reverse.
     */
    private void setdata(SaleModel.SaleDetailModel data) {
        if (TextUtil.isEmpty(data.auctionModel)){
            ImageLoader.loadImage(this, ivSaledetailImage, data.auctionImg);
            backgroundImg.setVisibility(View.VISIBLE);
            ivSaledetailImage.setVisibility(View.VISIBLE);
            gLView.setVisibility(View.GONE);
        }else {
            gLView.setVisibility(View.VISIBLE);
            backgroundImg.setVisibility(View.GONE);
            ivSaledetailImage.setVisibility(View.GONE);
            // A model passed in the intent was already loaded in onCreate. Otherwise the server's
            // model path is loaded here, once: setdata runs again on every resume.
            if (scene == null)
                init3d(data.auctionModel);
        }

        //拍卖品状态（0：下架；1：上架；2：已成交）
        if (data.auctionState == 0) {
            rlBuy.setClickable(false);
            tvOpenPrice.setClickable(false);
            tvEnd.setText("来晚啦！该拍卖品已下架！瞧瞧别的吧～");
            tvEnd.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.VISIBLE);
        }else  if (data.auctionState == 2) {
            tvEnd.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.VISIBLE);
            tvEnd.setText("来晚啦！该拍卖品已经被买走了！瞧瞧别的吧～");
            rlBuy.setClickable(false);
            tvOpenPrice.setClickable(false);
        } else if (Long.parseLong(data.countdown) < 0) {
            tvEnd.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.VISIBLE);
            tvEnd.setText("来晚啦！拍卖结束了！瞧瞧别的吧～");
            rlBuy.setClickable(false);
            tvOpenPrice.setClickable(false);
        }else {
            // Only this branch sets the bid listener, and each call replaces the previous one; the
            // disabled branches just make the controls unclickable.
            rlBuy.setClickable(true);
            tvOpenPrice.setClickable(true);
            tvEnd.setVisibility(View.GONE);
            viewTop.setVisibility(View.GONE);
            tvOpenPrice.setOnClickListener(v -> {
                if (!UserOp.getInstance().isUserLogin()) {
                    startActivity(new Intent(SaleDetailActivity.this, LoginActivity.class));
                    return;
                }
                // result is updated only when a user model exists; otherwise it keeps its previous
                // value, which starts at 0 and so leads to showAuth.
                MeInfoModel m = UserOp.getInstance().getUserModel();
                if (m != null)
                    result = m.authState;
                if (result != 1) {
                    showAuth();
                } else {
                    requestNewData();
                }
            });
        }

        tvCompanyName.setText(data.auctionIssuer);
        tvBrandName.setText(data.auctionBrand);
        tvSaleTitle.setText(data.auctionName);
        tvSaleTsg.setText(data.auctionLevel);
        tvSalePrice.setText("¥"+data.currentPrice);
        tvSaleNum.setText("¥"+data.auctionBuyNow);//一口价
        tvSalePriceNum.setText("¥"+data.auctionBuyNow);//一口价
        tvCollIntro.setText(data.auctionDescription);
        // When time remains, the timer restarts on every setdata; when it ends, the timer is
        // stopped, hidden and the detail refetched so the state branches above run again with the
        // server's new countdown.
        if (Long.parseLong(data.countdown) > 0) {
            countdown.setVisibility(View.VISIBLE);
            countdown.setTime(data.countdown);
            countdown.start();
            countdown.setCountDownListener(new RushBuyCountDownTimerView.CountDownListener() {
                @Override
                public void onStart() {
                }
                @Override
                public void onEnd() {
                    countdown.stop();
                    countdown.setVisibility(View.GONE);
                    requestData();
                }
            });
        } else {
            countdown.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the 3D scene for the given path and wires view, touch, camera and GUI together;
     * scene.init is called only after all of them are attached.
     */
    private void init3d(String filePath) {
        try {
            // On a malformed path the exception is only printed and paramUri is left unassigned.
            paramUri = new URI(filePath);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        handler = new Handler(getMainLooper());
        Log.i("ModelActivity", "Loading Scene...");
        scene = new SceneLoader(this, paramUri, paramType, gLView);

        if (paramUri == null)
            new DemoLoaderTask(this, null, scene).execute();// invalid URI: load an empty model

        gLView.addListener(this);
        gLView.setModelSurfaceView(this, backgroundColor, scene);
        scene.setView(gLView);

        // Setup the touch controller
        touchController = new TouchController(this);
        touchController.addListener(this);
        touchController.addListener(scene);

        // Setup the camera controller
        cameraController = new CameraController(scene.getCamera());
        gLView.getModelRenderer().addListener(cameraController);
        touchController.addListener(cameraController);

        // Create the GUI
        Log.i("ModelActivity", "Loading GUI...");
        gui = new ModelViewerGUI(gLView, scene);
        touchController.addListener(gui);
        gLView.addListener(gui);
        scene.addGUIObject(gui);
        scene.init();
    }

    /**
     * Opens the share screen for this auction, passing type "3" as a plain string.
     */
    public void onShare(View view) {
        Intent it = new Intent(this, ShareActivity.class);
        it.putExtra("auctionId", auctionId);
        it.putExtra("type", "3");
        startActivity(it);
    }

    /**
     * Handles only SURFACE_CHANGED: the touch controller and GUI take the new surface size and the
     * controller is attached to the view; every event returns true.
     */
    @Override
    public boolean onEvent(EventObject event) {
        if (event instanceof ModelRenderer.ViewEvent) {
            ModelRenderer.ViewEvent v = (ModelRenderer.ViewEvent) event;

            if (v.getCode() == ModelRenderer.ViewEvent.Code.SURFACE_CHANGED) {
                touchController.setSize(v.getWidth(), v.getHeight());
                gLView.setTouchController(touchController);
                if (gui != null) {
                    gui.setSize(v.getWidth(), v.getHeight());
                    gui.setVisible(true);
                }
            }
        }
        return true;
    }

    /**
     * The timer is stopped before the unbinder nulls the bound fields, since countdown is one of
     * them.
     */
    @Override
    protected void onDestroy() {
        countdown.stop();
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Same login and authState checks as the bid button, but goes straight to the buy-now request
     * without fetching the newest price.
     */
    public void onBuy(View view) {
        if (!UserOp.getInstance().isUserLogin()) {
            startActivity(new Intent(SaleDetailActivity.this, LoginActivity.class));
            return;
        }
        MeInfoModel m = UserOp.getInstance().getUserModel();
        if (m != null)
            result = m.authState;
        if (result != 1) {
            showAuth();
        } else {
            requestPayData();
        }
    }

    /**
     * 请求一口价接口
     */
    final void requestPayData(){
        // The response's orderNo and price go to CashierActivity with the "isSaleFinish" marker;
        // unsuccessful results or null data open nothing.
        HashMap<String, Object> map = new HashMap<>();
        map.put("auctionId", auctionId);
        HttpUtil.getInstance().toSubscribe(Api.getInstance().getActionBuyout(map),
                new SimpleSubscriber<HttpResult<CashierModel>>(this) {
                    @Override
                    protected void _onNext(HttpResult<CashierModel> cashierModelHttpResult) {
                        if (cashierModelHttpResult.isSucc()) {
                            CashierModel m = cashierModelHttpResult.getData();
                            if (m != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderNo",m.orderNo);
                                bundle.putString("total",m.price);
                                bundle.putString("isSaleFinish", "isSaleFinish");
                                goActivity(bundle, CashierActivity.class);
                            }
                        }
                    }
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


    /**
     * Set only in requestNewData when a bid is still below the buy-now price.
     */
    EasyPopWindow easyPopWindow;
    /**
     * Copy of the user's authState taken at each tap; only 1 lets a bid or purchase proceed, any
     * other value calls showAuth.
     */
    int result;
    /**
     * 竞价加价
     */
    final void onAutionPrice(final String price) {
        // Sends the auction id and the chosen bidPrice; success shows the result dialog, a failed
        // result shows the server's message as a toast, and transport errors are ignored.
        HashMap<String, Object> map = new HashMap<>();
        map.put("auctionId", auctionId);
        map.put("bidPrice",price);
        MyLog.d("auctionId : "+auctionId + ", bidPrice : "+price);
        HttpUtil.getInstance().toSubscribe(Api.getInstance().getActionBid(map),
                new SimpleSubscriber<HttpResult<CashierModel>>(this) {
                    @Override
                    protected void _onNext(HttpResult<CashierModel> cashierModelHttpResult) {
                        if (cashierModelHttpResult.isSucc()) {
                            showDialog(price);
                        }else {
                            showToast(cashierModelHttpResult.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Touching outside does not dismiss the dialog; both buttons dismiss it and finish this
     * activity, and tv_count first opens MeAuctionActivity with "position" set to 1.
     */
    private void showDialog(String price){
        View view = View.inflate(this, R.layout.dialog_change_succ, null);
        Dialog dialog = DialogHelper.getCommonDialog(this, view, Gravity.CENTER);
        View tv_count = view.findViewById(R.id.tv_count);
        View iv_close = view.findViewById(R.id.iv_close);
        TextView tv_content = view.findViewById(R.id.tv_content);
        dialog.setCanceledOnTouchOutside(false);

        tv_content.setText("出价"+price+", 出价成功");

        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        tv_count.setOnClickListener(v -> {
            dialog.dismiss();
            goActivity("position", 1, MeAuctionActivity.class);
            finish();
        });
        dialog.show();
    }
}
