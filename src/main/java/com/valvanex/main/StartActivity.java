/*
 * Shows a launch screen that first asks for consent to the user agreement and privacy policy, then
 * loads app configuration before opening the main screen. onCreate calls initProtocol, which reads
 * the Hawk flag "installapp"; while that flag is true a consent dialog that cannot be cancelled is
 * shown, and otherwise requestConfig runs directly. Agreeing clears the flag and then calls
 * requestConfig, which copies two status values from the server response and opens MainActivity.
 * Declining opens PlaceHolderActivity instead. Links inside the dialog text open the documents
 * through goPrivacyOrService.
 */
package com.valvanex.main;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.valvanex.R;
import com.valvanex.api.Api;
import com.valvanex.api.HttpResult;
import com.valvanex.api.HttpUtil;
import com.valvanex.api.SimpleSubscriber;
import com.valvanex.base.BaseActivity;
import com.valvanex.model.BaseItemModel;
import com.valvanex.utils.SpanUtils;
import com.valvanex.widget.DialogHelper;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.hawk.Hawk;

public class StartActivity extends BaseActivity {
    @BindView(R.id.iv_start)
    public ImageView ivImage;

    boolean isClose = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        StatusBarUtil.setTranslucent(this);

        // Consent is checked before any network request, so the config call never starts until the
        // user has agreed at least once.
        initProtocol();
    }

    private void requestConfig() {
        // getIndexControl is run through HttpUtil.toSubscribe. The result comes back in _onNext or
        // _onError, and only _onNext can leave this screen.
        HttpUtil.getInstance().toSubscribe(Api.getInstance().getIndexControl(), new SimpleSubscriber<HttpResult<BaseItemModel>>(this) {
            @Override
            protected void _onNext(HttpResult<BaseItemModel> model) {
                // The loading dialog is closed before the result is checked, so it goes away on
                // every response, successful or not.
                getLoadDialogAndDismiss();
                // If isSucc is false or data is null, nothing further happens: there is no
                // navigation, and the start screen stays up.
                if (model.isSucc()) {
                    BaseItemModel data = model.getData();
                    if (data != null) {
                        // Both status values are assigned before goActivity, so they already hold
                        // the server values when MainActivity is launched.
                        GIFTBOX_STATUS = data.giftBoxState;
                        AUCTION_STATUS = data.auctionState;
                        goActivity(MainActivity.class);
                        // Finishing removes the start screen from the back stack, so pressing back
                        // in MainActivity does not return here.
                        finish();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // On error only the loading dialog is closed. There is no retry, so the user stays
                // on the start screen.
                getLoadDialogAndDismiss();
            }
        });

    }

    private void initProtocol() {
        // The stored value defaults to true when the key is absent. On a fresh install get returns
        // true and the dialog shows. After "agree" has stored false, get returns false and
        // requestConfig runs at once.
        if (Hawk.get("installapp", true)) {
            // This call always passes true, so the first-install wording is used. The false branch
            // of onDialogProtocol is not reached from this class.
            onDialogProtocol(true);
        } else {
            requestConfig();
        }
    }

    private void onDialogProtocol(boolean isLocal) {

        // The layout is inflated with no parent because it becomes the content of the dialog built
        // below.
        View protocal = LayoutInflater.from(this).inflate(R.layout.dialog_tip_protocal, null);
        LinearLayout lLAbout = protocal.findViewById(R.id.ll_about);
        TextView tvMessage = protocal.findViewById(R.id.txt_about);
        SpanUtils span = new SpanUtils();
        // isLocal picks the opening wording: true gives the first-use notice, false gives the
        // updated-policy notice. Both branches end with a line break and then continue into the
        // shared paragraph appended after the if.
        if (isLocal) {
            span.append("感谢您选择星帆旅行的产品和服务。")
                    .appendLine()
                    .append("我们非常重视您的个人信息和隐私保护，为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读")
                    .append("《用户服务协议》").setForegroundColor(getResources().getColor(R.color.FF7100)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // Overriding updateDrawState keeps the link colour and removes the
                            // underline that ClickableSpan draws by default.
                            ds.setColor(getResources().getColor(R.color.color_FF7100));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(@NonNull View widget) {

                        }
                    })
                    .append("及").append("《隐私政策》")
                    .setForegroundColor(getResources().getColor(R.color.FF7100)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(getResources().getColor(R.color.color_FF7100));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(@NonNull View widget) {

                        }

                    }).append("的所有条款。").appendLine();

        } else {
            span.append("感谢您信任并使用星帆旅行的产品和服务。")
                    .appendLine()
                    .append("我们依据最新的法律法规、监管政策要求，更新了")
                    .append("《隐私政策》").setForegroundColor(getResources().getColor(R.color.FF7100)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(getResources().getColor(R.color.color_FF7100));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(@NonNull View widget) {

                        }
                    })
                    .append("或").append("《用户服务协议》")
                    .setForegroundColor(getResources().getColor(R.color.FF7100)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(getResources().getColor(R.color.color_FF7100));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(@NonNull View widget) {

                        }

                    }).append(",特向您推送本提示。请您仔细阅读并充分理解")
                    .append("《隐私政策》").setForegroundColor(getResources().getColor(R.color.FF7100)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(getResources().getColor(R.color.color_FF7100));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(@NonNull View widget) {

                        }

                    }).append("和").append("《用户服务协议》")
                    .setForegroundColor(getResources().getColor(R.color.FF7100)).setClickSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(getResources().getColor(R.color.color_FF7100));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(@NonNull View widget) {

                        }

                    }).append("的所有条款。").appendLine();

        }
        // This paragraph is appended in both cases. Its two document links are the ones that
        // forward isLocal to goPrivacyOrService.
        span.append("为了给您提供更高的服务，我们可能会申请您的设备、存储等信息。").appendLine()
                .append("设备信息：").setForegroundColor(getResources().getColor(R.color.color_333333)).setBold()
                .append("为了实现信息推送、安全风控和数据分析，而需要读取您的设备信息。如果您选择不开启此权限，您可能无法使用信息推送功能或无法通过安全验证，但不会影响您继续在星帆APP中使用其他功能。")
                .appendLine()
                .append("存储：").setForegroundColor(getResources().getColor(R.color.color_333333)).setBold()
                .append("用于缓存您在使用星帆APP过程中产生的文本、图像、日志等内容，以确保星帆APP正常运行。").append("其他您可通过阅读完整版")
                .append("《用户服务协议》").setForegroundColor(getResources().getColor(R.color.FF7100)).setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.color_FF7100));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        // false selects the user agreement; the policy link below passes true.
                        goPrivacyOrService(false, isLocal);

                    }

                })
                .append("及").append("《隐私政策》").setForegroundColor(getResources().getColor(R.color.FF7100)).setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.color_FF7100));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        goPrivacyOrService(true, isLocal);
                    }
                })
                .append("了解详尽条款内容。如您同意，请点击“同意”开始接受我们的服务。星帆将尽全力保障您的合法权益并为您提供优质的产品和服务。");

        // create builds the styled text from all the appended pieces.
        tvMessage.setText(span.create());
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpans, and
        // the links would do nothing.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        Dialog dialog = DialogHelper.getCommonDialog(this, protocal);
        // Declining does not store anything in Hawk, so the consent dialog appears again on the
        // next launch.
        protocal.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(PlaceHolderActivity.class);
                finish();
                dialog.dismiss();
            }
        });
        // Agreeing stores the consent, closes the dialog and continues to the config flow.
        protocal.findViewById(R.id.txt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before requestConfig, so consent counts as given even if the
                // config request then fails.
                Hawk.put("installapp", false);
                dialog.dismiss();
                requestConfig();
            }
        });
        // Neither touching outside the dialog nor the back key closes it, so the choice goes
        // through the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    // Local documents open in PrivateActivity; otherwise a web page is shown.
    private void goPrivacyOrService(boolean isPrivacy, boolean isLocal) {
        // The bundle stays empty on the web path; only the local path adds LOAD_TYPE.
        Bundle bundle = new Bundle();
        if (isLocal) {

            // For example, tapping the privacy link with isLocal true puts TYPE_PRIVACY under
            // LOAD_TYPE and opens PrivateActivity.
            if (isPrivacy) {
                bundle.putString(PrivateActivity.LOAD_TYPE, PrivateActivity.TYPE_PRIVACY);
            } else {
                bundle.putString(PrivateActivity.LOAD_TYPE, PrivateActivity.TYPE_AGREEMENT);
            }
            goActivity(bundle, PrivateActivity.class);
        } else {
            goActivity(bundle, MyWebViewActivity.class);
        }
    }
}
