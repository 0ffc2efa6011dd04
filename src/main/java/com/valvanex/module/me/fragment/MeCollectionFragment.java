/*
 * Shows the user's collection items in a list that is fetched again on every resume from the first
 * page of the collection endpoint, replacing whatever was shown. The items come from the
 * collectionInfoList field of the IndexHomeModel response. The list created in initView is shared
 * with the adapter and only cleared and refilled, so notifyDataSetChanged is enough to refresh the
 * rows. mContext is set in onAttach before onCreateView uses it.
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
import com.valvanex.model.IndexHomeModel;
import com.valvanex.module.me.adapter.MeCollectionAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeCollectionFragment extends BaseFragment {

    private BaseActivity mContext;
    private RecyclerView rvCollection;
    List<IndexHomeModel.CollectionInfoBean> mListBottomFlowList;
    MeCollectionAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_me_collection, container, false);
        rvCollection = inflate.findViewById(R.id.rv_collection);
        // initView must run after rvCollection is found, since it attaches the layout manager and
        // adapter to it.
        initView();
        return inflate;
    }

    private void initView() {
        mListBottomFlowList = new ArrayList<>();
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvCollection.setLayoutManager(layoutManager);
        adapter = new MeCollectionAdapter(mContext, mListBottomFlowList);
        rvCollection.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreateView means the list is rebuilt each time the
        // fragment resumes.
        requestData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (BaseActivity) context;
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        HttpUtil.getInstance().toSubscribe(Api.getInstance().getMyCollectionList(map), new SimpleSubscriber<HttpResult<IndexHomeModel>>(MeCollectionFragment.this) {

            @Override
            protected void _onNext(HttpResult<IndexHomeModel> indexHomeModelHttpResult) {
                if (indexHomeModelHttpResult.isSucc()) {
                    IndexHomeModel data = indexHomeModelHttpResult.getData();
                    // Clearing happens only on success, so a successful response without data or
                    // collectionInfoList empties the list, while a failed response keeps the old
                    // rows.
                    mListBottomFlowList.clear();
                    if (data != null) {
                        List<IndexHomeModel.CollectionInfoBean> collectionInfoList = data.collectionInfoList;
                        if (collectionInfoList != null) {
                            mListBottomFlowList.addAll(collectionInfoList);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            // Errors leave the list unchanged.
            @Override
            protected void _onError(String message) {
            }
        });
    }
}
