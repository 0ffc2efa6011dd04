/*
 * Robolectric test of the consent dialog that StartActivity shows while no consent is stored. Its
 * two links open the service agreement and the privacy policy from the app's h5 assets. Declining
 * moves on to PlaceHolderActivity and stores nothing, so the dialog returns on the next start.
 * Agreeing stores installapp as false and moves on to MainActivity, after which a start shows no
 * new dialog.
 */
package com.valvanex.main;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.valvanex.AppTest;
import com.valvanex.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The consent dialog of a first start, its two document links, decline and agree. */
public class ConsentTest extends AppTest {

    @Test
    public void consentOnFirstStart() throws Exception {
        StartActivity start = launch(StartActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.onBackPressed(); // the choice goes through the two buttons: back leaves it showing
        assertTrue(dialog.isShowing());
        TextView about = dialog.findViewById(R.id.txt_about);
        // Only the last two clickable spans are used: the second-to-last opens the service
        // agreement and the last opens the privacy policy, so any earlier spans are ignored.
        ClickableSpan[] links = ((Spanned) about.getText()).getSpans(0, about.length(), ClickableSpan.class);
        links[links.length - 2].onClick(about);
        document(next(start), "ServiceAgreement.html");
        links[links.length - 1].onClick(about);
        document(next(start), "PrivacyPolicy.html");

        // Declining closes the dialog, starts PlaceHolderActivity and finishes the start screen.
        click(dialog.findViewById(R.id.txt_cancel));
        assertFalse(dialog.isShowing());
        assertEquals(PlaceHolderActivity.class.getName(), next(start).getComponent().getClassName());
        assertTrue(start.isFinishing());

        StartActivity second = launch(StartActivity.class); // declining stored nothing: asked again
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        // While the dialog is up, the start screen starts nothing.
        assertEquals(null, next(second));
        click(again.findViewById(R.id.txt_sure));
        assertFalse(again.isShowing());
        // Hawk's default here is true, so this passes only because agreeing stored false under
        // installapp.
        assertFalse(Hawk.get("installapp", true));
        assertEquals(MainActivity.class.getName(), next(second).getComponent().getClassName());
        launch(StartActivity.class);
        // The third start shows no new dialog; the latest one is still the one that was agreed to.
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    /**
     * Launches the intent that a link started, checks that PrivateActivity's WebView loaded the
     * asset URL, then opens that asset, so a file missing from h5 makes the test throw.
     */
    private void document(Intent intent, String file) throws Exception {
        PrivateActivity doc = launch(PrivateActivity.class, intent);
        assertEquals("file:///android_asset/h5/" + file, shadowOf((WebView) doc.findViewById(R.id.my_webView)).getLastLoadedUrl());
        doc.getAssets().open("h5/" + file).close();
    }
}
