/*
 * Shows sale items in a two-column grid, fetched page by page from the sale-list API, with
 * pull-to-refresh and load-more. onCreateView binds the views, then initView attaches an adapter
 * over mSaleList, then the first requestData call runs. The refresh and load-more callbacks both
 * adjust the page counter held by the list widget (listSale.mCurPager) and call requestData again,
 * which sends that page number. The response handler reads the same counter to decide whether to
 * replace or extend the shared mSaleList before refreshing the adapter. The "my auctions" row
 * opens the login screen or the auction screen, depending on login state.
 */
package com.valvanex.module.sale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvanex.R;
import com.valvanex.api.Api;
import com.valvanex.api.HttpResult;
import com.valvanex.api.HttpUtil;
import com.valvanex.api.SimpleSubscriber;
import com.valvanex.app.UserOp;
import com.valvanex.base.BaseActivity;
import com.valvanex.base.BaseFragment;
import com.valvanex.model.SaleModel;
import com.valvanex.module.me.ui.LoginActivity;
import com.valvanex.module.sale.adapter.SaleIndexAdapter;
import com.valvanex.module.sale.ui.MeAuctionActivity;
import com.valvanex.utils.DensityUtils;
import com.valvanex.widget.ArgbAnimator;
import com.valvanex.widget.SpaceItemDecoration;
import com.valvanex.widget.pulltorefresh.PulltoRefreshRecyclerView;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleIndexFragment extends BaseFragment {

    /**
     * Host activity cast to BaseActivity; the adapter, layout manager and dp conversion all take
     * it, so a host of another type fails here with ClassCastException.
     */
    private BaseActivity mContext;
    private ArgbAnimator mArgbToolbar;
    private ArgbAnimator mArgbTitle;
    @BindView(R.id.list_sale)
    PulltoRefreshRecyclerView listSale;
    @BindView(R.id.rl_me_aution)
    RelativeLayout rlMeAution;

    SaleIndexAdapter adapter;
    /**
     * The adapter is built over this list, and requestData changes it in place and then calls
     * notifyDataSetChanged, so the grid shows whatever this list holds.
     */
    private List<SaleModel.SaleDetailModel> mSaleList = new ArrayList<>();
    Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_index_sale, null);
        mContext = (BaseActivity) getActivity();
        StatusBarUtil.setTranslucentForImageViewInFragment(mContext, null);
        // Binding has to happen before initView and requestData, because both use listSale and
        // rlMeAution.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The first load uses the same path as later pages, with whatever page number the widget
        // starts with.
        requestData();
        return view;
    }

    private void initView() {
        adapter = new SaleIndexAdapter(mContext, mSaleList);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        // 10dp of item spacing, converted to pixels for the current screen density.
        listSale.getRecyclerView().addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(mContext, 10)));
        listSale.setLayoutManager(layoutManager);
        listSale.setAdapter(adapter);
        rlMeAution.setOnClickListener(view -> {
            // Login state is checked on each click, so a login made since the fragment was created
            // is picked up.
            if (!UserOp.getInstance().isUserLogin()) {
                goActivity(LoginActivity.class);
            } else {
                goActivity(MeAuctionActivity.class);
            }
        });
        listSale.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                if (!listSale.isLoadMoreEnd(listSale.mTotalPage)) {
                    // The counter is advanced before the request, so requestData sends the next
                    // page, for example 2 after page 1 has loaded.
                    listSale.mCurPager++;
                    requestData();
                }
            }

            @Override
            public void onRefresh() {
                // Going back to page 1 makes the response handler clear the list instead of
                // appending.
                listSale.mCurPager = 1;
                requestData();
            }
        });
    }

    @Override
    protected View setLoadingWrapView() {
        // Supplies listSale to BaseFragment through this override.
        return listSale;
    }

    private void requestData() {
        Map<String, Object> params = new HashMap<>();
        // The current page number is the only request parameter.
        params.put("page", listSale.mCurPager);

        HttpUtil.getInstance().toSubscribe(Api.getInstance().postSaleList(params), new SimpleSubscriber<HttpResult<SaleModel>>(this) {
            @Override
            protected void _onNext(HttpResult<SaleModel> data) {
                // The refresh indicator is stopped on every response, whether or not it reports
                // success.
                listSale.refreshComplete();
                if (data.isSucc()) {
                    SaleModel saleModel = data.getData();
                    if (saleModel != null) {
                        List<SaleModel.SaleDetailModel> records = saleModel.records;
                        if (records != null) {
                            // Page 1 replaces the list and later pages append to it; a refresh
                            // after three pages clears all of them and shows only the new first
                            // page.
                            if (listSale.mCurPager == 1)
                                mSaleList.clear();
                            mSaleList.addAll(records);
                        }
                    }
                    // The adapter is notified even when records is null; in that case the list is
                    // unchanged.
                    adapter.notifyDataSetChanged();
                    listSale.loadMoreComplete();
                    // The end of the data is reached when the server's page count equals the page
                    // just loaded, for example pages=3 with mCurPager=3.
                    if (saleModel != null && saleModel.pages == listSale.mCurPager) {
                        listSale.loadMoreEnd();
                    }
                } else {
                    listSale.loadMoreFail();
                }
            }

            // On failure both indicators stop, mSaleList is left as it was, and the page that
            // failed is asked for again by the next load-more.
            @Override
            protected void _onError(String message) {
                listSale.refreshComplete();
                listSale.loadMoreFail();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null.
        unbinder.unbind();
    }
}
