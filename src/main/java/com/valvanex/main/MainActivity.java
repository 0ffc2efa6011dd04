package com.valvanex.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valvanex.R;
import com.valvanex.base.BaseActivity;
import com.valvanex.module.home.IndexHomeFragment;
import com.valvanex.module.me.MeIndexFragment;
import com.valvanex.module.sale.SaleIndexFragment;
import com.jaeger.library.StatusBarUtil;

/**
 * Main screen with the home, auction and me tabs. A tab's fragment is added on its first
 * selection; after that tabs are switched by hide/show, which is what calls the fragments'
 * onHiddenChanged. Declared singleTask, so LoginActivity's restart returns to this instance.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private TextView[] tabs;
    private final Fragment[] fragments = new Fragment[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The tab pages draw their own bars under a translucent status bar.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);

        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_sale), findViewById(R.id.tab_me)};
        // StartActivity sets AUCTION_STATUS from the index control before starting this screen;
        // the auction tab shows only when it is 1, as GIFTBOX_STATUS does for the box section.
        tabs[1].setVisibility(AUCTION_STATUS == 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnClickListener(this);
            // After a re-creation the fragment manager has restored the added fragments.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_home:
                selectTab(0);
                break;
            case R.id.tab_sale:
                selectTab(1);
                break;
            case R.id.tab_me:
                selectTab(2);
                break;
        }
    }

    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
            tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.FF7100 : R.color.color_999));
        }
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new IndexHomeFragment() : index == 1 ? new SaleIndexFragment() : new MeIndexFragment();
            transaction.add(R.id.fl_main, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
    }
}
