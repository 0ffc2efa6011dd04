/*
 * Lets a user complete real-name authentication with a face check. onCreate either shows the
 * identity already on record or shows the entry form, depending on the user's authState. onNext
 * checks the name and ID number and asks the server to start a verification, passing the SDK's
 * meta info, then stores the returned certifyId. onAuth gives that id to the face SDK. When the
 * SDK reports success, onComplete asks the server for the outcome and records it through UserOp.
 * certifyId is the state these steps share, so onAuth and onComplete depend on a successful start
 * call.
 */
package com.valvanex.module.me.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.HashMap;

public class RealnameAuthActivity extends BaseActivity {

    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.edit_num)
    EditText editNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Set by a successful start response in onNext and then read by onAuth and onComplete. It
     * stays null until that first success.
     */
    private String certifyId;

    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.tv_auth_name)
    TextView tvAuthName;
    @BindView(R.id.tv_auth_num)
    TextView tvAuthNum;
    @BindView(R.id.ll_already)
    LinearLayout llAlready;
    @BindView(R.id.tv_already_tip)
    TextView tvAlready;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    Unbinder unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_auth);
        unbinder = ButterKnife.bind(this);

        MeInfoModel userModel = UserOp.getInstance().getUserModel();
        // With no user model, neither branch runs and every view keeps the visibility set in the
        // layout.
        if (userModel != null) {
            // An authState of 1 shows the read-only block with the stored real name and ID number
            // and hides every input. Any other value shows the form instead.
            if (userModel.authState == 1) {
                llAlready.setVisibility(View.VISIBLE);
                tvAlready.setVisibility(View.VISIBLE);
                iv1.setVisibility(View.VISIBLE);

                tvName.setVisibility(View.GONE);
                tvNum.setVisibility(View.GONE);
                tvSave.setVisibility(View.GONE);
                editName.setVisibility(View.GONE);
                editNum.setVisibility(View.GONE);
                viewLine1.setVisibility(View.GONE);
                viewLine2.setVisibility(View.GONE);

                tvAuthName.setText(userModel.realName);
                tvAuthNum.setText(userModel.idCard);

            } else {
                llAlready.setVisibility(View.GONE);
                tvAlready.setVisibility(View.GONE);
                iv1.setVisibility(View.GONE);

                tvName.setVisibility(View.VISIBLE);
                viewLine1.setVisibility(View.VISIBLE);
                viewLine2.setVisibility(View.VISIBLE);

                tvNum.setVisibility(View.VISIBLE);
                tvSave.setVisibility(View.VISIBLE);
                editName.setVisibility(View.VISIBLE);
                editNum.setVisibility(View.VISIBLE);

                // The face SDK is installed only on the form path. onNext later calls
                // ZIMFacade.getMetaInfos and relies on this install having happened.
                ZIMFacade.install(this);
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Click handler; the view argument is not used. An empty name or number stops here with a
     * toast before any request. Non-empty text is sent exactly as typed, with no trimming and no
     * format check.
     */
    public void onNext(View view) {

        String name = editName.getText().toString();
        String num = editNum.getText().toString();

        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(num)) {
            showToast("请输入身份证号");
            return;
        }

        // The SDK's device meta info goes to the server under metaInfo, alongside the name and
        // number.
        String metaInfos = ZIMFacade.getMetaInfos(this);
        getLoadDialogAndShow();

        HashMap<String, Object> map = new HashMap<>();
        map.put("certName", name);
        map.put("certNo", num);
        map.put("metaInfo", metaInfos);

        MyLog.d("metaInfos : " + metaInfos);

        HttpUtil.getInstance().toSubscribe(Api.getInstance().getInitFaceVerify(map),
                new SimpleSubscriber<HttpResult<ThirdFaceModel>>(this) {
                    @Override
                    protected void _onNext(HttpResult<ThirdFaceModel> faceModelHttpResult) {
                        // The dialog is dismissed on both the success and error paths. A result
                        // whose isSucc is false ends the flow with no message to the user.
                        getLoadDialogAndDismiss();
                        if (faceModelHttpResult.isSucc()) {

                            certifyId = faceModelHttpResult.getData().certifyId;

                            onAuth();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        getLoadDialogAndDismiss();
                    }
                });
    }

    private void onAuth() {

        // A new facade is built for each verification attempt.
        ZIMFacade facade = ZIMFacadeBuilder.create(this);

        MyLog.debug("certifyId :" + certifyId);

        // Only response code 1000 moves on to the server check. Any other code, or a null
        // response, is only logged and the user stays on this screen.
        facade.verify(certifyId, true, new ZIMCallback() {

            @Override
            public boolean response(ZIMResponse response) {

                // 1000 is the success code of the face verification
                if (response != null && 1000 == response.code) {
                    onComplete();
                    MyLog.debug("刷脸成功 ： " + response + ", code : " + response.code);
                } else {
                    MyLog.debug("刷脸失败 ： " + response + ", code : " + (response != null ? response.code : null));
                }
                return true;
            }
        });
    }

    /**
     * Asks the server for the outcome of the session named by certifyId. The verifyResult it
     * returns is stored through UserOp whatever its value. Only a result of 1 counts as success
     * and closes the activity. For example, a result of 0 is still stored but shows the failure
     * toast and leaves the form open for another try.
     */
    private void onComplete() {
        getLoadDialogAndShow();

        HashMap<String, Object> map = new HashMap<>();
        map.put("certifyId", certifyId);
        HttpUtil.getInstance().toSubscribe(Api.getInstance().getDescribeFaceVerify(map),
                new SimpleSubscriber<HttpResult<ThirdFaceModel>>(this) {
                    @Override
                    protected void _onNext(HttpResult<ThirdFaceModel> thirdFaceModelHttpResult) {
                        getLoadDialogAndDismiss();
                        if (thirdFaceModelHttpResult.isSucc()) {

                            int verifyResult = thirdFaceModelHttpResult.getData().verifyResult;
                            UserOp.getInstance().setUserAuth(verifyResult);

                            if (verifyResult == 1) {
                                showToast("认证成功");
                                finish();
                            } else
                                showToast("认证失败");

                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        getLoadDialogAndDismiss();
                    }
                });
    }
}
