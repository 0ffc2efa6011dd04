/*
 * Shows three swipeable pages (MeCollectionFragment, SuperCardFragment and MeBlindBoxFragment) in
 * a ViewPager, with a tab row whose label colors and underline lines follow the selected page.
 * onCreate reads the starting page from the "position" extra, styles the tabs for it, builds the
 * fragments and then attaches them and jumps to that page. Tab taps and swipes both change the
 * ViewPager's page, and the page-change listener then restyles the tabs. The order of the fragment
 * list is what ties pages 0, 1 and 2 to the tab ids in onViewClicked and to the color and line
 * checks.
 */
package com.valvanex.module.me.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvanex.R;
import com.valvanex.base.BaseActivity;
import com.valvanex.module.me.adapter.ViewPagerAdapter;
import com.valvanex.module.me.fragment.MeBlindBoxFragment;
import com.valvanex.module.me.fragment.MeCollectionFragment;
import com.valvanex.module.me.fragment.SuperCardFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 藏品清单
 */
public class CollectionInventoryActivity extends BaseActivity {
    @BindView(R.id.main_line1)
    View mainLine1;
    @BindView(R.id.main_line0)
    View mainLine0;
    @BindView(R.id.main_line2)
    View mainLine2;
    @BindView(R.id.tv_blindbox)
    TextView tvBlindbox;
    @BindView(R.id.tv_me_coll)
    TextView tvMeColl;
    @BindView(R.id.tv_super_card)
    TextView tvSuperCard;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rl_super_card)
    RelativeLayout rlSuperCard;
    @BindView(R.id.rl_me_coll)
    RelativeLayout rlMeColl;

    /**
     * Page order is fixed by initData: index 0 is MeCollectionFragment, 1 is SuperCardFragment, 2
     * is MeBlindBoxFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    ViewPagerAdapter adapter;
    /**
     * Starting page only; onPageSelected's own parameter shadows it, so this field is not updated
     * by swipes.
     */
    private int position = 0;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_inventory);
        unbinder = ButterKnife.bind(this);
        // A missing extra gives page 0; a value outside 0 to 2 matches no tab in initView, leaving
        // every label in the other color and every line hidden.
        position = getIntent().getIntExtra("position", 0);
        // Order matters: views must be bound before initView styles them, and initData must fill
        // the list before initListener hands it to the adapter.
        initView();
        initData();
        initListener();
    }

    /**
     * Styles the starting tab directly, because selecting page 0 while it is already current
     * raises no page-selected callback.
     */
    private void initView() {
        // The selected label gets white and the rest get color_5e6272; for position 1 only
        // tvSuperCard is white and only mainLine1 is visible.
        int mcolor = getResources().getColor(R.color.white);
        int bcolor = getResources().getColor(R.color.color_5e6272);
        tvMeColl.setTextColor(position == 0 ? mcolor : bcolor);
        tvSuperCard.setTextColor(position == 1 ? mcolor : bcolor);
        tvBlindbox.setTextColor(position == 2 ? mcolor : bcolor);

        mainLine0.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        mainLine1.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        mainLine2.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);

    }

    public void initData() {

        // One empty Bundle is shared as the arguments of the first two fragments; the blind box
        // fragment gets none.
        Bundle bundle = new Bundle();
        MeCollectionFragment fragment = new MeCollectionFragment();
        SuperCardFragment superCardFragment = new SuperCardFragment();
        MeBlindBoxFragment blindBoxFragment = new MeBlindBoxFragment();
        fragment.setArguments(bundle);
        superCardFragment.setArguments(bundle);

        fragments.add(fragment);
        fragments.add(superCardFragment);
        fragments.add(blindBoxFragment);
    }

    public void initListener() {
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // The listener is attached before setCurrentItem so that a jump to a non-zero starting
        // page is reported and styled.
        viewpager.setOnPageChangeListener(new OnPageChangeListener());
        viewpager.setCurrentItem(position);
        // With three pages, a limit of 3 on each side keeps every fragment alive instead of
        // destroying off-screen ones.
        viewpager.setOffscreenPageLimit(3);

    }

    /**
     * Taps only change the page; restyling happens through onPageSelected.
     */
    @OnClick({R.id.rl_me_coll, R.id.rl_super_card, R.id.rl_blindbox})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_super_card:
                viewpager.setCurrentItem(1);
                break;
            case R.id.rl_me_coll:
                viewpager.setCurrentItem(0);
                break;
            case R.id.rl_blindbox:
                viewpager.setCurrentItem(2);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound views and removes the tab click listeners.
        unbinder.unbind();
    }
    /**
     * Repeats initView's styling for whichever page became selected.
     */
    private final class OnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            int mcolor = getResources().getColor(R.color.white);
            int bcolor = getResources().getColor(R.color.color_5e6272);
            tvMeColl.setTextColor(position == 0 ? mcolor : bcolor);
            tvSuperCard.setTextColor(position == 1 ? mcolor : bcolor);
            tvBlindbox.setTextColor(position == 2 ? mcolor : bcolor);
            mainLine0.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
            mainLine1.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
            mainLine2.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
            viewpager.setCurrentItem(position);
        }
    }

}
