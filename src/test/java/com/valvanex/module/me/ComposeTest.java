/*
 * Tests composing a card from its parts on the collection-compose screen, backed by
 * api/user/cardList and api/user/upgrade. Before it reads any rows it calls InventoryTest.texts,
 * which lays the screen out so the RecyclerView has bound children to read. One test composes k1
 * and checks the reloaded list. The other checks that k3, which lacks parts, cannot be tapped, and
 * that a second compose of k2 from a row left unchanged is refused.
 */
package com.valvanex.module.me;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvanex.AppTest;
import com.valvanex.R;
import com.valvanex.module.me.ui.CollectionComposeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The cards of api/user/cardList, a card's parts, compose through api/user/upgrade. */
public class ComposeTest extends AppTest {

    @Test
    public void compose() {
        login(USER);
        CollectionComposeActivity a = launch(CollectionComposeActivity.class);
        // Without this layout pass, rv.getChildAt would return null because no rows would be bound
        // yet.
        InventoryTest.texts(a);
        RecyclerView rv = a.findViewById(R.id.rv_collection);
        assertEquals(10, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        assertEquals("星河超级卡", ((TextView) row.findViewById(R.id.tv_card_title)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.lv_list).getVisibility());
        // The parts list stays GONE until the arrow expands it. The second texts call lays it out
        // again so its part names and counts are collected.
        click(row.findViewById(R.id.iv_arrow));
        assertTrue(InventoryTest.texts(a).containsAll(Arrays.asList("星河数字藏品", "青鸾数字藏品", "数量：1")));

        click(row.findViewById(R.id.text_compose));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("合成成功", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        // The server now records three k1 cards for USER.
        assertEquals(3, (int) server.ownedCards(USER).get("k1"));
        click(d.findViewById(R.id.tv_sure));
        assertFalse(d.isShowing());
        // the reloaded list: the only 青鸾 went into the card, so k1 can no longer be composed
        InventoryTest.texts(a);
        assertFalse(rv.getChildAt(0).findViewById(R.id.text_compose).isClickable());
    }

    /** A card whose parts are missing cannot be composed; a stale row is refused with the server's message. */
    @Test
    public void composeRefusedWhenPartsMissing() {
        login(USER);
        CollectionComposeActivity a = launch(CollectionComposeActivity.class);
        InventoryTest.texts(a);
        RecyclerView rv = a.findViewById(R.id.rv_collection);
        // Rows are taken by adapter position: 0 is k1, 1 is k2, 2 is k3.
        View k3 = rv.getChildAt(2);
        click(k3.findViewById(R.id.iv_arrow));
        assertFalse(k3.findViewById(R.id.text_compose).isClickable());
        click(k3.findViewById(R.id.text_compose));
        assertNull(ShadowDialog.getLatestDialog());

        View k2 = rv.getChildAt(1);
        click(k2.findViewById(R.id.iv_arrow));
        click(k2.findViewById(R.id.text_compose));
        Dialog d = ShadowDialog.getLatestDialog();
        // Closing the dialog with iv_close skips the reload that tv_sure triggers, so the k2 row
        // still looks composable.
        click(d.findViewById(R.id.iv_close));
        click(k2.findViewById(R.id.text_compose));
        assertEquals("合成所需藏品不足", ShadowToast.getTextOfLatestToast());
        // The refusal shows only a toast: the latest dialog is still the first one, and the
        // server's k2 count stays at 2.
        assertSame(d, ShadowDialog.getLatestDialog());
        assertEquals(2, (int) server.ownedCards(USER).get("k2"));
    }
}
