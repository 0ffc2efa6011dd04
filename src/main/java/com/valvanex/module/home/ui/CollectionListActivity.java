/*
 * Shows the user's collection records as a vertical, paged list with pull-to-refresh, ten records
 * per page. onCreate binds the views, sends the first request, then builds the list and adapter
 * and wires the refresh and load-more callbacks. The current page is kept in the widget's
 * mCurPager field: refresh sets it to 1 and load-more adds one, and both then call requestData.
 * Each successful response replaces the shared list on page 1 or appends to it on later pages,
 * redraws the adapter, and marks the end once the server's page count equals the current page.
 */
package com.valvanex.module.home.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.valvanex.module.home.adapter.IndexBottomAdapter;
import com.valvanex.widget.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionListActivity extends BaseActivity {

    @BindView(R.id.rv_collection)
    PulltoRefreshRecyclerView rvCollection;

    Unbinder unbinder;

    /**收藏列表*/
    public List<IndexHomeModel.CollectionInfoBean> mListBottomFlowList;
    IndexBottomAdapter indexBottomAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_list);
        unbinder = ButterKnife.bind(this);
        // The response callback fills the list and adapter that setListener creates, so both must
        // exist before that callback runs.
        requestData();
        setListener();
    }

    private void setListener() {
        mListBottomFlowList = new ArrayList<>();
        indexBottomAdapter = new IndexBottomAdapter(this, mListBottomFlowList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCollection.setLayoutManager(linearLayoutManager);
        rvCollection.setAdapter(indexBottomAdapter);
        rvCollection.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the next page only while the widget does not report the end;
                // otherwise no request is sent.
                if (!rvCollection.isLoadMoreEnd(rvCollection.mTotalPage)){
                    rvCollection.mCurPager++;
                    requestData();
                }
            }

            @Override
            public void onRefresh() {
                // Going back to page 1 makes the response handler clear the list instead of
                // appending to it.
                rvCollection.mCurPager = 1;
                requestData();
            }
        });

    }

    private void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        // The page number sent is the widget's current page, so refresh and load-more must set it
        // before calling this method.
        params.put("page", rvCollection.mCurPager);
        params.put("pageSize", 10);
        HttpUtil.getInstance().toSubscribe(Api.getInstance().getCollectionList(params), new SimpleSubscriber<HttpResult<IndexHomeModel>>(this) {
            @Override
            protected void _onNext(HttpResult<IndexHomeModel> response) {
                //添加，跟新底部分页列表
                rvCollection.refreshComplete();
                // Only a successful response touches the list; the refresh indicator is stopped
                // for every response, successful or not.
                if (response.isSucc()) {
                    IndexHomeModel data = response.getData();
                    if (data != null) {
                        List<IndexHomeModel.CollectionInfoBean> records = data.records;
                        if (records != null) {
                            // Page 1 replaces the whole list; for page 3, for example, ten new
                            // records are appended after the twenty already shown.
                            if (rvCollection.mCurPager == 1) {
                                mListBottomFlowList.clear();
                            }
                            mListBottomFlowList.addAll(records);
                        }
                    }
                    // A full notify covers both a replaced list and an appended one.
                    indexBottomAdapter.notifyDataSetChanged();
                    rvCollection.loadMoreComplete();
                    // For example, pages = 3 with mCurPager = 3 stops further loading. A null data
                    // object never sets the end.
                    if (data != null && data.pages == rvCollection.mCurPager) {
                        rvCollection.loadMoreEnd();
                    }
                } else {
                    // On a failed result the list is left unchanged and only the load-more state
                    // is marked failed.
                    rvCollection.loadMoreFail();
                }
            }

            @Override
            protected void _onError(String message) {
                // Both indicators are reset on error so the list can be pulled again; the page
                // that failed is asked for again by the next load-more.
                rvCollection.refreshComplete();
                rvCollection.loadMoreFail();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view field when the screen is destroyed.
        unbinder.unbind();
    }
}
