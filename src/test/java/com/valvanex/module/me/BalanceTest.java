/*
 * Covers the balance screen, the withdrawal form and the withdrawal record list against the
 * server; the balance travels between screens as a "money" string extra. In the refusals test a
 * withdrawal stops at the first missing Alipay field, then at the real-name auth gate for an
 * unverified user, and then runs a face scan through ZIMFacade before the server checks the sum.
 * NoFaceResponse replaces ZIMFacade.verify so that its callback receives a null response. USER
 * starts with a balance of 128.50 and earlier withdrawals on record; NEW_USER has no real-name
 * auth.
 */
package com.valvanex.module.me;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.valvanex.R;
import com.valvanex.app.UserOp;
import com.valvanex.model.MeInfoModel;
import com.valvanex.module.me.ui.MeBalanceActivity;
import com.valvanex.module.me.ui.MeBalanceTakeActivity;
import com.valvanex.module.me.ui.MeBalanceTakeListActivity;
import com.valvanex.module.me.ui.RealnameAuthActivity;

import com.aliyun.aliyunface.api.ZIMCallback;
import com.aliyun.aliyunface.api.ZIMFacade;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Balance and withdrawal, and the withdrawal records. */
public class BalanceTest extends MeTest {

    private MeBalanceActivity balance(String money) {
        // Each helper starts its screen directly with the money extra, without going through the
        // screen that would pass it.
        return launch(MeBalanceActivity.class, new Intent(RuntimeEnvironment.getApplication(), MeBalanceActivity.class).putExtra("money", money));
    }

    private MeBalanceTakeActivity take(String money) {
        return launch(MeBalanceTakeActivity.class, new Intent(RuntimeEnvironment.getApplication(), MeBalanceTakeActivity.class).putExtra("money", money));
    }

    @Test
    public void withdraw() {
        login(USER);
        MeBalanceActivity balance = balance("128.50");
        assertEquals("128.50", text(balance, R.id.tv_me_yue));
        tap(balance, "提现");
        Intent intent = next(balance);
        assertEquals("128.50", intent.getStringExtra("money"));
        MeBalanceTakeActivity take = launch(MeBalanceTakeActivity.class, intent);
        // The form comes prefilled with USER's Alipay account and name, so confirming needs no
        // typing.
        assertEquals(USER, text(take, R.id.et_zfb_mobile));
        assertEquals("王小明", text(take, R.id.et_zfb_name));
        tap(take, "确认提现");
        Dialog done = shownDialog();
        assertEquals("提现成功", text(done.getWindow().getDecorView(), R.id.tv_content));
        // The whole 128.50 is withdrawn: the server's balance drops to 0.00, and the new record
        // sits at index 0, ahead of the older ones.
        assertEquals("0.00", server.user(USER).get("balance").getAsString());
        assertEquals("128.50", server.withdrawals(USER).get(0));
        click(done.findViewById(R.id.tv_dialog_commit));
        assertTrue(take.isFinishing());
    }

    /** A face scan that calls back with no response ends the withdrawal there. */
    @Test
    @Config(shadows = NoFaceResponse.class)
    public void noFaceResponse() {
        login(USER);
        // The count is taken before the tap, so an unchanged count afterwards shows that no
        // withdrawal reached the server.
        int made = server.withdrawals(USER).size();
        tap(take("128.50"), "确认提现");
        assertNull(shownDialog());
        assertEquals(made, server.withdrawals(USER).size());
    }

    @Implements(ZIMFacade.class)
    public static class NoFaceResponse {
        @Implementation
        protected void verify(String certifyId, boolean isVerifyDone, ZIMCallback callback) {
            // Answering with null instead of a response object takes the branch where the scan
            // gives no result. The screen must stop with no dialog and no request.
            callback.response(null);
        }
    }

    /** The account checks, the auth gate, a sum over the balance, and a face check the server fails. */
    @Test
    public void refusals() {
        login(NEW_USER);
        MeBalanceTakeActivity take = take("0.00");
        tap(take, "确认提现");
        assertEquals("请输入支付宝账号", toast());
        type(take, R.id.et_zfb_mobile, NEW_USER);
        tap(take, "确认提现");
        assertEquals("请输入支付宝姓名", toast());
        type(take, R.id.et_zfb_name, "李小龙");
        tap(take, "确认提现");
        // With both fields filled, NEW_USER is stopped by the auth dialog, and its tv_auth button
        // opens RealnameAuthActivity.
        click(shownDialog().findViewById(R.id.tv_auth));
        assertEquals(RealnameAuthActivity.class.getName(), next(take).getComponent().getClassName());

        // The cache still says verified, the server no longer does: the failure dialog.
        MeInfoModel stale = UserOp.getInstance().getUserModel();
        // Only the cached model is marked verified, so the client passes its own gate and the
        // request reaches the server, which still has the user unverified.
        stale.authState = 1;
        UserOp.getInstance().updateInfo(stale);
        take = take("0.00");
        type(take, R.id.et_zfb_mobile, NEW_USER);
        type(take, R.id.et_zfb_name, "李小龙");
        tap(take, "确认提现");
        assertTrue(byText(shownDialog().getWindow().getDecorView(), "人脸验证未通过，请重试") != null);
        // After the server refuses, the app writes authState 0 back into the cached profile.
        assertEquals(0, UserOp.getInstance().getUserModel().authState);

        login(USER);
        // 999.00 is more than USER's 128.50. No dialog appears, the form stays open, and the
        // server's balance and record count stay as they were.
        take = take("999.00");
        tap(take, "确认提现");
        assertNull(shownDialog());
        assertFalse(take.isFinishing());
        assertEquals("128.50", server.user(USER).get("balance").getAsString());
        assertEquals(11, server.withdrawals(USER).size());
    }

    @Test
    public void records() {
        login(USER);
        MeBalanceActivity balance = balance("128.50");
        click(balance.findViewById(R.id.tv_take_money));
        Intent intent = next(balance);
        assertEquals(MeBalanceTakeListActivity.class.getName(), intent.getComponent().getClassName());
        List<View> rows = rows(launch(MeBalanceTakeListActivity.class, intent).findViewById(R.id.rv_take_money));
        assertEquals(10, rows.size());
        assertEquals("提现账号：" + USER, text(rows.get(0), R.id.tv_acount));
        assertEquals("+10.00", text(rows.get(0), R.id.tv_money));
        assertEquals("提现时间：2024-04-19 09:30:00", text(rows.get(0), R.id.tv_time));
        // The first three rows cover the three states in this order, and each state has its own
        // text colour, compared after Color.parseColor.
        String[] states = {"提现成功", "提现失败", "提现中"};
        String[] colours = {"#a06af9", "#5D5F7A", "#F98B6A"};
        for (int i = 0; i < 3; i++) {
            TextView state = rows.get(i).findViewById(R.id.tv_statuss);
            assertEquals(states[i], state.getText().toString());
            assertEquals(Color.parseColor(colours[i]), state.getCurrentTextColor());
        }
    }
}
