/*
 * Shows the detail of one collection item, identified by the relId intent extra. onCreate binds
 * the views, wires the download label and calls requestData. The response is kept in data and
 * passed to setdata, which fills the text views. setdata shows either a flat image or, when
 * objModel is non-empty, a 3D scene built by init3d. savePic later reuses data to download the
 * image, and onSend uses it to forward the item. The activity also listens for renderer events so
 * the touch controller and GUI learn the surface size.
 */
package com.valvanex.module.me.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valvanex.R;
import com.valvanex.api.Api;
import com.valvanex.api.HttpResult;
import com.valvanex.api.HttpUtil;
import com.valvanex.api.SimpleSubscriber;
import com.valvanex.app.UserOp;
import com.valvanex.base.BaseActivity;
import com.valvanex.base.PermissionListener;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.my3d.DemoLoaderTask;
import com.valvanex.my3d.ModelViewerGUI;
import com.valvanex.utils.ImageLoader;
import com.valvanex.utils.MyLog;
import com.valvanex.utils.TextUtil;
import com.valvanex.utils.UtilHelper;
import com.valvanex.widget.RoundImageView;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import org.andresoviedo.android_3d_model_engine.camera.CameraController;
import org.andresoviedo.android_3d_model_engine.controller.TouchController;
import org.andresoviedo.android_3d_model_engine.services.SceneLoader;
import org.andresoviedo.android_3d_model_engine.view.ModelRenderer;
import org.andresoviedo.android_3d_model_engine.view.ModelSurfaceView;
import org.andresoviedo.util.event.EventListener;

public class MeCollectionDetailActivity extends BaseActivity implements EventListener {
    @BindView(R.id.iv_coll_image)
    RoundImageView ivCollImage;
    @BindView(R.id.tv_coll_title)
    TextView tvCollTitle;
    @BindView(R.id.tv_coll_tsg)
    TextView tvCollTsg;
    @BindView(R.id.tv_coll_left)
    TextView tvCollLeft;
    @BindView(R.id.tv_coll_num)
    TextView tvCollNum;
    @BindView(R.id.tv_coll_price)
    TextView tvCollPrice;
    @BindView(R.id.tv_coll_intro)
    TextView tvCollIntro;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_line_addressname)
    TextView tvLineAdressName;
    @BindView(R.id.tv_line_name)
    TextView tvLineName;
    @BindView(R.id.tv_number_name)
    TextView tvNumberName;
    @BindView(R.id.tv_number_date_name)
    TextView tvNumberDateName;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.tv_coll_down)
    TextView tvCollDown;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.surfaceview)
    ModelSurfaceView gLView;
    @BindView(R.id.background_img)
    View backgroundImg;
    @BindView(R.id.iv_boxdetail_bottom)
    View ivBoxBottom;
    Unbinder unbinder;
    /**
     * Null until the detail request succeeds; savePic and onSend both read it.
     */
    private IndexHomeModel.CollectionInfoBean data;
    /**
     * Read from the intent extra and sent as the only request parameter. It is null when the extra
     * is absent.
     */
    private String relId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_collection_detail);
        unbinder = ButterKnife.bind(this);
        relId = getIntent().getStringExtra("relId");
        // The click leads to a save only once data has arrived, because savePic checks data first.
        tvCollDown.setOnClickListener(v -> {
            savePic();
        });
        requestData();
    }

    /**
     * Loads data.img as a Bitmap through Glide and passes it to saveImage when it is ready. The
     * first toast shows even while data is null, and in that case nothing is loaded.
     */
    private void savePic() {
        showToast("正在保存图片...");
        if (data != null) {
            String url = data.img;
            Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            saveImage(bitmap);
                        }
                    });
        }
    }

    /**
     * The write happens in the onClick of the listener given to checkMyPermission for the PHOTO
     * permission.
     */
    private void saveImage(Bitmap resource) {
        checkMyPermission(new PermissionListener(PermissionListener.PHOTO) {

            @Override
            public void onClick(View v) {
                // The name is photo_ plus the current time in milliseconds, so repeated saves get
                // different files unless they fall in the same millisecond.
                String t = "photo_" + new Date().getTime() + ".jpg";
                Uri uri = Uri.parse("file://" + UtilHelper.fileSaveToPublic(MeCollectionDetailActivity.this,t, resource));
                MyLog.debug(uri.toString());
                // The media scanner broadcast makes the saved file visible to gallery apps.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                sendBroadcast(intent);

                showToast("保存成功 ");
            }
        });
    }

    private void requestData() {
        Map<String, Object> parMap = new HashMap<>();
        parMap.put("relId",relId);
        HttpUtil.getInstance().toSubscribe(Api.getInstance().getMyCollectionDetail(parMap), new SimpleSubscriber<HttpResult<IndexHomeModel.CollectionInfoBean>>(this) {
            @Override
            protected void _onNext(HttpResult<IndexHomeModel.CollectionInfoBean> result) {
                // Only a successful result with non-null data is stored and shown.
                if (result.isSucc() && result.getData() != null) {
                    data = result.getData();
                    setdata(data);
                }
            }

            @Override
            protected void _onError(String  message) {
            }
        });
    }

    private void setdata(IndexHomeModel.CollectionInfoBean data) {
        // An empty objModel selects the image view and its background. Otherwise the 3D surface is
        // shown and init3d loads the model from that string.
        if (TextUtil.isEmpty(data.objModel)) {
            ImageLoader.loadImage(this,ivCollImage,data.img);
            backgroundImg.setVisibility(View.VISIBLE);
            ivCollImage.setVisibility(View.VISIBLE);
            gLView.setVisibility(View.GONE);
        } else {
            gLView.setVisibility(View.VISIBLE);
            backgroundImg.setVisibility(View.GONE);
            ivCollImage.setVisibility(View.GONE);
            init3d(data.objModel);
        }
        tvCollTitle.setText(data.name);
        // Values are joined as strings: currentNum 5 gives "5份" and price 9.9 gives "¥9.9".
        tvCollNum.setText(data.currentNum + "份");
        tvCollPrice.setText("¥"+data.price);
        tvLineName.setText(data.nftType);
        tvLineAdressName.setText(data.nftAddress);
        tvNumberName.setText(data.relId);
        tvNumberDateName.setText(data.createTime);
        tvCollTsg.setText(data.level);
        tvCompanyName.setText(data.issuer);
        tvBrandName.setText(data.brand);
        tvCollIntro.setText(data.description);


    }

    /**
     * 3D scene state, set up by init3d and read by onEvent.
     */
    private URI paramUri;
    /**
     * Four color components passed to the surface, all zero.
     */
    private float[] backgroundColor = { 0, 0, 0, 0 };
    private SceneLoader scene;
    private ModelViewerGUI gui;
    private TouchController touchController;
    private CameraController cameraController;
    /**
     * Passed to SceneLoader as the model type; it stays 0 here.
     */
    private int paramType = 0;
    private Handler handler;
    private void init3d(String objModel) {
        // If objModel is not a valid URI, paramUri keeps its previous value, which is null on the
        // first call, and the demo loader path below runs.
        try {
            paramUri = new URI(objModel);
        } catch (URISyntaxException e1) {
            e1.printStackTrace();
        }
        handler = new Handler(this.getMainLooper());
        Log.i("ModelActivity", "Loading Scene...");
        // The scene must exist before the surface, controllers and GUI, since each of them is
        // wired to it.
        scene = new SceneLoader(this, paramUri, paramType, gLView);
        if (paramUri == null) {
            // With no URI, DemoLoaderTask runs against the scene instead.
            new DemoLoaderTask(this,null,scene).execute();
        }
        gLView.addListener(this);
        gLView.setModelSurfaceView(this,backgroundColor, scene);
        scene.setView(gLView);
        // The touch controller is given four listeners: this activity, the scene, the camera
        // controller and the GUI.
        touchController = new TouchController(this);
        touchController.addListener(this);
        touchController.addListener(scene);
        cameraController = new CameraController(scene.getCamera());
        // The camera controller listens to both renderer events and touch events.
        gLView.getModelRenderer().addListener(cameraController);
        touchController.addListener(cameraController);
        Log.i("ModelActivity", "Loading GUI...");
        gui = new ModelViewerGUI(gLView, scene);
        touchController.addListener(gui);
        gLView.addListener(gui);
        scene.addGUIObject(gui);
        // init comes last, after the view, the GUI and all listeners are attached.
        scene.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Only SURFACE_CHANGED view events do any work. The new width and height size the touch
     * controller, which is then attached to the surface, and they also size the GUI when it
     * exists. Every event returns true.
     */
    @Override
    public boolean onEvent(EventObject event) {
        if (event instanceof ModelRenderer.ViewEvent) {
            ModelRenderer.ViewEvent e = (ModelRenderer.ViewEvent) event;
            if (e.getCode() == ModelRenderer.ViewEvent.Code.SURFACE_CHANGED) {
                touchController.setSize(e.getWidth(), e.getHeight());
                gLView.setTouchController(touchController);
                // gui stays null until init3d runs.
                if (gui != null) {
                    gui.setSize(e.getWidth(), e.getHeight());
                    gui.setVisible(true);
                }
            }
        }
        return true;
    }

    public void onShare(View view) {
    }
    /**
     * A logged-out user is sent to LoginActivity. Otherwise data goes under the key model to
     * TransferActivity, and it may still be null if the request has not returned.
     */
    public void onSend(View view) {
        if (!UserOp.getInstance().isUserLogin()) {
            goActivity(LoginActivity.class);
        }else{
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", data);
            goActivity(bundle,TransferActivity.class);
        }
    }
}
