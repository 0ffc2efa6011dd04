/*
 * Covers giving an owned collection to another mobile. MeCollectionTransferActivity picks one row
 * and passes it as the "model" extra to TransferActivity. TransferActivity's onTransfer asks the
 * server and, on success, opens CashierActivity with the fee and an order number. The other tests
 * check that a reload drops the pick, and that the login gate, the auth gate and each refusal stop
 * before any order exists. server.orderCount is the witness in each case.
 */
package com.valvanex.module.me;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valvanex.AppTest;
import com.valvanex.R;
import com.valvanex.main.CashierActivity;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.module.home.ui.CollectionDetailActivity;
import com.valvanex.module.me.ui.LoginActivity;
import com.valvanex.module.me.ui.MeCollectionTransferActivity;
import com.valvanex.module.me.ui.TransferActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Pick one owned collection, give it to a mobile through nft/handsel, then pay at the cashier. */
public class TransferTest extends AppTest {

    @Test
    public void transfer() {
        login(USER);
        MeCollectionTransferActivity pick = launch(MeCollectionTransferActivity.class);
        InventoryTest.texts(pick);
        RecyclerView rv = pick.findViewById(R.id.rv_collection);
        assertEquals(10, rv.getAdapter().getItemCount());
        click(pick.findViewById(R.id.tv_next));
        // With no row selected, the next button starts no activity.
        assertNull(next(pick));
        // Child 2 is the third row; the relId "r3" asserted below ties that on-screen position to
        // the data order.
        click(rv.getChildAt(2).findViewById(R.id.iv_select));
        click(pick.findViewById(R.id.tv_next));
        Intent intent = next(pick);
        assertEquals("r3", ((IndexHomeModel.CollectionInfoBean) intent.getSerializableExtra("model")).relId);

        TransferActivity t = launch(TransferActivity.class, intent);
        assertEquals("青鸾数字藏品", InventoryTest.text(t, R.id.tv_name));
        ((EditText) t.findViewById(R.id.et_mobile)).setText(NEW_USER);
        // onTransfer is called directly with a null view instead of tapping a button; idle lets
        // the server reply arrive before the started intent is read.
        t.onTransfer(null);
        idle();
        Intent cashier = next(t);
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        // The fee arrives as the string "1.00", and the "isTransfer" extra carries its own key
        // name as its value.
        assertEquals("1.00", cashier.getStringExtra("total"));
        assertEquals("isTransfer", cashier.getStringExtra("isTransfer"));
        assertNotNull(cashier.getStringExtra("orderNo"));
        // Exactly one order exists once the transfer has reached the cashier.
        assertEquals(1, server.orderCount());
    }

    /** A choice made before the list loads again (a redeemed item now comes first) does not pass on another row. */
    @Test
    public void reloadDropsTheChoice() {
        login(USER);
        ActivityController<MeCollectionTransferActivity> c = Robolectric.buildActivity(MeCollectionTransferActivity.class).setup();
        idle();
        MeCollectionTransferActivity pick = c.get();
        InventoryTest.texts(pick);
        click(((RecyclerView) pick.findViewById(R.id.rv_collection)).getChildAt(2).findViewById(R.id.iv_select));
        // Pausing before the buy and resuming after it makes the picker load its list again; the
        // redeemed p1 item now comes first, so index 2 holds a different collection than the one
        // picked.
        c.pause();
        CollectionDetailActivity item = launch(CollectionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectionDetailActivity.class).putExtra("collectionId", "p1"));
        click(item.findViewById(R.id.tv_coll_buy));
        c.resume();
        idle();
        click(pick.findViewById(R.id.tv_next));
        // No intent is started, so the old choice was cleared on reload rather than carried over
        // to whatever row now sits at index 2.
        assertNull(next(pick));
    }

    /** The login gate, the auth gate, the empty-mobile check and the server's refusals; none makes an order. */
    @Test
    public void transferRefused() {
        // No login has happened yet, so the first gate reached is the login screen; transferOf
        // sets only relId on the model.
        TransferActivity t = transferOf("r1");
        t.onTransfer(null);
        idle();
        assertEquals(LoginActivity.class.getName(), next(t).getComponent().getClassName());

        login(NEW_USER);
        // NEW_USER has authState 0, so the auth dialog containing tv_auth shows and no next screen
        // opens.
        t = transferOf("r20");
        t.onTransfer(null);
        idle();
        Dialog auth = ShadowDialog.getLatestDialog();
        assertTrue(auth.isShowing());
        assertNotNull(auth.findViewById(R.id.tv_auth));
        assertNull(next(t));

        login(USER);
        t = transferOf("r1");
        // Each pair is a mobile to enter and the toast expected for it: empty input, the user's
        // own number, and a number with no account.
        String[][] cases = {{"", "手机号不能为空"}, {USER, "不能转赠给自己"}, {"13900000000", "受赠用户不存在"}};
        for (String[] c : cases) {
            ((EditText) t.findViewById(R.id.et_mobile)).setText(c[0]);
            t.onTransfer(null);
            idle();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertNull(next(t));
        assertEquals(0, server.orderCount());
        // USER still owns all 11 collections, so no refusal moved one.
        assertEquals(11, server.ownedCollections(USER).size());
    }

    private TransferActivity transferOf(String relId) {
        // CollectionInfoBean is an inner class, so an IndexHomeModel instance is needed to
        // construct it.
        IndexHomeModel.CollectionInfoBean model = new IndexHomeModel().new CollectionInfoBean();
        model.relId = relId;
        return launch(TransferActivity.class, new Intent().putExtra("model", model));
    }
}
