/*
 * Launches the customer-service screen without a login and checks that its tv_mobile view shows
 * the service number, read through InventoryTest's static text helper.
 */
package com.valvanex.module.me;

import com.valvanex.AppTest;
import com.valvanex.R;
import com.valvanex.module.me.ui.OnlineServiceActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Customer service shows the service phone number. */
public class OnlineServiceTest extends AppTest {

    @Test
    public void onlineService() {
        OnlineServiceActivity a = launch(OnlineServiceActivity.class);
        assertEquals("400-000-0000", InventoryTest.text(a, R.id.tv_mobile));
    }
}
