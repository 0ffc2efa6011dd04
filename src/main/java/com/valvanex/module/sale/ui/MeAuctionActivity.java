/*
 * Two-page screen whose header rows ("unpay" and "progress") and swipe gestures both switch a
 * ViewPager between an AutionUnpayFragment and an AutionProgressFragment. onCreate binds the
 * views, reads the starting page from the "position" extra, styles the header for that page,
 * builds the fragment list, and only then attaches the adapter and selects the page. From then on,
 * the page-change listener restyles the header: the selected title is white and only its underline
 * is visible.
 */
package com.valvanex.module.sale.ui;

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
import com.valvanex.module.me.fragment.AutionProgressFragment;
import com.valvanex.module.me.fragment.AutionUnpayFragment;

import java.util.ArrayList;
import java.util.List;

public class MeAuctionActivity extends BaseActivity {

    @BindView(R.id.rl_sale_unpay)
    RelativeLayout rlSaleUnpay;
    @BindView(R.id.rl_sale_progress)
    RelativeLayout rlSaleProgress;
    @BindView(R.id.tv_sale_unpay)
    TextView tvAaleUnpay;
    @BindView(R.id.tv_sale_progress)
    TextView tvAaleProgress;
    @BindView(R.id.main_line0)
    View mainLine0;
    @BindView(R.id.main_line1)
    View mainLine1;

    private List<Fragment> fragments = new ArrayList<>();
    ViewPagerAdapter adapter;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    Unbinder unbinder;
    /**
     * Page index: 0 is unpaid, 1 is in progress; any other value leaves both header titles
     * unselected in initView.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_auction);
        unbinder = ButterKnife.bind(this);
        // Without the extra, the screen opens on page 0.
        position = getIntent().getIntExtra("position", 0);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        int selectColor = getResources().getColor(R.color.white);
        int unselectColor = getResources().getColor(R.color.color_5e6272);

        // For example, position 1 makes the progress title white and shows only mainLine1;
        // INVISIBLE keeps the hidden line's space in the layout.
        tvAaleUnpay.setTextColor(position == 0 ? selectColor : unselectColor);
        tvAaleProgress.setTextColor(position == 1 ? selectColor : unselectColor);
        mainLine0.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        mainLine1.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);

    }

    public void initData() {
        // The same empty Bundle is given to both fragments as their arguments.
        Bundle bundle = new Bundle();
        AutionUnpayFragment unpayFragment = new AutionUnpayFragment();
        AutionProgressFragment progressFragment = new AutionProgressFragment();

        progressFragment.setArguments(bundle);
        unpayFragment.setArguments(bundle);
        // The order of the adds sets the page indices (unpaid first, progress second), and the
        // header click mapping and the position extra rely on it.
        fragments.add(unpayFragment);

        fragments.add(progressFragment);
    }

    public void initListener() {
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // The listener is attached before setCurrentItem, so a starting position other than 0 also
        // goes through onPageSelected.
        viewpager.setOnPageChangeListener(new OnPageChangeListener());
        viewpager.setCurrentItem(position);
    }

    @OnClick({R.id.rl_sale_progress, R.id.rl_sale_unpay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each header row maps to the page index that its fragment was added at.
            case R.id.rl_sale_progress:
                viewpager.setCurrentItem(1);
                break;
            case R.id.rl_sale_unpay:
                viewpager.setCurrentItem(0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        unbinder.unbind();
    }

    /**
     * Inner class, so it updates the activity's bound views directly on each page change.
     */
    private final class OnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int pos) {
            int selectColor = getResources().getColor(R.color.white);
            int unselectColor = getResources().getColor(R.color.color_999);

            tvAaleUnpay.setTextColor(pos == 0 ? selectColor : unselectColor);
            tvAaleProgress.setTextColor(pos == 1 ? selectColor : unselectColor);
            mainLine0.setVisibility(pos == 0 ? View.VISIBLE : View.INVISIBLE);
            mainLine1.setVisibility(pos == 1 ? View.VISIBLE : View.INVISIBLE);
            viewpager.setCurrentItem(pos);

        }
    }
}
