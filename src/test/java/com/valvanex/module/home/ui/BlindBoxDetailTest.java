/*
 * Robolectric tests of BlindBoxDetailActivity against the stub server, where b1 is on sale, b10 is
 * sold out and b11 is off sale. Buying once or five times starts the cashier with the order's
 * total and an isBox extra, and the server counts each order. When logged out the tap leads to
 * login, and a user not yet verified gets the real-name dialog; neither path creates an order. The
 * text helper reads a TextView and is shared by the other detail tests.
 */
package com.valvanex.module.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.valvanex.AppTest;
import com.valvanex.R;
import com.valvanex.main.CashierActivity;
import com.valvanex.module.me.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A blind box's detail, its sale states, and buying 1 or 5 opens through the cashier. */
public class BlindBoxDetailTest extends AppTest {

    @Test
    public void buyBox() {
        login(USER);
        BlindBoxDetailActivity box = open("b1");
        assertEquals("星河盲盒", text(box, R.id.tv_box_title));
        assertEquals(View.GONE, box.findViewById(R.id.tv_end).getVisibility());
        // The grid shows three entries for b1.
        assertEquals(3, ((GridView) box.findViewById(R.id.gv_blindbox)).getAdapter().getCount());

        assertEquals("20.90元拆1次", text(box, R.id.tv_open_once));
        click(box.findViewById(R.id.tv_open_once));
        Intent once = next(box);
        assertEquals(CashierActivity.class.getName(), once.getComponent().getClassName());
        // The cashier intent carries the price from the button, isBox set to isBox, and an order
        // number starting with NO.
        assertEquals("20.90", once.getStringExtra("total"));
        assertEquals("isBox", once.getStringExtra("isBox"));
        assertTrue(once.getStringExtra("orderNo").startsWith("NO"));

        // Five openings cost 94.05, which is nine tenths of 5 × 20.90 = 104.50.
        assertEquals("94.05元拆5次", text(box, R.id.tv_open_more));
        click(box.findViewById(R.id.tv_open_more));
        Intent five = next(box);
        assertEquals("94.05", five.getStringExtra("total"));
        assertEquals("isBox", five.getStringExtra("isBox"));
        // Each tap made one order, two in all.
        assertEquals(2, server.orderCount());
    }

    @Test
    public void offSaleAndSoldOut() {
        BlindBoxDetailActivity off = open("b11");
        assertEquals("该盲盒已下架，瞧瞧别的吧～", text(off, R.id.tv_end));
        assertEquals(View.VISIBLE, off.findViewById(R.id.tv_end).getVisibility());
        // Neither buy button is clickable while the box is off sale.
        assertFalse(off.findViewById(R.id.tv_open_once).isClickable());
        assertFalse(off.findViewById(R.id.tv_open_more).isClickable());

        BlindBoxDetailActivity soldOut = open("b10");
        assertEquals("该盲盒已售罄，瞧瞧别的吧～", text(soldOut, R.id.tv_end));
        // Sold out shows a zero count and makes view_top visible.
        assertEquals("数量:0", text(soldOut, R.id.tv_box_count));
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.view_top).getVisibility());
        assertFalse(soldOut.findViewById(R.id.tv_open_once).isClickable());
    }

    /** Logged out goes to login; a user not yet verified gets the real-name prompt; neither orders. */
    @Test
    public void loginAndAuthGates() {
        BlindBoxDetailActivity box = open("b1");
        click(box.findViewById(R.id.tv_open_once));
        assertEquals(LoginActivity.class.getName(), next(box).getComponent().getClassName());

        // NEW_USER logs in on the same screen, without a relaunch.
        login(NEW_USER);
        click(box.findViewById(R.id.tv_open_more));
        // No screen starts; the verification dialog shows instead.
        assertNull(next(box));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(R.id.tv_auth);
        assertEquals("去认证", prompt.getText().toString());
        // Neither the login path nor the verification path created an order.
        assertEquals(0, server.orderCount());
    }

    private BlindBoxDetailActivity open(String boxId) {
        return launch(BlindBoxDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BlindBoxDetailActivity.class).putExtra("boxId", boxId));
    }

    /**
     * Fails with ClassCastException if the view is not a TextView, and with NullPointerException
     * if the id is absent.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
