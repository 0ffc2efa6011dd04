/*
 * Requests share data for one target and lets the user copy the share text or save a poster image.
 * requestShareData picks the first non-empty id among collection, box and auction, or else the
 * current user's code. It posts that with the type extra, then stores the returned text in content
 * and loads the returned image into ivCode. onCopy puts content on the clipboard. onSave snapshots
 * rlTop's first child and ivCode into bitmaps, and after the photo permission check combineBitmap
 * overlays them and the result goes to the gallery.
 */
package com.valvanex.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.valvanex.model.CashierModel;
import com.valvanex.model.MeInfoModel;
import com.valvanex.utils.ImageLoader;
import com.valvanex.utils.TextUtil;
import com.valvanex.utils.ToastUtils;
import com.valvanex.utils.UtilHelper;

import java.util.HashMap;
import java.util.Map;

public class ShareActivity extends BaseActivity {
    /**
     * Reset to zero and re-summed from rlTop's child heights on every save.
     */
    private int scrollViewHeight;
    /**
     * Intent extras read once in onCreate; only one id ends up in the request, chosen in
     * requestShareData's order.
     */
    private String type;
    private String auctionId;
    private String boxId;
    private String collectionId;


    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    Unbinder unbinder;

    /**
     * Share text from the last successful response; it stays null until then, so an early copy
     * puts null text on the clipboard.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Binding must happen before any view field is touched; the Unbinder is kept so onDestroy
        // can release the views.
        unbinder = ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");
        auctionId = getIntent().getStringExtra("auctionId");
        boxId = getIntent().getStringExtra("boxId");
        collectionId = getIntent().getStringExtra("collectionId");
        // Runs once per creation; the share image and content are not refreshed afterwards.
        requestShareData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Copies whatever content holds at the moment of the tap under a fixed label.
     */
    public void onCopy(View view) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("Label", content));
        showToast("复制成功");
    }

    public void onSave(View view) {
        showToast("正在保存图片...");
        savePoster();
    }

    /**
     * Precedence is collection, then box, then auction, then invite. For example collectionId "12"
     * with boxId "5" sends content "collectionId=12&channel=1".
     */
    private void requestShareData() {
        Map<String, Object> params = new HashMap<>();

        if (!TextUtil.isEmpty(collectionId)) {
            //商品
            params.put("content", "collectionId=" + collectionId + "&channel=" + 1);
        } else if (!TextUtil.isEmpty(boxId)) {
            //盲盒
            params.put("content", "boxId=" + boxId + "&channel=" + 1);
        } else if (!TextUtil.isEmpty(auctionId)) {
            params.put("content", "auctionId=" + auctionId + "&channel=" + 1);
        } else {
            //邀请
            MeInfoModel userModel = UserOp.getInstance().getUserModel();
            // With no logged-in user model the request carries no content key at all, only type.
            if (null != userModel) {
                params.put("content", "userCode=" + userModel.userCode + "&channel=" + 1);
            }
        }
        // Type is put in every case, even when the extra was absent.
        params.put("type", type);
        HttpUtil.getInstance().toSubscribe(Api.getInstance().getShareUrl(params), new SimpleSubscriber<HttpResult<CashierModel>>(this) {
            @Override
            protected void _onNext(HttpResult<CashierModel> t) {
                // The loading dialog is dismissed on both success and error so it cannot stay on
                // screen.
                getLoadDialogAndDismiss();
                if (t.isSucc()) {
                    CashierModel cashierModel = t.getData();
                    if (null != cashierModel) {
                        String url = cashierModel.url;
                        content = cashierModel.content;
                        // The image loads asynchronously, so a save made before it finishes
                        // captures whatever ivCode shows at that moment.
                        ImageLoader.loadImage(ivCode, url);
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
     * Both bitmaps are drawn at tap time, before the permission check, so the poster reflects the
     * screen when Save was pressed. Bitmap.createBitmap throws if rlTop or ivCode still has zero
     * width or height.
     */
    private void savePoster() {
        scrollViewHeight = 0;
        for (int i = 0; i < rlTop.getChildCount(); i++) {
            View child = rlTop.getChildAt(i);
            scrollViewHeight += child.getHeight();
        }

        Bitmap scrollViewBitmap = Bitmap.createBitmap(rlTop.getWidth(),
                rlTop.getHeight(), Bitmap.Config.ARGB_8888);//颜色模式

        Bitmap ivBgBitmap = Bitmap.createBitmap(ivCode.getWidth(), ivCode.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ivBgBitmap);

        Canvas scrollViewCanvas = new Canvas(scrollViewBitmap);
        ivCode.draw(canvas);

        // Only the first child is drawn, at the canvas origin, so other children of rlTop are not
        // in the poster.
        rlTop.getChildAt(0).draw(scrollViewCanvas);

        // Compositing and saving are deferred to this listener's onClick, handed to
        // checkMyPermission with the PHOTO kind.
        checkMyPermission(new PermissionListener(PermissionListener.PHOTO) {
            @Override
            public void onClick(View view) {
                boolean result = UtilHelper.saveImageToGallery(ShareActivity.this, combineBitmap(scrollViewBitmap, ivBgBitmap));
                // The confirmation toast appears only when the gallery helper reports success;
                // failure is silent.
                if (result) {
                    ToastUtils.show("已保存到系统相册");
                }
            }
        });


    }

    /**
     * Returns a canvas the size of the first bitmap with the second drawn over it, centred
     * horizontally, its top a quarter of the window height down. Example: widths 1080 and 400 and
     * window height 2340 give x = 340, y = 585. Anything past the edges is clipped. A null first
     * bitmap returns null before anything is drawn.
     */
    public Bitmap combineBitmap(Bitmap scrollViewBitmap, Bitmap ivBgBitmap) {
        if (scrollViewBitmap == null) {
            return null;
        }
        int windowHeight = UtilHelper.getWindowHeight(this);
        int scrollViewBitmapWidth = scrollViewBitmap.getWidth();
        int scrollViewBitmapHeight = scrollViewBitmap.getHeight();
        int ivBgBitmapWidth = ivBgBitmap.getWidth();
        // ARGB_4444 uses two bytes per pixel instead of four, halving memory at the cost of colour
        // depth.
        Bitmap bitmap = Bitmap.createBitmap(scrollViewBitmapWidth, scrollViewBitmapHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(scrollViewBitmap, 0, 0, null);
        canvas.drawBitmap(ivBgBitmap, (scrollViewBitmapWidth - ivBgBitmapWidth) / 2, windowHeight / 4, null);
        return bitmap;
    }

}
