/*
 * Tests the collection inventory screen, with its ViewPager of collection, card and box tabs, and
 * the detail screen of one owned collection. Alongside the tests it provides text and texts for
 * other test classes. texts measures and lays out the whole window at 1080 by 1920 so that
 * RecyclerView rows are bound, then collects every non-empty TextView text that is visible down
 * the tree. The class runs with legacy graphics, and the detail test switches to native graphics
 * so that the downloaded image can be decoded and saved.
 */
package com.valvanex.module.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvanex.AppTest;
import com.valvanex.R;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.module.me.ui.CollectionInventoryActivity;
import com.valvanex.module.me.ui.MeCollectionDetailActivity;
import com.valvanex.module.me.ui.TransferActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The collection inventory and its three tabs; one owned collection's detail. */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class InventoryTest extends AppTest {

    @Test
    public void inventoryTabs() {
        login(USER);
        // Position extra 2 opens the third tab, boxes, and moves the tab indicator to main_line2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionInventoryActivity.class).putExtra("position", 2);
        CollectionInventoryActivity a = launch(CollectionInventoryActivity.class, intent);
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_line2).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.main_line0).getVisibility());
        // page 1 of each list: 11 owned collections, 11 kinds of card, 11 kinds of box
        for (int id : new int[]{R.id.rv_collection, R.id.rv_card, R.id.rv_box}) {
            assertEquals(10, ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount());
        }
        // The card tab's count label uses a full-width colon and the box tab's uses an ASCII
        // colon, and each is matched as shown.
        assertTrue(texts(a).containsAll(Arrays.asList("星河数字藏品", "星河超级卡", "数量：2", "星河盲盒", "数量:2")));
        // Tapping the collection tab header moves the pager back to page 0 and moves the indicator
        // to main_line0.
        click(a.findViewById(R.id.rl_me_coll));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_line0).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myCollectionDetail() throws Exception {
        login(USER);
        CollectionInventoryActivity inv = launch(CollectionInventoryActivity.class);
        texts(inv);
        click(((RecyclerView) inv.findViewById(R.id.rv_collection)).getChildAt(0));
        Intent intent = next(inv);
        // The first owned collection opens its detail with relId r1.
        assertEquals("r1", intent.getStringExtra("relId"));

        MeCollectionDetailActivity d = launch(MeCollectionDetailActivity.class, intent);
        assertEquals("星河数字藏品", text(d, R.id.tv_coll_title));
        assertEquals("r1", text(d, R.id.tv_number_name));
        assertEquals("¥19.90", text(d, R.id.tv_coll_price));

        click(d.findViewById(R.id.tv_coll_down));
        // Glide fetches the server's PNG and decodes it on the main looper (AppTest), then the PHOTO permission path saves and toasts
        assertTrue(ShadowToast.showedToast("正在保存图片..."));
        assertEquals("保存成功 ", ShadowToast.getTextOfLatestToast());
        // The save lands in the public Pictures directory as exactly one non-empty file whose name
        // starts with photo_.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("photo_") && saved[0].length() > 0);

        // A refusal that reaches the screen after it was re-created, with no request of its own.
        launch(MeCollectionDetailActivity.class, intent).onRequestPermissionsResult(1001,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});

        // onSend is called with a null View. It opens TransferActivity with the owned item's
        // model, which carries relId r1.
        d.onSend(null);
        Intent send = next(d);
        assertEquals(TransferActivity.class.getName(), send.getComponent().getClassName());
        assertEquals("r1", ((IndexHomeModel.CollectionInfoBean) send.getSerializableExtra("model")).relId);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lays the screen out (so list rows are bound) and returns the texts it shows. */
    static List<String> texts(Activity a) {
        View root = a.getWindow().getDecorView();
        // Exact measure specs force a full layout. Without measure and layout, a RecyclerView
        // creates no child views and the collected texts would miss every row.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is INVISIBLE or GONE is skipped along with its whole subtree, so collapsed
        // lists and hidden labels are never collected.
        if (v.getVisibility() != View.VISIBLE) return;
        // A TextView with empty text adds nothing. The TextView check comes before the ViewGroup
        // check, so a view that is both would still have its children visited.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
