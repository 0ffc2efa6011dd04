/*
 * Builds a MeInfoModel from the server's USER record with Gson and passes it as the "model" extra,
 * with no login. Then checks the spent amount, the amount still needed and the level name the VIP
 * screen shows.
 */
package com.valvanex.module.me;

import android.content.Intent;

import com.google.gson.Gson;
import com.valvanex.AppTest;
import com.valvanex.R;
import com.valvanex.model.MeInfoModel;
import com.valvanex.module.me.ui.VipCenterActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The VIP centre shows level, spent and still-needed amounts from the profile it is given. */
public class VipCenterTest extends AppTest {

    @Test
    public void vipCenter() {
        MeInfoModel model = new Gson().fromJson(server.user(USER), MeInfoModel.class);
        VipCenterActivity a = launch(VipCenterActivity.class, new Intent().putExtra("model", model));
        assertEquals("1200.00", InventoryTest.text(a, R.id.tv_consume_num));
        assertEquals("3800.00", InventoryTest.text(a, R.id.tv_left_num));
        assertEquals("等级二", InventoryTest.text(a, R.id.txt_me_level));
    }
}
