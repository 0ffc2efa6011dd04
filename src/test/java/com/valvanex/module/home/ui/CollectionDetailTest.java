/*
 * Robolectric tests of CollectionDetailActivity against the stub server. An empty 3dmodel extra
 * shows the picture, and a model URL shows the 3D surface instead. Items on sale start the cashier
 * with a total and an isColl extra. Points items are redeemed on the spot through the server.
 * Unknown, sold-out, off-sale or unaffordable items leave the server's orders and owned list
 * unchanged.
 */
package com.valvanex.module.home.ui;

import android.content.Intent;
import android.view.View;

import com.valvanex.AppTest;
import com.valvanex.R;
import com.valvanex.main.CashierActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.valvanex.module.home.ui.BlindBoxDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A collection's detail as a picture or a 3D model, bought through the cashier or redeemed for points. */
public class CollectionDetailTest extends AppTest {

    /** Buying opens the cashier; before the detail has arrived (here: refused) the tap does nothing. */
    @Test
    public void buyCollection() {
        login(USER);
        // An empty model string shows the picture and hides the 3D surface.
        CollectionDetailActivity detail = open("c1", "");
        assertEquals("星河数字藏品", text(detail, R.id.tv_coll_title));
        assertEquals("¥19.90", text(detail, R.id.tv_coll_price));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_coll_image).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.surfaceview).getVisibility());

        click(detail.findViewById(R.id.tv_coll_buy));
        Intent cashier = next(detail);
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("19.90", cashier.getStringExtra("total"));
        assertEquals("isColl", cashier.getStringExtra("isColl"));
        assertTrue(cashier.getStringExtra("orderNo").startsWith("NO"));
        // Exactly one order was created for c1.
        assertEquals(1, server.orderCount());

        // c999 gets a refused reply, so no detail arrives and the buy tap has nothing to order.
        CollectionDetailActivity missing = open("c999", "");
        click(missing.findViewById(R.id.tv_coll_buy));
        assertNull(next(missing));
        // Still one order, so the c999 tap created nothing.
        assertEquals(1, server.orderCount());
    }

    /** A model shows the 3D view instead of the picture; sold-out and off-sale items can't be bought. */
    @Test
    public void modelAndSaleStates() {
        // A model URL switches the screen to the 3D surface view.
        CollectionDetailActivity model = open("c3", "http://localhost:8080/models/c3.obj");
        assertEquals(View.VISIBLE, model.findViewById(R.id.surfaceview).getVisibility());
        assertEquals(View.GONE, model.findViewById(R.id.iv_coll_image).getVisibility());

        CollectionDetailActivity soldOut = open("c11", "");
        assertEquals("该藏品已售罄，瞧瞧别的吧～", text(soldOut, R.id.tv_end));
        assertFalse(soldOut.findViewById(R.id.tv_coll_buy).isClickable());
        CollectionDetailActivity off = open("c12", "");
        assertEquals("该藏品已下架，瞧瞧别的吧～", text(off, R.id.tv_end));
        assertFalse(off.findViewById(R.id.tv_coll_buy).isClickable());
    }

    @Test
    public void redeemForPoints() {
        login(USER);
        CollectionDetailActivity item = open("p1", "");
        // The button shows the cost of 100 points, and the balance reads 5000.
        assertEquals("100积分兑换", text(item, R.id.tv_coll_buy));
        assertEquals("5000", text(item, R.id.tv_yue_num));
        click(item.findViewById(R.id.tv_coll_buy));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // 5000 − 100 = 4900 on the server, and p1 becomes the first owned collection.
        assertEquals(4900, server.user(USER).get("integral").getAsInt());
        assertEquals("p1", server.ownedCollections(USER).get(0));
        // The dialog's button finishes the detail screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_unlogin));
        assertTrue(item.isFinishing());

        // Counted beforehand to prove the failed redemption adds nothing.
        int owned = server.ownedCollections(USER).size();
        CollectionDetailActivity dear = open("p11", "");
        click(dear.findViewById(R.id.tv_coll_buy));
        // With 4900 points left, the toast names the shortfall and the owned list keeps its size.
        assertEquals("积分不足，还差95100积分", ShadowToast.getTextOfLatestToast());
        assertEquals(owned, server.ownedCollections(USER).size());
    }

    /**
     * Both extras are always set; an empty model string selects the picture view.
     */
    private CollectionDetailActivity open(String id, String model) {
        return launch(CollectionDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectionDetailActivity.class)
                .putExtra("collectionId", id).putExtra("3dmodel", model));
    }
}
