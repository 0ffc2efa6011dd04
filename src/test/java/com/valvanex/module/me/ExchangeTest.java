/*
 * Tests the exchange-code list, a code's detail screen and exchanging the code. detailOfFirstCode
 * opens the list, checks its first row, taps that row's button and launches the detail screen from
 * the intent it produced. The first test exchanges code e1 once. The second exchanges it twice and
 * expects the second attempt to be refused.
 */
package com.valvanex.module.me;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.valvanex.AppTest;
import com.valvanex.R;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.module.me.ui.ExchangeDetailActivity;
import com.valvanex.module.me.ui.MeExchangeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The codes of api/exchange/exchangeList, a code's detail, and exchanging it. */
public class ExchangeTest extends AppTest {

    @Test
    public void exchange() {
        login(USER);
        ExchangeDetailActivity detail = detailOfFirstCode();
        assertEquals("星河数字藏品", InventoryTest.text(detail, R.id.tv_name));
        // onExchange is called directly with a null View, the way the layout's click handler would
        // call it. idle then lets the request and its reply run.
        detail.onExchange(null);
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(server.exchangeUsed("e1"));
        // The user now owns twelve collections, one more than the eleven counted in the inventory
        // tests.
        assertEquals(12, server.ownedCollections(USER).size());
        click(d.findViewById(R.id.success));
        assertTrue(detail.isFinishing());
    }

    /** A code already used is refused with the server's message, and nothing more is given. */
    @Test
    public void usedCodeRefused() {
        login(USER);
        detailOfFirstCode().onExchange(null);
        idle();
        // Forgets the dialogs shown so far, so the null check below sees only what the second
        // exchange shows.
        ShadowDialog.reset();
        ExchangeDetailActivity again = detailOfFirstCode();
        again.onExchange(null);
        idle();
        assertEquals("该兑换码已使用", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(again.isFinishing());
        assertEquals(12, server.ownedCollections(USER).size());
    }

    /** Opens the code list and taps the first row's button: e1, for the collection c1. */
    private ExchangeDetailActivity detailOfFirstCode() {
        MeExchangeActivity list = launch(MeExchangeActivity.class);
        InventoryTest.texts(list);
        ListView lv = list.findViewById(R.id.lv_exchange);
        assertEquals(10, lv.getCount());
        assertEquals("VX7K2M9Q", InventoryTest.text(list, R.id.tv_exchange_number));
        click(lv.getChildAt(0).findViewById(R.id.tv_exchange));
        Intent intent = next(list);
        // The intent carries the whole row model, and its exchangeId picks the code to exchange.
        assertEquals("e1", ((IndexHomeModel.CollectionInfoBean) intent.getSerializableExtra("model")).exchangeId);
        return launch(ExchangeDetailActivity.class, intent);
    }
}
