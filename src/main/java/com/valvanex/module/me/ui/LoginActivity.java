/*
 * Runs phone-and-code sign-in: the code button asks the server to text a code and starts a
 * countdown, and the login button checks the fields, trades phone and code for a token, then
 * fetches the profile. The token is stored in UserOp before getUserInfo runs, because that request
 * reads the token back from UserOp. Only a successful profile fetch moves on to MainActivity and
 * finishes this screen, and leaving by back also opens MainActivity. Under the form, a consent
 * sentence holds two links that open web pages, and clicking the sentence toggles the consent
 * checkbox.
 */
package com.valvanex.module.me.ui;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.valvanex.R;
import com.valvanex.api.Api;
import com.valvanex.api.HttpResult;
import com.valvanex.api.HttpUtil;
import com.valvanex.api.SimpleSubscriber;
import com.valvanex.app.UserOp;
import com.valvanex.base.BaseActivity;
import com.valvanex.main.MainActivity;
import com.valvanex.main.MyWebViewActivity;
import com.valvanex.model.MeInfoModel;
import com.valvanex.model.UserInfoModel;
import com.valvanex.utils.SpanUtils;
import com.valvanex.utils.UtilHelper;
import com.valvanex.widget.TimeCount;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {

    public static final long TWO_SECOND = 2000;
    private long mExitTime;
    @BindView(R.id.edt_login_username)
    TextInputEditText edtLoginUsername;
    @BindView(R.id.edt_login_password)
    TextInputEditText edtLoginPassword;
    @BindView(R.id.tv_timeCount)
    TextView tvTimeCount;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    TimeCount timeCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        StatusBarUtil.setTranslucentForImageView(this, null);

        // The countdown runs for 60 * 1000 = 60000 ms and drives tvTimeCount. It is built here,
        // started only by sendMsg after the server accepts, and cancelled in onDestroy.
        timeCount=new TimeCount(60*1000,tvTimeCount,TimeCount.TIMECOUNT_TYPE02);
        // Builds the consent sentence from four segments. The two bracketed titles get white
        // colour and a click span that opens MyWebViewActivity with the page address in the "url"
        // extra.
        SpannableStringBuilder builder = new SpanUtils()
                .append("我已阅读并同意")
                .append("《用户协议》")
                .setForegroundColor(getResources().getColor(R.color.white))
                .setClickSpan(
                        new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", "http://www.app.example/whale/#/pages/agreement/userDoc");
                                goActivity(bundle, MyWebViewActivity.class);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(getResources().getColor(R.color.white));
                                ds.setUnderlineText(false);

                            }
                        }
                )
                .append("和")
                .append("《隐私声明》")
                .setForegroundColor(getResources().getColor(R.color.white))
                .setClickSpan(
                        new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", "http://www.app.example/whale/#/pages/agreement/privacyDoc");
                                goActivity(bundle, MyWebViewActivity.class);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(getResources().getColor(R.color.white));
                                ds.setUnderlineText(false);
                            }
                        }
                )
                .create();
        // LinkMovementMethod routes touches to the ClickableSpan objects; without it the two links
        // would not react.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setText(builder);
        // Clicking the sentence forwards to the checkbox, so the text acts as its label.
        tvPrivacy.setOnClickListener(v -> checkBox.performClick());
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: empty phone, empty
     * code, phone shorter than 11 characters, code shorter than 4, consent unchecked. For example,
     * phone "1380013" (7 characters) with code "1234" stops at the length check. Only lengths are
     * tested here, unlike the isMobile format test used before a code is sent.
     */
    public void onLogin() {
        String phone = edtLoginUsername.getText().toString();
        String code = edtLoginPassword.getText().toString();
        if (TextUtils.isEmpty(phone)){
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)){
            showToast("请输入验证码");
            return;
        }
        if (phone.length()<11){
            showToast("请输入正确的手机号");
            return;
        }
        if (code.length()<4){
            showToast("请输入正确的验证码");
            return;
        }

        if (!checkBox.isChecked()) {
            showToast("进入下一步，请阅读并同意游侠客《用户服务协议》和《隐私政策》");
            return;
        }

        // Both callbacks close this loading dialog, and getUserInfo shows none of its own.
        getLoadDialogAndShow();
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        HttpUtil.getInstance().toSubscribe(
                Api.getInstance().getUseLogin(params)
                , new SimpleSubscriber<HttpResult<MeInfoModel>>(this) {
                    @Override
                    protected void _onNext(HttpResult<MeInfoModel> meInfoModelHttpResult) {
                        getLoadDialogAndDismiss();
                        // A refused login only closes the dialog; no token is stored and no
                        // message appears.
                        if (meInfoModelHttpResult.isSucc()) {
                            String token = meInfoModelHttpResult.getData().token;
                            // This must come before getUserInfo, which sends the token it reads
                            // back from UserOp.
                            UserOp.getInstance().setUserToken(token);
                            getUserInfo();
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
     * Reached through the binding's debounced listener, so a second tap that follows too quickly
     * is dropped. The phone must be non-empty and pass UtilHelper.isMobile before a code is
     * requested.
     */
    @OnClick(R.id.tv_timeCount)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_timeCount:
                String mobile = edtLoginUsername.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    UtilHelper.showToast("请输入手机号");
                    return;
                }
                if (!UtilHelper.isMobile(mobile)) {
                    UtilHelper.showToast("手机号码格式有误");
                    return;
                }
                sendMsg(mobile);
                break;
        }
    }


    /**
     * Asks the server to text a code to the given number. The loading dialog is closed on success,
     * on refusal and on error.
     */
    private void sendMsg(String mobile) {
        getLoadDialogAndShow();
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        HttpUtil.getInstance().toSubscribe(
                Api.getInstance().postSMS(params)
                , new SimpleSubscriber<HttpResult<UserInfoModel>>(this) {
                    @Override
                    protected void _onNext(HttpResult<UserInfoModel> userInfoModelHttpResult) {
                        // The countdown starts only once the server accepts, so after a refusal or
                        // an error the button stays usable.
                        if (userInfoModelHttpResult.isSucc()) {
                            timeCount.start();
                        } else {
                            showToast(userInfoModelHttpResult.getMsg());
                        }
                        getLoadDialogAndDismiss();
                    }

                    @Override
                    protected void _onError(String message) {
                        getLoadDialogAndDismiss();
                        showToast(message);
                    }
                }
        );
    }


    /**
     * Saves the profile via UserOp.onLogin, then replaces this screen with MainActivity. A refusal
     * or an error is shown, and the stored token is dropped again, so the user stays here logged
     * out.
     */
    private void getUserInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", UserOp.getInstance().getUserToken());
        HttpUtil.getInstance().toSubscribe(
                Api.getInstance().getUserInfo(params)
                , new SimpleSubscriber<HttpResult<MeInfoModel>>(this) {
                    @Override
                    protected void _onNext(HttpResult<MeInfoModel> meInfoModelHttpResult) {
                        if (!meInfoModelHttpResult.isSucc()) {
                            UserOp.getInstance().onUserExit();
                            showToast(meInfoModelHttpResult.getMsg());
                            return;
                        }
                        MeInfoModel meInfoModel = meInfoModelHttpResult.getData();
                        UserOp.getInstance().onLogin(meInfoModel);
                        goActivity(MainActivity.class);
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {
                        UserOp.getInstance().onUserExit();
                        showToast(message);
                    }
                }
        );
    }


    /**
     * Cancelling the countdown stops it from updating tvTimeCount after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeCount.cancel();
    }


    /**
     * Runs the base back handling first, then opens MainActivity, the same as the hardware back
     * key below.
     */
    @Override
    public void onBack(View view) {
        super.onBack(view);
        goActivity(MainActivity.class);
    }

    /**
     * Runs the base back handling first and then opens MainActivity, so pressing back from login
     * leads to the main screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goActivity(MainActivity.class);
    }

    /**
     * Takes a View so it can serve as a click handler. The view is ignored, and all checks and
     * requests happen in onLogin().
     */
    public void onLogin(View view) {
        onLogin();
    }
}
