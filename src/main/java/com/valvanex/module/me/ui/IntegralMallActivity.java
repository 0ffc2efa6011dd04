/*
 * Shows the integral value passed as the "integral" extra and a paged two-column grid of items
 * fetched with getIntegralCollectList. Paging state lives on rvMall: mCurPager is the page to
 * request and load-more checks it against mTotalPage. Pull-to-refresh resets to page 1 and
 * load-more advances one page, both then calling requestData. The response replaces the list on
 * page 1 and appends to it otherwise, then notifies the adapter, which reads the same list object.
 */
package com.valvanex.module.me.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvanex.R;
import com.valvanex.api.Api;
import com.valvanex.api.HttpResult;
import com.valvanex.api.HttpUtil;
import com.valvanex.api.SimpleSubscriber;
import com.valvanex.base.BaseActivity;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.module.me.adapter.IntegralMallAdapter;
import com.valvanex.utils.DensityUtils;
import com.valvanex.widget.SpaceItemDecoration;
import com.valvanex.widget.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 积分商场
 */
public class IntegralMallActivity extends BaseActivity {
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    /**
     * Shared by reference with the adapter, so it is changed in place with clear and addAll and
     * never reassigned.
     */
    public List<IndexHomeModel.CollectionInfoBean> mListBottomFlowList;
    IntegralMallAdapter adapter;
    @BindView(R.id.rv_mall)
    PulltoRefreshRecyclerView rvMall;
    Unbinder unbinder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_mall);
        unbinder = ButterKnife.bind(this);
        String integral = getIntent().getStringExtra("integral");
        tvJifen.setText(integral);
        initView();
        requestData();


    }

    private void initView() {
        mListBottomFlowList = new ArrayList<>();
        adapter = new IntegralMallAdapter(this, mListBottomFlowList);

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // Spacing of 16dp is turned into pixels for the screen density before use.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DensityUtils.dp2px(this, 16));
        rvMall.getRecyclerView().addItemDecoration(spaceItemDecoration);
        rvMall.setLayoutManager(manager);
        rvMall.setAdapter(adapter);

        rvMall.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 before the request makes the response clear the old items
                // instead of appending.
                rvMall.mCurPager = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // The page number is advanced before the request, so the response handler sees the
                // new page in mCurPager.
                if (!rvMall.isLoadMoreEnd(rvMall.mTotalPage)) {
                    rvMall.mCurPager++;
                    requestData();
                }
            }
        });
    }

    /**
     * Asks for the page rvMall.mCurPager holds, with 10 items.
     */
    private void requestData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page",rvMall.mCurPager);
        map.put("pageSize",10);
        HttpUtil.getInstance().toSubscribe(
                Api.getInstance().getIntegralCollectList(map),
                new SimpleSubscriber<HttpResult<IndexHomeModel>>(this) {
                    @Override
                    protected void _onNext(HttpResult<IndexHomeModel> s) {
                        // The refresh indicator is stopped whatever the outcome of the response.
                        rvMall.refreshComplete();
                        if (s.isSucc()) {
                            IndexHomeModel data = s.getData();
                            if(data!=null){
                                List<IndexHomeModel.CollectionInfoBean> collectionInfo = data.records;
                                if (collectionInfo!=null) {
                                    // Page 1 replaces the list: after pages 1 to 3 are loaded, a
                                    // refresh drops all 30 items and adds the first 10.
                                    if (rvMall.mCurPager == 1)
                                        mListBottomFlowList.clear();
                                    mListBottomFlowList.addAll(collectionInfo);
                                }
                            }
                            // Runs even when data or records is null, leaving the list unchanged.
                            adapter.notifyDataSetChanged();


                            rvMall.loadMoreComplete();
                            // Load-more is closed once the server's page count equals the page
                            // just loaded; with pages 3, that happens after page 3.
                            if (data != null && data.pages == rvMall.mCurPager)
                                rvMall.loadMoreEnd();
                        } else {
                            // A refused response marks load-more as failed and leaves the list as
                            // it was.
                            rvMall.loadMoreFail();
                        }
                    }

                    @Override
                    protected void _onError(String e) {
                        // Both indicators are stopped on failure so neither keeps spinning; the
                        // page that failed is asked for again by the next load-more.
                        rvMall.refreshComplete();
                        rvMall.loadMoreFail();

                    }
                });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
