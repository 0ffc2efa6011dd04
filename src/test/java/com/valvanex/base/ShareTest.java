package com.valvanex.base;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.valvanex.AppTest;
import com.valvanex.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;

/** J9: each share type asks third/qrCode/create for its target, shows the code picture and copies the link. */
public class ShareTest extends AppTest {

    @Test
    public void codeAndLinkForEachType() throws Exception {
        login(USER);
        String[][] types = {{"1", "collectionId", "c1"}, {"2", "boxId", "b1"}, {"3", "auctionId", "a1"}, {"4", null, "VX0001"}};
        for (String[] t : types) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("type", t[0]);
            if (t[1] != null) intent.putExtra(t[1], t[2]);
            ShareActivity share = launch(ShareActivity.class, intent);
            String content = (t[1] == null ? "userCode" : t[1]) + "=" + t[2] + "&channel=1";
            assertEquals("http://localhost:8080/qrCode.png?type=" + t[0] + "&content=" + URLEncoder.encode(content, "UTF-8"), glideModel(share));

            click(share.findViewById(R.id.tv_copy));
            ClipboardManager cm = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("http://localhost:8080/share?" + content, cm.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
            if (t[1] == null) {
                click(share.findViewById(R.id.tv_save)); // the poster goes to the gallery
                assertEquals("已保存到系统相册", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    /** The url of the picture Glide was asked to put into the code view. */
    private static Object glideModel(ShareActivity share) throws Exception {
        Object request = share.ivCode.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }
}
