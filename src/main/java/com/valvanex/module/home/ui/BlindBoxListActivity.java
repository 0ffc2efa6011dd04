/*
 * Shows a vertical, pull-to-refresh list of gift boxes, fetched from the server ten per page. The
 * page number lives in the list widget's mCurPager field. Pull-down resets it to 1, load-more
 * advances it, and requestData sends whatever value it holds. Each reply either replaces the
 * shared list (page 1) or extends it, then tells the widget whether more pages remain. onCreate
 * sends the first request and then wires the adapter and listeners in setListener.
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
import com.valvanex.model.GiftBoxModel;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.module.home.adapter.IndexBoxAdapter;
import com.valvanex.utils.NetUtils;
import com.valvanex.widget.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlindBoxListActivity extends BaseActivity {


    Unbinder unbinder;
    @BindView(R.id.rv_box)
    PulltoRefreshRecyclerView rvBox;
    IndexBoxAdapter indexBoxAdapter;
    /**
     * The adapter is given this same list object, so the response handler edits it in place and
     * then calls notifyDataSetChanged instead of handing the adapter a new list.
     */
    public List<IndexHomeModel.GiftBoxBean> giftBoxList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blind_box);
        unbinder = ButterKnife.bind(this);
        requestData();
        setListener();
    }

    private void setListener() {
        giftBoxList = new ArrayList<>();
        indexBoxAdapter = new IndexBoxAdapter(this, giftBoxList);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvBox.setLayoutManager(manager);
        rvBox.setAdapter(indexBoxAdapter);
        rvBox.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                if (!NetUtils.isConnected(BlindBoxListActivity.this)) {
                    rvBox.isLoadMoreEnd(1);//如果没网络，设置已加载全部
                } else if (!rvBox.isLoadMoreEnd(rvBox.mTotalPage)) {
                    //判断是否加载全部
                    rvBox.mCurPager++;
                    // mCurPager has already been advanced, so this asks for the next page, e.g.
                    // page 3 after page 2 has been shown.
                    requestData();
                }
            }

            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response handler clear the old rows before it adds the
                // fresh first page.
                rvBox.mCurPager = 1;
                requestData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }


    private void requestData() {
        Map<String, Object> params = new HashMap();
        params.put("page", rvBox.mCurPager);
        params.put("pageSize", 10);
        HttpUtil.getInstance().toSubscribe(
                Api.getInstance().getGiftBoxList(params), new SimpleSubscriber<HttpResult<GiftBoxModel>>(this) {
                    @Override
                    protected void _onNext(HttpResult<GiftBoxModel> result) {
                        // This runs for every reply, whether or not it succeeded, so a refresh
                        // indicator is closed in both cases.
                        rvBox.refreshComplete();
                        if (result.isSucc()) {
                            GiftBoxModel data = result.getData();
                            if (data != null) {
                                List<IndexHomeModel.GiftBoxBean> dataList = data.records;
                                if (dataList != null) {
                                    // Page 1 replaces the contents and later pages append, so
                                    // loading three full pages of ten leaves thirty rows.
                                    if (rvBox.mCurPager == 1) {
                                        giftBoxList.clear();
                                    }
                                    giftBoxList.addAll(dataList);
                                }
                            }
                            indexBoxAdapter.notifyDataSetChanged();
                            rvBox.loadMoreComplete();
                            // data.pages is the server's page count. When it equals the current
                            // page, e.g. pages 3 while on page 3, load-more is switched off. A
                            // null body skips this check.
                            if (data != null && data.pages == rvBox.mCurPager) {
                                rvBox.loadMoreEnd();
                            }
                        } else {
                            rvBox.loadMoreFail();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Both indicators are reset on error so neither stays spinning; the page
                        // that failed is asked for again by the next load-more.
                        rvBox.refreshComplete();
                        rvBox.loadMoreFail();
                    }
                });
    }


    private void setData(IndexHomeModel indexHomeModel) {

    }

}
