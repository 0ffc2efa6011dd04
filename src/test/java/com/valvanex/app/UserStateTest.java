/*
 * The first test checks UserOp's token, model and flag after login, and that the Me tab shows the
 * stub profile's name; it then checks that onUserExit clears all of them. The second test taps the
 * box's open-once button three times. Logged out, it opens LoginActivity; as the unverified user,
 * it shows the auth dialog; as USER, it creates one stub order and opens CashierActivity.
 */
package com.valvanex.app;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.valvanex.AppTest;
import com.valvanex.R;
import com.valvanex.main.CashierActivity;
import com.valvanex.main.MainActivity;
import com.valvanex.module.home.ui.BlindBoxDetailActivity;
import com.valvanex.module.me.ui.LoginActivity;
import com.valvanex.module.me.ui.RealnameAuthActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** UserOp's login state across login and exit; the login and auth gates in front of a purchase. */
public class UserStateTest extends AppTest {

    @Test
    public void loginStateAcrossLoginAndExit() {
        assertFalse(UserOp.getInstance().isUserLogin());
        login(USER);
        assertTrue(UserOp.getInstance().isUserLogin());
        assertEquals("stub-token-" + USER, UserOp.getInstance().getUserToken());
        assertEquals(USER, UserOp.getInstance().getUserModel().mobile);
        MainActivity main = launch(MainActivity.class);
        // The Me tab shows the profile that onLogin stored.
        click(main.findViewById(R.id.tab_me));
        assertEquals("收藏家小王", ((TextView) main.findViewById(R.id.txt_me_name)).getText().toString());

        UserOp.getInstance().onUserExit();
        assertFalse(UserOp.getInstance().isUserLogin());
        assertNull(UserOp.getInstance().getUserModel());
        assertNull(UserOp.getInstance().getUserToken());
    }

    @Test
    public void loginAndAuthGates() {
        BlindBoxDetailActivity box = launch(BlindBoxDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BlindBoxDetailActivity.class).putExtra("boxId", "b1"));
        click(box.findViewById(R.id.tv_open_once));
        // next removes the intent, so later next(box) calls see only newer starts.
        assertEquals(LoginActivity.class.getName(), next(box).getComponent().getClassName());

        login(NEW_USER); // authState 0
        click(box.findViewById(R.id.tv_open_once));
        Dialog auth = ShadowDialog.getLatestDialog();
        assertTrue(auth.isShowing());
        // The dialog's auth button leads to real-name verification.
        click(auth.findViewById(R.id.tv_auth));
        assertEquals(RealnameAuthActivity.class.getName(), next(box).getComponent().getClassName());
        // Neither gate sent an order to the stub.
        assertEquals(0, server.orderCount());

        // Past both gates; nft/buyGiftBox knows the buyer only by the token header.
        login(USER);
        click(box.findViewById(R.id.tv_open_once));
        Intent cashier = next(box);
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(1, server.orderCount());
        // The cashier receives the order number as the orderNo extra.
        assertTrue(cashier.getStringExtra("orderNo").startsWith("NO"));
    }
}
