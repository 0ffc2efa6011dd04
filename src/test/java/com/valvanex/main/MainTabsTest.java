/*
 * Robolectric test that MainActivity keeps its home, auction and me tabs as fragments tagged tab0,
 * tab1 and tab2. Each fragment is added on first use and afterwards only hidden or shown. Each tap
 * checks that the chosen fragment is visible and the previous one is hidden.
 */
package com.valvanex.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valvanex.AppTest;
import com.valvanex.R;
import com.valvanex.base.BaseActivity;
import com.valvanex.module.home.IndexHomeFragment;
import com.valvanex.module.me.MeIndexFragment;
import com.valvanex.module.sale.SaleIndexFragment;

import org.junit.Test;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The home, auction and me tabs, each added once and then switched by hide/show. */
public class MainTabsTest extends AppTest {

    @Test
    public void tabsSwitchByHideAndShow() {
        // Set to 1 before launch, which is the value StartTest shows the config reply giving on a
        // normal start.
        BaseActivity.AUCTION_STATUS = 1;
        MainActivity main = launch(MainActivity.class);
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment home = fm.findFragmentByTag("tab0");
        assertTrue(home instanceof IndexHomeFragment && home.isVisible());

        click(main.findViewById(R.id.tab_sale));
        Fragment sale = fm.findFragmentByTag("tab1");
        assertTrue(sale instanceof SaleIndexFragment && sale.isVisible() && home.isHidden());

        click(main.findViewById(R.id.tab_me));
        Fragment me = fm.findFragmentByTag("tab2");
        assertTrue(me instanceof MeIndexFragment && me.isVisible() && sale.isHidden());

        click(main.findViewById(R.id.tab_home));
        // assertSame proves the home fragment was kept, not rebuilt, when its tab came back.
        assertSame(home, fm.findFragmentByTag("tab0"));
        assertTrue(home.isVisible() && me.isHidden() && sale.isHidden());
    }
}
