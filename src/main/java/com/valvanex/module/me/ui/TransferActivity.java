/*
 * Shows a collection item passed in the "model" extra and starts a transfer for it to a mobile
 * number the user types. onTransfer checks login first, then an authState of 1, then a non-empty
 * number, and only then calls requestData. requestData sends the item's relId and the number to
 * the server. On success it opens CashierActivity with the order number and price. relId is read
 * once in onCreate and reused by every request, and the result field holds the last authState
 * read.
 */
package com.valvanex.module.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.valvanex.main.CashierActivity;
import com.valvanex.model.CashierModel;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.model.MeInfoModel;
import com.valvanex.utils.ImageLoader;
import com.valvanex.utils.MyLog;
import com.valvanex.utils.TextUtil;
import com.valvanex.widget.RoundImageView;

import java.util.HashMap;

public class TransferActivity extends BaseActivity {


    @BindView(R.id.iv_transfer_image)
    RoundImageView ivTransferImage;
    @BindView(R.id.et_mobile)
    EditText editMobile;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Read from the intent in onCreate. When the extra is absent, relId stays null and that null
     * is what requestData puts under id.
     */
    private IndexHomeModel.CollectionInfoBean data;
    private String relId;
    Unbinder unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        unbinder = ButterKnife.bind(this);
        data = (IndexHomeModel.CollectionInfoBean) getIntent().getSerializableExtra("model");

        if (data != null) {
            relId = data.relId;
            MyLog.d("img : " + data.img + ", " + relId);
            ImageLoader.loadImage(this, ivTransferImage, data.img);
            tvName.setText(data.name);
        }

        // Clears focus so the mobile field does not start out focused.
        editMobile.clearFocus();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Click handler; the view argument is not used. A user who is not logged in is sent to
     * LoginActivity and no further checks run.
     */
    public void onTransfer(View view) {

        if (!UserOp.getInstance().isUserLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        MeInfoModel userModel = UserOp.getInstance().getUserModel();
        // Without a user model, result keeps its earlier value. On first use that is 0, which is
        // not 1, so the auth prompt is shown.
        if (userModel != null) {
            result = userModel.authState;
        }
        if (result != 1) {
            showAuth();
            return;
        }

        String mobile = editMobile.getText().toString();
        // Only emptiness is checked; the number's format is not validated here.
        if (TextUtil.isEmpty(mobile)) {
            showToast("手机号不能为空");
            return;
        }



        requestData(mobile);


    }

    /**
     * Packs the order number and price from a successful response into a Bundle for
     * CashierActivity. It also adds an isTransfer key whose value is the same string.
     */
    private void requestData(String mobile) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", relId);
        map.put("mobile", mobile);

        MyLog.d("----id : " + relId + ", mobile : " + mobile);

        HttpUtil.getInstance().toSubscribe(Api.getInstance().getAlipayOid(map),
                new SimpleSubscriber<HttpResult<CashierModel>>(this) {
                    @Override
                    protected void _onNext(HttpResult<CashierModel> cashierModelHttpResult) {
                        getLoadDialogAndDismiss();
                        if (cashierModelHttpResult.isSucc()) {
                            CashierModel data = cashierModelHttpResult.getData();
                            if (data != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderNo", data.orderNo);
                                bundle.putString("total", data.price);

                                bundle.putString("isTransfer", "isTransfer");
                                goActivity(bundle, CashierActivity.class);

                            }
                        } else {
                            showToast(cashierModelHttpResult.getMsg());

                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        getLoadDialogAndDismiss();
                    }
                });
    }

    /**
     * Last authState read in onTransfer. It starts at 0, which is treated as not authenticated.
     */
    private int result;
}
