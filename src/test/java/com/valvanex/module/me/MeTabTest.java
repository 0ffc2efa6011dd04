/*
 * Tests the me tab of MainActivity: its logged-out and logged-in states, the more menu, the
 * balance row, logging out, editing the profile and reaching the address list from settings.
 * openMeTab launches the main screen and switches to the me tab, which reads the profile cached in
 * UserOp. Each test logs in as USER, except the first part of meTab, which runs logged out.
 */
package com.valvanex.module.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.valvanex.R;
import com.valvanex.app.UserOp;
import com.valvanex.base.ShareActivity;
import com.valvanex.main.MainActivity;
import com.valvanex.model.MeInfoModel;
import com.valvanex.module.me.ui.LoginActivity;
import com.valvanex.module.me.ui.MeAdressListActivity;
import com.valvanex.module.me.ui.MeInfoActivity;
import com.valvanex.module.me.ui.MeSettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab, logging out, the profile, the settings. */
public class MeTabTest extends MeTest {

    private MainActivity openMeTab() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tab_me));
        return main;
    }

    @Test
    public void meTab() {
        MainActivity main = openMeTab();
        click(main.findViewById(R.id.ll_me_setting));
        // When logged out, the settings row sends the user to LoginActivity instead of the
        // settings.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        login(USER);
        main = openMeTab();
        assertEquals("收藏家小王", text(main, R.id.txt_me_name));
        assertEquals(USER, text(main, R.id.tv_me_phone));
        assertEquals("5000", text(main, R.id.tv_integral_num));
        assertEquals("128.50", text(main, R.id.tv_balance_num));
        assertEquals("等级二", text(main, R.id.txt_me_level));
        ImageView gender = main.findViewById(R.id.iv_me_gender);
        // The gender icon is checked by the resource id its drawable was created from.
        assertEquals(R.drawable.icon_boy, shadowOf(gender.getDrawable()).getCreatedFromResId());

        click(main.findViewById(R.id.iv_me_more));
        // The more menu is a popup window whose list has the profile at item 0 and share at item
        // 1.
        ListView more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sort_list);
        more.performItemClick(more.getAdapter().getView(0, null, more), 0, 0);
        Intent profile = next(main);
        assertEquals(MeInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("收藏家小王", ((MeInfoModel) profile.getSerializableExtra("model")).userName);
        more.performItemClick(more.getAdapter().getView(1, null, more), 1, 1);
        Intent share = next(main);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // Share is opened with type "4".
        assertEquals("4", share.getStringExtra("type"));
    }

    /** Before a profile has arrived, or when it was refused (an expired token), the balance row passes the cached balance. */
    @Test
    public void balanceWithoutFreshProfile() {
        login(USER);
        // The expired token makes the profile request fail, so the balance row falls back to the
        // 128.50 cached at login.
        UserOp.getInstance().setUserToken("expired");
        MainActivity main = openMeTab();
        click(main.findViewById(R.id.rl_me_balance));
        assertEquals("128.50", next(main).getStringExtra("money"));
    }

    @Test
    public void logOut() {
        login(USER);
        MainActivity main = openMeTab();
        click(main.findViewById(R.id.ll_me_exit));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出当前账号吗?", shadowOf(confirm).getMessage().toString());
        // Confirming clears the login state, the profile and the token in UserOp, opens
        // LoginActivity and finishes the main screen.
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(UserOp.getInstance().isUserLogin());
        assertNull(UserOp.getInstance().getUserModel());
        assertNull(UserOp.getInstance().getUserToken());
    }

    @Test
    public void profile() {
        login(USER);
        // The profile screen takes the cached MeInfoModel as its model extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeInfoActivity.class).putExtra("model", UserOp.getInstance().getUserModel());
        MeInfoActivity info = launch(MeInfoActivity.class, intent);
        assertEquals("收藏家小王", text(info, R.id.et_name));
        assertEquals(USER, text(info, R.id.tv_mobile));
        type(info, R.id.et_name, "小王二号");
        tap(info, "保存");
        assertEquals("修改成功", toast());
        assertTrue(info.isFinishing());
        // Saving updates both the server's user and the cached profile.
        assertEquals("小王二号", server.user(USER).get("userName").getAsString());
        assertEquals("小王二号", UserOp.getInstance().getUserModel().userName);
    }

    @Test
    public void settingsLeadToAddresses() {
        login(USER);
        MainActivity main = openMeTab();
        click(main.findViewById(R.id.ll_me_setting));
        Intent intent = next(main);
        assertEquals(MeSettingActivity.class.getName(), intent.getComponent().getClassName());
        MeSettingActivity setting = launch(MeSettingActivity.class, intent);
        // The settings screen's row with this label opens MeAdressListActivity.
        tap(setting, "收货地址");
        assertEquals(MeAdressListActivity.class.getName(), next(setting).getComponent().getClassName());
    }
}
