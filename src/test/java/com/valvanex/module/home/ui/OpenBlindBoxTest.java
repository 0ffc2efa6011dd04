/*
 * Robolectric tests of opening an owned blind box. OpenBlindBoxActivity takes the box id, name,
 * image and count as extras, and its open button asks the server to open one box. On success the
 * result screen starts, and the server holds one b1 for USER plus c1 at the head of the owned
 * list. The result list leads to the collection detail and its save button to the inventory. With
 * no box to open, the server's message is toasted and nothing starts.
 */
package com.valvanex.module.home.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvanex.AppTest;
import com.valvanex.R;
import com.valvanex.module.me.ui.CollectionInventoryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.valvanex.module.home.ui.BlindBoxDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Opening an owned box lists what came out; the server then holds one box fewer and the collection. */
public class OpenBlindBoxTest extends AppTest {

    @Test
    public void openBox() {
        login(USER);
        int owned = server.ownedCollections(USER).size();
        OpenBlindBoxActivity open = open("b1", "2");
        // The count comes from the num extra.
        assertEquals("数量: 2", text(open, R.id.tv_box_count));
        // The open button is found by its label.
        click(button(open.getWindow().getDecorView(), "立即开启"));
        Intent result = next(open);
        assertEquals(OpenBlindBoxResultActivity.class.getName(), result.getComponent().getClassName());
        // The server now holds one b1 for USER.
        assertEquals(1, (int) server.ownedBoxes(USER).get("b1"));
        assertEquals(owned + 1, server.ownedCollections(USER).size());
        // The new collection, c1, sits at the head of the owned list.
        assertEquals("c1", server.ownedCollections(USER).get(0));

        OpenBlindBoxResultActivity shown = launch(OpenBlindBoxResultActivity.class, result);
        RecyclerView rows = shown.findViewById(R.id.rv_box);
        // Measured and laid out at 320 × 300 so that the row view exists for getChildAt.
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 320, 300);
        // One box opened, so one row.
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals("星河数字藏品", ((TextView) row.findViewById(R.id.tv_box_name)).getText().toString());
        click(row.findViewById(R.id.rl_box_parent));
        Intent detail = next(shown);
        assertEquals(CollectionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c1", detail.getStringExtra("collectionId"));

        // The save button leads to the collection inventory.
        click(shown.findViewById(R.id.tv_save));
        assertEquals(CollectionInventoryActivity.class.getName(), next(shown).getComponent().getClassName());
    }

    @Test
    public void noBoxLeftShowsServerMessage() {
        login(NEW_USER);
        // The server refuses b2 for NEW_USER with the message checked below; num 0 only sets the
        // shown count.
        OpenBlindBoxActivity open = open("b2", "0");
        click(button(open.getWindow().getDecorView(), "立即开启"));
        assertNull(next(open));
        assertEquals("没有可开启的盲盒", ShadowToast.getTextOfLatestToast());
    }

    private OpenBlindBoxActivity open(String boxId, String num) {
        return launch(OpenBlindBoxActivity.class, new Intent(RuntimeEnvironment.getApplication(), OpenBlindBoxActivity.class)
                .putExtra("boxId", boxId).putExtra("boxName", "星河盲盒").putExtra("boxImg", "http://localhost:8080/img/b1.png").putExtra("num", num));
    }

    /**
     * Depth-first search from v, v included, returning the first TextView whose text equals label,
     * or null if there is none. contentEquals compares characters, so styled text matches too.
     */
    private static View button(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = button(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
