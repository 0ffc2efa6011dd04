/*
 * Shows the user's auctions in progress as a pull-to-refresh list that pages through the server
 * results. The refresh callback, the load-more callback and onResume all set the shared page
 * counter rvAution.mCurPager and then call requestData. requestData sends that page and either
 * replaces the list (page 1) or appends to it. onAttach runs before onCreateView in the fragment
 * lifecycle, so mContext is set by the time the layout manager and adapter are built.
 */
package com.valvanex.module.me.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvanex.R;
import com.valvanex.api.Api;
import com.valvanex.api.HttpResult;
import com.valvanex.api.HttpUtil;
import com.valvanex.api.SimpleSubscriber;
import com.valvanex.base.BaseActivity;
import com.valvanex.base.BaseFragment;
import com.valvanex.model.AutionModel;
import com.valvanex.module.me.adapter.AutionProgressAdapter;
import com.valvanex.widget.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description:竞拍进度
 */
public class AutionProgressFragment extends BaseFragment {

    private BaseActivity mContext;
    private PulltoRefreshRecyclerView rvAution;
    /**
     * Backing list shared with the adapter; after initView it is only cleared or appended to,
     * never replaced, so the adapter keeps seeing the same instance.
     */
    List<AutionModel.AutionDetailModel> mListBottomFlowList;
    AutionProgressAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_aution_progres, container, false);
        rvAution = inflate.findViewById(R.id.rv_aution);
        initView();
        return inflate;
    }

    private void initView() {
        mListBottomFlowList = new ArrayList<>();
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvAution.setLayoutManager(layoutManager);
        adapter = new AutionProgressAdapter(mContext, mListBottomFlowList);
        rvAution.setAdapter(adapter);
        setListener();
    }

    private void setListener() {
        rvAution.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                // Load more only fetches while isLoadMoreEnd says pages remain; the counter is
                // bumped before the request so requestData asks for the next page.
                if (!rvAution.isLoadMoreEnd(rvAution.mTotalPage)) {
                    rvAution.mCurPager++;
                    requestData();
                }

            }

            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, which makes the response clear the list before
                // adding.
                rvAution.mCurPager = 1;
                requestData();

            }
        });
    }

    /**
     * Reloads from page 1 on every resume, so the pages shown before are not appended again.
     */
    @Override
    public void onResume() {
        super.onResume();
        rvAution.resetPages();
        requestData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (BaseActivity) context;
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        // myAuctionType 1 picks this list; AutionUnpayFragment calls the same endpoint with 0.
        map.put("myAuctionType", 1);
        map.put("page", rvAution.mCurPager);
        HttpUtil.getInstance().toSubscribe(Api.getInstance().getMyAution(map), new SimpleSubscriber<HttpResult<AutionModel>>(AutionProgressFragment.this) {
            @Override
            protected void _onNext(HttpResult<AutionModel> autionModelHttpResult) {
                // The refresh indicator is stopped for every response, successful or not.
                rvAution.refreshComplete();
                if (autionModelHttpResult.isSucc()) {
                    AutionModel data = autionModelHttpResult.getData();
                    if (data != null) {
                        List<AutionModel.AutionDetailModel> limitBuyGoodsList = data.records;
                        if (limitBuyGoodsList != null) {
                            // Page 1 replaces the list and later pages append; a response with
                            // null records leaves the list as it was.
                            if (rvAution.mCurPager == 1) {
                                mListBottomFlowList.clear();
                            }
                            mListBottomFlowList.addAll(limitBuyGoodsList);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    rvAution.loadMoreComplete();
                    // When the page just loaded equals the reported page count, load more is
                    // ended: with pages 3, loading page 3 ends it, while pages 1 and 2 leave it
                    // open.
                    if (data != null && data.pages == rvAution.mCurPager) {
                        rvAution.loadMoreEnd();
                    }

                } else {
                    // A response that is not a success marks load more as failed and leaves the
                    // list untouched.
                    rvAution.loadMoreFail();
                }
            }

            @Override
            protected void _onError(String message) {
                // Both indicators are ended so a failed request does not leave the spinner
                // running; the page that failed is asked for again by the next load-more.
                rvAution.refreshComplete();
                rvAution.loadMoreFail();
            }
        });
    }
}
