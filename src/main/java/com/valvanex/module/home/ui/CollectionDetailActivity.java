/*
 * Shows one collection's details, fetched by the collectionId intent extra, and lets the user
 * share or buy it. The detail response drives setdata. It picks a flat image or a 3D model view,
 * shows whether the item is delisted, sold out or on sale, and prices it in yuan or in points.
 * init3d builds the 3D viewer, either at once from a 3dmodel extra or later from the response's
 * objModel, and onEvent sizes it when its surface changes. onBuy sends a logged-in, verified user
 * to a cashier order for cash items or to a direct points exchange.
 */
package com.valvanex.module.home.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.valvanex.model.IndexHomeModel;
import com.valvanex.model.MeInfoModel;
import com.valvanex.module.me.ui.LoginActivity;
import com.valvanex.my3d.DemoLoaderTask;
import com.valvanex.my3d.ModelViewerGUI;
import com.valvanex.utils.ImageLoader;
import com.valvanex.utils.TextUtil;
import com.valvanex.widget.DialogHelper;
import com.valvanex.widget.RoundImageView;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import org.andresoviedo.android_3d_model_engine.camera.CameraController;
import org.andresoviedo.android_3d_model_engine.collision.CollisionController;
import org.andresoviedo.android_3d_model_engine.controller.TouchController;
import org.andresoviedo.android_3d_model_engine.services.SceneLoader;
import org.andresoviedo.android_3d_model_engine.view.ModelRenderer;
import org.andresoviedo.android_3d_model_engine.view.ModelSurfaceView;
import org.andresoviedo.util.event.EventListener;

/**
 * 藏品详情
 */
public class CollectionDetailActivity extends BaseActivity implements EventListener {

    @BindView(R.id.iv_coll_image)
    RoundImageView ivCollImage;
    @BindView(R.id.tv_coll_title)
    TextView tvCollTitle;
    @BindView(R.id.tv_coll_tsg)
    TextView tvCollTsg;
    @BindView(R.id.tv_coll_left)
    TextView tvCollLeft;
    @BindView(R.id.tv_coll_yue)
    TextView tvCollyue;
    @BindView(R.id.tv_yue_num)
    TextView tvYueNum;
    @BindView(R.id.tv_coll_num)
    TextView tvCollNum;
    @BindView(R.id.tv_coll_price)
    TextView tvCollPrice;
    @BindView(R.id.tv_coll_buy)
    TextView tvCollBuy;
    @BindView(R.id.tv_coll_intro)
    TextView tvCollIntro;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    Unbinder unbinder;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.surfaceview)
    ModelSurfaceView gLView;
    @BindView(R.id.background_img)
    View backgroundImg;
    @BindView(R.id.iv_boxdetail_bottom)
    View ivBoxBottom;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.view_top)
    View viewTop;
    /**
     * This is filled only by a successful detail response. Until then it is null, and onBuy does
     * nothing past the login and verification checks.
     */
    private IndexHomeModel.CollectionInfoBean data;
    private String collectionId;
    /**
     * Holds the last authState read in onBuy. It starts at 0 and keeps its old value when no user
     * model is available.
     */
    private int result;

    private float[] backgroundColor = new float[]{0, 0, 0, 0};
    private Handler handler;
    private URI paramUri;

    private int paramType = 0;

    private SceneLoader scene;


    private TouchController touchController;
    private CameraController cameraController;
    private CollisionController collisionController;
    private ModelViewerGUI gui;
    private String objModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_detail);
        unbinder = ButterKnife.bind(this);
        // collectionId is sent unchanged in the detail, order, exchange and share requests; a
        // missing extra leaves it null.
        collectionId = getIntent().getStringExtra("collectionId");
        objModel = getIntent().getStringExtra("3dmodel");
        // When this extra is present the 3D scene is built now, and setdata later sees objModel as
        // non-null and skips building a second one.
        if (objModel != null) {
            init3d(objModel);
        }
        requestData();
    }

    private void requestData() {
        Map<String, Object> params = new HashMap();
        params.put("collectionId", collectionId);

        HttpUtil.getInstance().toSubscribe(
                Api.getInstance().getCollectionDetail(params),
                new SimpleSubscriber<HttpResult<IndexHomeModel.CollectionInfoBean>>(this) {
                    @Override
                    protected void _onNext(HttpResult<IndexHomeModel.CollectionInfoBean> result) {
                        if (result.isSucc()) {
                            if (result.getData() != null) {
                                // The field is set only for a non-null success body; a failure or
                                // an error leaves the previous value and the screen unchanged.
                                data = result.getData();
                                setdata(data);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    private void setdata(IndexHomeModel.CollectionInfoBean item) {
        // An empty objModel means the item has no 3D model, so the image and its backdrop are
        // shown and the GL view is hidden.
        if (TextUtil.isEmpty(item.objModel)) {
            ImageLoader.loadImage(this, ivCollImage, item.img);
            backgroundImg.setVisibility(View.VISIBLE);
            ivCollImage.setVisibility(View.VISIBLE);
            gLView.setVisibility(View.GONE);
        } else {
            gLView.setVisibility(View.VISIBLE);
            backgroundImg.setVisibility(View.GONE);
            ivCollImage.setVisibility(View.GONE);
            // objModel here is the activity field taken from the intent, not item.objModel.
            if (objModel == null) {
                init3d(item.objModel);
            }
        }
        // State 0 is checked first, so an item reads as delisted even when its stock is also 0.
        // Both cases show the overlay and make the buy text unclickable.
        if (item.state == 0) {
            tvCollBuy.setClickable(false);
            tvEnd.setText("该藏品已下架，瞧瞧别的吧～");
            tvEnd.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.VISIBLE);
        } else if (item.currentNum == 0) {
            tvEnd.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.VISIBLE);
            tvEnd.setText("该藏品已售罄，瞧瞧别的吧～");
            tvCollBuy.setClickable(false);
        } else {
            tvCollBuy.setClickable(true);
            tvEnd.setVisibility(View.GONE);
            viewTop.setVisibility(View.GONE);
        }
        tvCollTitle.setText(item.name);
        // For example, currentNum 5 shows as 5份.
        tvCollNum.setText(item.currentNum + "份");
        // Type 0 is priced in yuan, so price 99 shows ¥99 and 99元购买. Any other type is priced in
        // points and also shows the user's remaining points when a user model is loaded.
        if (item.type == 0) {
            tvCollPrice.setText("¥" + item.price);
            tvCollBuy.setText(item.price + "元购买");
            tvCollyue.setVisibility(View.GONE);
            tvYueNum.setVisibility(View.GONE);
        } else {
            tvCollPrice.setText(item.price + "积分");
            tvCollBuy.setText(item.price + "积分兑换");
            tvCollyue.setVisibility(View.VISIBLE);
            tvYueNum.setVisibility(View.VISIBLE);
            MeInfoModel userModel = UserOp.getInstance().getUserModel();
            if (userModel != null) {
                tvCollyue.setText("剩余积分");
                tvYueNum.setText(userModel.integral);
            }
        }
        tvCompanyName.setText(item.issuer);
        tvCollTsg.setText(item.level);
        tvBrandName.setText(item.brand);
        tvCollIntro.setText(item.description);


    }

    /**
     * Builds the viewer in a fixed order: the scene from the parsed URI, the surface view bound to
     * it, then the touch, camera and GUI listeners. scene.init runs only after every listener is
     * attached. A string that fails to parse is only logged, leaving paramUri as it was, which is
     * null on the first call.
     */
    private void init3d(String objModel) {
        try {
            paramUri = new URI(objModel);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        handler = new Handler(getMainLooper());
        Log.i("ModelActivity", "Loading Scene...");
        scene = new SceneLoader(this, paramUri, paramType, gLView);


        // With no usable URI, the scene is handed to DemoLoaderTask instead of being loaded from a
        // model address.
        if (paramUri == null) {
            // show loading
            new DemoLoaderTask(this, null, scene).execute();
        }

        gLView.addListener(this);
        gLView.setModelSurfaceView(this, backgroundColor, scene);
        scene.setView(gLView);

        // detect touch gestures
        touchController = new TouchController(this);
        // The activity, the scene, the camera controller and the GUI all register on the touch
        // controller, so each of them receives its events.
        touchController.addListener(this);

        // handle touch events
        touchController.addListener(scene);

        cameraController = new CameraController(scene.getCamera());
        // The camera controller also listens to the renderer, so it gets renderer events as well
        // as touches.
        gLView.getModelRenderer().addListener(cameraController);
        touchController.addListener(cameraController);


        // show GUI
        Log.i("ModelActivity", "Loading GUI...");
        // The GUI is registered with the touch controller, the view and the scene, and onEvent
        // sizes and shows it later.
        gui = new ModelViewerGUI(gLView, scene);
        touchController.addListener(gui);
        gLView.addListener(gui);
        scene.addGUIObject(gui);

        scene.init();

    }

    private void init3Dnew(String objModel) {
        try {
            paramUri = new URI("https://models.example/nft_2022_4_6/B.obj");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        handler = new Handler(getMainLooper());
        Log.i("ModelActivity", "Loading Scene...");
        scene = new SceneLoader(this, paramUri, paramType, gLView);


        if (paramUri == null) {
            // show loading
            new DemoLoaderTask(this, null, scene).execute();
        }


        try {
            Log.i("ModelActivity", "Loading GLSurfaceView...");
            gLView.addListener(this);
            gLView.setModelSurfaceView(this, backgroundColor, scene);
            scene.setView(gLView);

        } catch (Exception e) {
            Log.e("ModelActivity", e.getMessage(), e);
            Toast.makeText(this, "Error loading OpenGL view:\n" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // detect touch gestures
        try {

            Log.i("ModelActivity", "Loading TouchController...");
            touchController = new TouchController(this);
            touchController.addListener(this);
        } catch (Exception e) {
            Log.e("ModelActivity", e.getMessage(), e);
            Toast.makeText(this, "Error loading TouchController:\n" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // handle touch events
        try {
            Log.i("ModelActivity", "Loading CollisionController...");
            touchController.addListener(scene);
        } catch (Exception e) {
            Log.e("ModelActivity", e.getMessage(), e);
            Toast.makeText(this, "Error loading CollisionController\n" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        try {

            Log.i("ModelActivity", "Loading CameraController...");
            cameraController = new CameraController(scene.getCamera());

            gLView.getModelRenderer().addListener(cameraController);
            touchController.addListener(cameraController);
        } catch (Exception e) {
            Log.e("ModelActivity", e.getMessage(), e);
            Toast.makeText(this, "Error loading CameraController" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // show GUI
        try {
            Log.i("ModelActivity", "Loading GUI...");
            gui = new ModelViewerGUI(gLView, scene);
            touchController.addListener(gui);
            gLView.addListener(gui);
            scene.addGUIObject(gui);
        } catch (Exception e) {
            Log.e("ModelActivity", e.getMessage(), e);
            Toast.makeText(this, "Error loading GUI" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        scene.init();
        Log.i("ModelActivity", "Finished loading");

    }


    /**
     * Opens the share screen for this collection with type "1". It needs only collectionId, not
     * the loaded detail.
     */
    public void onShare(View view) {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("collectionId", collectionId);
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    public void onBuy(View view) {
        // A user who is not logged in is sent to login and nothing else happens; onBuy must be
        // tapped again afterwards.
        if (!UserOp.getInstance().isUserLogin()) {
            goActivity(LoginActivity.class);
            return;
        }
        MeInfoModel userModel = UserOp.getInstance().getUserModel();
        if (userModel != null) {
            result = userModel.authState;
        }
        // Any state other than 1, including the default 0, asks for verification first. Until the
        // detail has arrived there is nothing to buy.
        if (result != 1) {
            showAuth();
        } else if (data != null) {
            // Type 0 needs payment, so an order is created and the cashier opened. Other types are
            // paid in points and exchanged at once.
            if (data.type == 0) {
                requestCollectionPreData();
            } else {
                requestIntegalData();
            }

        }
    }

    /**
     * 藏品购买预请求
     */
    private void requestCollectionPreData() {
        Map<String, Object> params = new HashMap();
        params.put("collectionId", collectionId);
        HttpUtil.getInstance().toSubscribe(
                Api.getInstance().getCollectionAlipayOid(params), new SimpleSubscriber<HttpResult<CashierModel>>(this) {
                    @Override
                    protected void _onNext(HttpResult<CashierModel> result) {
                        // The loading dialog is closed on both success and error, before anything
                        // else happens.
                        getLoadDialogAndDismiss();
                        if (result.isSucc()) {
                            // This local data shadows the collection field; it holds the order
                            // returned by the server.
                            CashierModel data = result.getData();
                            if (data != null) {
                                // The cashier receives the order number, the price under the key
                                // total, and the isColl marker under its own key.
                                Bundle bundle = new Bundle();
                                bundle.putString("orderNo", data.orderNo);
                                bundle.putString("total", data.price);
                                bundle.putString("isColl", "isColl");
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
     * 积分兑换藏品
     */
    private void requestIntegalData() {
        Map<String, Object> params = new HashMap();
        params.put("collectionId", collectionId);
        HttpUtil.getInstance().toSubscribe(
                Api.getInstance().getExchangeCollection(params),
                new SimpleSubscriber<HttpResult<IndexHomeModel.CollectionInfoBean>>(this) {
                    @Override
                    protected void _onNext(HttpResult<IndexHomeModel.CollectionInfoBean> result) {
                        // Success shows the exchange dialog and a failed result shows the server's
                        // message, while a network error produces no feedback.
                        if (result.isSucc()) {
                            onDialog();
                        } else {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * The dialog ignores outside touches, and both of its buttons dismiss it and also close this
     * screen.
     */
    private void onDialog() {
        View view = View.inflate(this, R.layout.dialog_change_succ, null);
        Dialog dialog = DialogHelper.getCommonDialog(this, view, Gravity.CENTER);
        View tvDialogUnlogin = view.findViewById(R.id.tv_dialog_unlogin);
        View ivClose = view.findViewById(R.id.iv_close);
        dialog.setCanceledOnTouchOutside(false);
        ivClose.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        tvDialogUnlogin.setOnClickListener(v -> {
            dialog.dismiss();
            finish();

        });
        dialog.show();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are released after super.onDestroy, and the bound fields are null from here on.
        unbinder.unbind();
    }


    /**
     * Only SURFACE_CHANGED events act. The touch controller and the GUI get the new width and
     * height, and only at this point is the touch controller attached to the view. Every event is
     * reported as handled by returning true.
     */
    @Override
    public boolean onEvent(EventObject event) {
        if (event instanceof ModelRenderer.ViewEvent) {
            ModelRenderer.ViewEvent viewEvent = (ModelRenderer.ViewEvent) event;
            if (viewEvent.getCode() == ModelRenderer.ViewEvent.Code.SURFACE_CHANGED) {
                touchController.setSize(viewEvent.getWidth(), viewEvent.getHeight());
                gLView.setTouchController(touchController);
                if (gui != null) {
                    gui.setSize(viewEvent.getWidth(), viewEvent.getHeight());
                    gui.setVisible(true);
                }
            }
        }
        return true;
    }
}
