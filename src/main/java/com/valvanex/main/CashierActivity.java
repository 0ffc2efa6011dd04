/*
 * Cashier screen that shows an order total and runs an Alipay payment for it. Intent extras set
 * the total, order number and flags that pick the tip shown and the screens closed afterwards.
 * Selecting Alipay and pressing pay fetches an order string from the server, runs the Alipay SDK
 * on a worker thread and posts the result map to mHandler. mHandler toasts the outcome, and on
 * status 9000 shows a success dialog. Either button in that dialog runs onPayFinish and closes the
 * screen.
 */
package com.valvanex.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.valvanex.R;
import com.valvanex.alipay.PayResult;
import com.valvanex.api.Api;
import com.valvanex.api.HttpResult;
import com.valvanex.api.HttpUtil;
import com.valvanex.api.SimpleSubscriber;
import com.valvanex.app.MyApp;
import com.valvanex.base.BaseActivity;
import com.valvanex.model.CashierModel;
import com.valvanex.module.me.ui.CollectionInventoryActivity;
import com.valvanex.utils.MyLog;
import com.valvanex.utils.TextUtil;
import com.valvanex.widget.DialogHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 收银台
 */
public class CashierActivity extends BaseActivity {
    public static String APPID = "";

    public static String successUrl = "";//成功回调
    public static String errorUrl = "";//失败回调


    /**
     * Message codes that mHandler switches on.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * These flags are checked only for being non-empty; their text value is never read.
     */
    private String isColl;
    private String isSale;
    private String isTransfer;
    private String isBox;
    private String isSaleFinish;
    private String price;
    private String total;
    private String orderNo;
    private String mobile;

    private RelativeLayout rlAliBtn;
    private RelativeLayout rlWXBtn;
    private ImageButton payAliBtn;
    private ImageButton payWXBtn;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            MyLog.debug("----------handleMessage :" + msg.obj);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(CashierActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        onDialog();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(CashierActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CashierActivity.this, "支付失败，稍后请重试。", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(CashierActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        TextView tvTip = findViewById(R.id.tv_tip);
        TextView tvPrice = findViewById(R.id.tv_price);
        rlAliBtn = findViewById(R.id.pay_ali_btn);
        rlWXBtn = findViewById(R.id.pay_weixin_btn);
        payAliBtn = findViewById(R.id.pay_ali_sel);
        payWXBtn = findViewById(R.id.pay_weixin_sel);
        isColl = getIntent().getStringExtra("isColl");
        isSale = getIntent().getStringExtra("isSale");
        isBox = getIntent().getStringExtra("isBox");
        isTransfer = getIntent().getStringExtra("isTransfer");
        isSaleFinish = getIntent().getStringExtra("isSaleFinish");
        total = getIntent().getStringExtra("total");
        mobile = getIntent().getStringExtra("mobile");
        orderNo = getIntent().getStringExtra("orderNo");
        // When total is empty the price view keeps its layout text.
        if (!TextUtil.isEmpty(total)) {
            tvPrice.setText(total);
        }

        // isColl wins over isSale: with both set only the tip dialog appears and tv_tip stays
        // hidden.
        if (!TextUtil.isEmpty(isColl)) {
            showDialog();
        } else if (!TextUtil.isEmpty(isSale)) {
            tvTip.setVisibility(View.VISIBLE);
        }
        // Clearing both before selecting leaves Alipay as the only selected option, which onPay
        // reads.
        rlAliBtn.setOnClickListener(view -> {
            payAliBtn.setSelected(false);
            payWXBtn.setSelected(false);
            payAliBtn.setSelected(true);

        });
    }

    private void showDialog() {
        View contentView = View.inflate(this, R.layout.dialog_buy_tip, null);
        Dialog tipDialog = DialogHelper.getCommonDialog(this, contentView, Gravity.CENTER);
        contentView.findViewById(R.id.bt_sure).setOnClickListener(view -> tipDialog.dismiss());
        tipDialog.show();
    }


    public void onPayWx() {
    }

    /**
     * Asks the server for Alipay order data for orderNo with payType 0, and passes the returned
     * alipay string straight to the SDK.
     */
    public void onPayAli() {
        Map<String, Object> params = new HashMap<>();
        //支付类型 0:支付宝
        params.put("payType", 0);
        params.put("orderNo", orderNo);

        HttpUtil.getInstance().toSubscribe(Api.getInstance().getAlipayData(params), new SimpleSubscriber<HttpResult<CashierModel>>(this) {
            @Override
            protected void _onNext(HttpResult<CashierModel> t) {
                // The loading dialog is closed on success and error alike; a failed or empty
                // response starts no payment.
                getLoadDialogAndDismiss();
                if (t.isSucc()) {
                    CashierModel data = t.getData();
                    if (null != data) {
                        MyLog.d("-----alipay : " + data.alipay);
                        aliSendPay(data.alipay);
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
     * payV2 blocks until the payment flow ends, so it runs on a new thread and the result travels
     * back through mHandler.
     */
    private void aliSendPay(String data) {
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(data, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The text reads "transfer succeeded" only when isTransfer is set. The close icon and confirm
     * button behave the same way.
     */
    private void onDialog() {
        View contentView = View.inflate(this, R.layout.dialog_change_succ, null);
        Dialog mFirstDialog = DialogHelper.getCommonDialog(this, contentView, Gravity.CENTER);
        View mSureTv = contentView.findViewById(R.id.bt_sure);
        View mCancelTv = contentView.findViewById(R.id.iv_close);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        // Blocking outside taps keeps the user on the buttons that call onPayFinish before
        // finishing.
        mFirstDialog.setCanceledOnTouchOutside(false);
        if (!TextUtil.isEmpty(isTransfer)) {
            tvContent.setText("转赠成功");
        } else {
            tvContent.setText("支付成功");
        }
        mCancelTv.setOnClickListener(view -> {
            mFirstDialog.dismiss();
            onPayFinish();
            finish();
        });

        mSureTv.setOnClickListener(view -> {
            mFirstDialog.dismiss();
            onPayFinish();
            finish();
        });
        mFirstDialog.show();
    }


    /**
     * If neither option is selected, nothing happens.
     */
    public void onPay(View view) {
        if (payAliBtn.isSelected()) {
            onPayAli();
        } else if (payWXBtn.isSelected()) {
            onPayWx();
        }
    }

    /**
     * Branches are tried in order: collection or transfer, then sale (no action), then
     * sale-finish, then box. For example, with only isBox set it closes BlindBoxDetailActivity and
     * opens the inventory with "position" 2. Screens are closed through MyApp by class name before
     * the inventory is opened.
     */
    private void onPayFinish() {
        if (!TextUtil.isEmpty(isColl) || !TextUtil.isEmpty(isTransfer)) {
            //赠送
            MyApp.Instance.finishActivity("TransferActivity");
            MyApp.Instance.finishActivity("CollectionDetailActivity");
            MyApp.Instance.finishActivity("MeCollectionDetailActivity");
            MyApp.Instance.finishActivity("CollectionInventoryActivity");
            goActivity(CollectionInventoryActivity.class);
        } else if (!TextUtil.isEmpty(isSale)) {

        } else if (!TextUtil.isEmpty(isSaleFinish)) {
            //收益转入藏品仓成功
            MyApp.Instance.finishActivity("SaleDetailActivity");
            MyApp.Instance.finishActivity("CollectionInventoryActivity");
            goActivity(CollectionInventoryActivity.class);
        } else if (!TextUtil.isEmpty(isBox)) {
            MyApp.Instance.finishActivity("BlindBoxDetailActivity");
            goActivity("position", 2, CollectionInventoryActivity.class);
        }
    }
}
