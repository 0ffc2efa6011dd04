/*
 * Withdraws the balance to the account typed in the form, after a face check. The chain runs from
 * onCash to onNext, or to showAuth depending on authState. From onNext it goes to the server start
 * call that returns certifyId, then the ZIMFacade verify, then the server result lookup, and
 * finally getMoney, each step launched from the success branch of the one before. certifyId, zfb,
 * realName and money are fields shared along this chain, so they must be set before the later
 * steps read them. Apart from a negative verification result, which opens a failure dialog,
 * failures only close the loading dialog or log.
 */
package com.valvanex.module.me.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aliyun.aliyunface.api.ZIMCallback;
import com.aliyun.aliyunface.api.ZIMFacade;
import com.aliyun.aliyunface.api.ZIMFacadeBuilder;
import com.aliyun.aliyunface.api.ZIMResponse;
import com.valvanex.R;
import com.valvanex.api.Api;
import com.valvanex.api.HttpResult;
import com.valvanex.api.HttpUtil;
import com.valvanex.api.SimpleSubscriber;
import com.valvanex.app.UserOp;
import com.valvanex.base.BaseActivity;
import com.valvanex.model.MeInfoModel;
import com.valvanex.model.ThirdFaceModel;
import com.valvanex.utils.MyLog;
import com.valvanex.utils.TextUtil;
import com.valvanex.widget.DialogHelper;

import java.util.HashMap;

public class MeBalanceTakeActivity extends BaseActivity {
    @BindView(R.id.et_zfb_mobile)
    EditText etZfbMobile;
    @BindView(R.id.et_zfb_name)
    EditText etZfbName;
    @BindView(R.id.tv_me_yue)
    TextView tvMeYue;
    Unbinder unbinder;

    private String certifyId;
    private String zfb;
    private String realName;
    private String money;
    private int result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_balance_take);
        unbinder = ButterKnife.bind(this);
        // money is the string from the "money" extra; it is shown here and later sent unchanged as
        // the withdrawal amount.
        money = getIntent().getStringExtra("money");
        tvMeYue.setText(money);

        // Pre-fills name and account from the stored profile when one exists; the user may edit
        // both before onCash reads them back.
        MeInfoModel meInfoModel = UserOp.getInstance().getUserModel();
        if (meInfoModel!=null){
             realName = meInfoModel.aliName;
             zfb = meInfoModel.aliAccount;
             etZfbName.setText(realName);
             etZfbMobile.setText(zfb);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Reads the fields again, so the user's edits win over the pre-filled values. Without a stored
     * profile, the click does nothing once the two empty checks pass.
     */
    public void onCash(View view) {
        realName = etZfbName.getText().toString();
        zfb = etZfbMobile.getText().toString();
        if (TextUtil.isEmpty(zfb)) {
            showToast("请输入支付宝账号");
            return;
        }
        if (TextUtil.isEmpty(realName)) {
            showToast("请输入支付宝姓名");
            return;
        }
        MeInfoModel meInfoModel = UserOp.getInstance().getUserModel();
        if (meInfoModel != null) {

            /**
             * 刷脸初始化
             */
            ZIMFacade.install(this);
            /**
             * 开始刷脸
             */
            if (meInfoModel.authState==1){
                // authState 1 goes straight to verification; any other value goes to showAuth
                // instead.
                onNext();
            }else {
                showAuth();
            }
        }
    }


    public void onNext() {
        // The device meta information is gathered after ZIMFacade.install in onCash, and the
        // server's reply to it supplies certifyId.
        String metaInfo = ZIMFacade.getMetaInfos(this);

        getLoadDialogAndShow();
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("metaInfo", metaInfo);
        MyLog.d("metaInfos : " + metaInfo);
        HttpUtil.getInstance().toSubscribe(
                Api.getInstance().getInitFaceVerify(requestParams)
                , new SimpleSubscriber<HttpResult<ThirdFaceModel>>(this) {
                    @Override
                    protected void _onNext(HttpResult<ThirdFaceModel> getInitFaceModelHttpResult) {
                        getLoadDialogAndDismiss();
                        if (getInitFaceModelHttpResult.isSucc()) {
                            // Stored in a field because onAuth and onComplete both read it later.
                            certifyId = getInitFaceModelHttpResult.getData().certifyId;
                            onAuth();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        getLoadDialogAndDismiss();
                    }
                }
        );
    }


    private void onAuth() {
        /**
         * 1. 初始化入口类
         */
        ZIMFacade zim = ZIMFacadeBuilder.create(this);
        MyLog.debug("certifyId :" + certifyId);
        /**
         * 2. 开始刷脸验证
         *
         * @param certifyId 认证ID
         * @param isVerifyDone  是否输出verifyDone参数
         */
        zim.verify(certifyId, true, new ZIMCallback() {
            @Override
            public boolean response(ZIMResponse response) {
                // Only a non-null response with code 1000 proceeds to onComplete. Any other
                // outcome is only logged, and the user stays on the form.
                if (response != null && 1000 == response.code) {
                    onComplete();
                    // 认证已通过
                    MyLog.debug("刷脸成功 ： " + response + ", code : " + response.code);
                } else {
                    // 认证未通过
                    MyLog.debug("刷脸失败 ： " + response + ", code : " + (response != null ? response.code : null));
                }
                return true;
            }
        });
    }


    /**
     * 提交刷脸信息
     */
    private void onComplete() {
        getLoadDialogAndShow();
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("certifyId", certifyId);
        HttpUtil.getInstance().toSubscribe(
                Api.getInstance().getDescribeFaceVerifyV2(requestParams)
                , new SimpleSubscriber<HttpResult<ThirdFaceModel>>(this) {
                    @Override
                    protected void _onNext(HttpResult<ThirdFaceModel> thirdFaceModelHttpResult) {
                        getLoadDialogAndDismiss();
                        if (thirdFaceModelHttpResult.isSucc()) {
                            // The result is saved to UserOp whatever its value. Only 1 goes on to
                            // the payout; any other value opens the failure dialog.
                            int result = thirdFaceModelHttpResult.getData().verifyResult;
                            UserOp.getInstance().setUserAuth(result);
                            if (result == 1) {
                               getMoney();
                            } else {
                                onDialog();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        getLoadDialogAndDismiss();
                    }
                }
        );
    }


    /**
     * Sends zfb as mobile, money as amount, realName as name and payType 0. Success opens the
     * confirmation dialog, while a refusal or an error only closes the loading dialog.
     */
    private void getMoney() {
        getLoadDialogAndShow();
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", zfb);
        params.put("amount", money);
        params.put("name", realName);
        params.put("payType", 0);
        HttpUtil.getInstance().toSubscribe(
                Api.getInstance().getAlipayMoneyTake(params)
                , new SimpleSubscriber<HttpResult<ThirdFaceModel>>(this) {
                    @Override
                    protected void _onNext(HttpResult<ThirdFaceModel> thirdFaceModelHttpResult) {
                        getLoadDialogAndDismiss();
                        if (thirdFaceModelHttpResult.isSucc()) {
                            onDialogSuccess();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        getLoadDialogAndDismiss();
                    }
                }
        );
    }


    private void onDialog() {

        View view = View.inflate(this, R.layout.dialog_auth_fail, null);
        Dialog dialog = DialogHelper.getCommonDialog(this, view, Gravity.CENTER);
        View tv_dialog_commit = view.findViewById(R.id.tv_dialog_commit);
        View iv_close = view.findViewById(R.id.iv_close);
        // Not cancelable, so the back key and taps outside do not close it; only the close icon or
        // the button does.
        dialog.setCancelable(false);

        iv_close.setOnClickListener(v -> dialog.dismiss());
        tv_dialog_commit.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }


    private void onDialogSuccess() {
        View view = View.inflate(this, R.layout.dialog_change_succ, null);
        Dialog dialog = DialogHelper.getCommonDialog(this, view, Gravity.CENTER);
        View tv_dialog_commit = view.findViewById(R.id.tv_dialog_commit);
        TextView tv_content = view.findViewById(R.id.tv_content);
        View iv_close = view.findViewById(R.id.iv_close);
        tv_content.setText("提现成功");
        // Both controls of the success dialog dismiss it and also finish this screen, taking the
        // user off the withdrawal form.
        iv_close.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });


        tv_dialog_commit.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }
}
