/*
 * Robolectric tests of the start screen against the stub server. On a first start the consent is
 * accepted, the config reply sets the gift box and auction statuses to 1, and MainActivity starts.
 * The main screen is drawn to a PNG with native graphics, and its visible texts are gathered and
 * printed. With the server stopped, the start screen stays open and toasts that the network is
 * down.
 */
package com.valvanex.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvanex.AppTest;
import com.valvanex.R;
import com.orhanobut.hawk.Hawk;
import com.valvanex.base.BaseActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start, as the README runs it: StartActivity follows third/sys/cfg to MainActivity. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void start() throws Exception {
        StartActivity start = launch(StartActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure)); // the consent of a first start
        Intent intent = next(start);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(start.isFinishing());
        // The config reply fills these static fields before the switch to MainActivity.
        assertEquals(1, BaseActivity.GIFTBOX_STATUS);
        assertEquals(1, BaseActivity.AUCTION_STATUS);

        // The intent the start screen sent is launched as is, so MainActivity runs with exactly
        // those extras.
        MainActivity main = launch(MainActivity.class, intent);
        List<String> texts = new ArrayList<>();
        View root = main.getWindow().getDecorView();
        // The picture is only written, not checked; the collected text list is what the test
        // asserts on.
        shot(root, new File("target/screens/main.png"));
        collect(root, texts);
        System.out.println("MainActivity shows: " + texts);
        assertTrue(texts.contains("首页"));
    }

    @Test
    public void failedReplyStaysOnStart() {
        // With the server down the config request fails; installapp false skips the consent
        // dialog, so the request goes out at once.
        server.stop();
        Hawk.put("installapp", false);
        StartActivity start = launch(StartActivity.class);
        assertNull(next(start));
        assertFalse(start.isFinishing());
        assertEquals("网络已经断开", ShadowToast.getTextOfLatestToast());
    }

    static void collect(View v, List<String> out) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, so the list holds only visible, non-empty labels in
        // depth-first order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static void shot(View root, File file) throws Exception {
        // The decor view is measured and laid out at a fixed 1080 × 1920 so drawing has a size,
        // and the bitmap matches it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap b = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // mkdirs creates target/screens when absent; its result is not checked, so a failure would
        // surface as an exception from the stream below.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
