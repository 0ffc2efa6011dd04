/*
 * Robolectric tests that buy through the cashier screen: they reach it from a blind box detail or
 * from a transfer, pick Alipay, tap pay and check what follows. With no shadow on PayTask the
 * payment ends in a failure toast and both screens stay open. With PaidPayTask registered, payV2
 * reports status 9000 and a success dialog appears. Closing that dialog finishes the originating
 * screen and the cashier, then starts the collection inventory. The pay helper waits for the
 * result that the pay thread posts back.
 */
package com.valvanex.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valvanex.AppTest;
import com.valvanex.R;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.module.home.ui.BlindBoxDetailActivity;
import com.valvanex.module.me.ui.CollectionInventoryActivity;
import com.valvanex.module.me.ui.TransferActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Pay with Alipay through third/pay/alipayPre and PayTask; unpaid with the stand-in, paid only with PaidPayTask. */
public class CashierTest extends AppTest {

    @Test
    public void unpaidShowsFailure() throws Exception {
        login(USER);
        BlindBoxDetailActivity box = openBox();
        // next(box) is the intent the box detail started on the open-once tap, so the cashier gets
        // the order that screen created.
        CashierActivity cashier = launch(CashierActivity.class, next(box));
        pay(cashier);
        // The unshadowed PayTask ends in the failure toast, and neither the cashier nor the box
        // detail is finishing afterwards.
        assertEquals("支付失败，稍后请重试。", ShadowToast.getTextOfLatestToast());
        assertFalse(cashier.isFinishing());
        assertFalse(box.isFinishing());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void paidClosesAndOpensByFlags() throws Exception {
        login(USER);
        BlindBoxDetailActivity box = openBox();
        Intent order = next(box);
        CashierActivity cashier = launch(CashierActivity.class, order);
        pay(cashier);
        // orderInfo is what the cashier handed to payV2; it must carry the orderNo that the box
        // detail put into the cashier's intent.
        assertTrue(PaidPayTask.orderInfo.contains(order.getStringExtra("orderNo")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("支付成功", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        click(dialog.findViewById(R.id.bt_sure));
        // Confirming the success dialog finishes the box detail as well as the cashier.
        assertTrue(box.isFinishing() && cashier.isFinishing());
        Intent inventory = next(cashier);
        assertEquals(CollectionInventoryActivity.class.getName(), inventory.getComponent().getClassName());
        // After a box purchase the inventory opens with position 2; the transfer path below passes
        // no position extra at all.
        assertEquals(2, inventory.getIntExtra("position", -1));

        // An owned collection built from JSON with only relId r1 and name c1 set; TransferActivity
        // receives it through the model extra.
        IndexHomeModel.CollectionInfoBean owned = new Gson().fromJson("{\"relId\":\"r1\",\"name\":\"c1\"}", IndexHomeModel.CollectionInfoBean.class);
        TransferActivity transfer = launch(TransferActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransferActivity.class).putExtra("model", owned));
        ((EditText) transfer.findViewById(R.id.et_mobile)).setText(NEW_USER);
        click(byText(transfer.getWindow().getDecorView(), "确认转赠"));
        cashier = launch(CashierActivity.class, next(transfer));
        pay(cashier);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("转赠成功", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // Dismissing with the close icon instead of the confirm button still finishes both screens
        // and opens the inventory.
        click(dialog.findViewById(R.id.iv_close));
        assertTrue(transfer.isFinishing() && cashier.isFinishing());
        inventory = next(cashier);
        assertEquals(CollectionInventoryActivity.class.getName(), inventory.getComponent().getClassName());
        assertFalse(inventory.hasExtra("position"));
    }

    /** Opens box b1 once from its detail screen, which starts the cashier. */
    private BlindBoxDetailActivity openBox() {
        BlindBoxDetailActivity box = launch(BlindBoxDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BlindBoxDetailActivity.class).putExtra("boxId", "b1"));
        click(box.findViewById(R.id.tv_open_once));
        return box;
    }

    /** Chooses Alipay, taps pay and waits for the result the pay thread posts back. */
    private static void pay(CashierActivity cashier) throws InterruptedException {
        // The loop ends at the first toast shown after this count, or after 250 rounds of 20 ms
        // (about 5 seconds). On timeout it returns without failing, and the caller's assertions
        // decide.
        int toasts = ShadowToast.shownToastCount();
        click(cashier.findViewById(R.id.pay_ali_btn));
        click(byText(cashier.getWindow().getDecorView(), "立即支付"));
        for (int i = 0; i < 250 && ShadowToast.shownToastCount() == toasts; i++) {
            // Sleeping gives the pay thread time to finish, and idle() runs each round so that
            // whatever it posted back is handled before the toast count is checked again.
            Thread.sleep(20);
            idle();
        }
    }
}
