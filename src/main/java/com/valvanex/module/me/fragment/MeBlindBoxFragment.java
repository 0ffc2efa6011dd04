/*
 * Shows the user's blind boxes in a list loaded once, when the view is created, from the first
 * page of the box list endpoint. Unlike the other fragments here it does not reload on resume, so
 * the list reflects the server as of view creation. The response handler also toggles the
 * RecyclerView's visibility, hiding it when the server returns no boxes.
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
import com.valvanex.model.GiftBoxModel;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.module.me.adapter.MeBlindBoxAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeBlindBoxFragment extends BaseFragment {


    private BaseActivity mContext;
    private RecyclerView rvBox;
    List<IndexHomeModel.GiftBoxBean> mListBottomFlowList;
    MeBlindBoxAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_me_blind, container, false);
        rvBox = inflate.findViewById(R.id.rv_box);
        initView();
        // requestData runs after initView because the response handler writes into the list and
        // adapter that initView creates.
        requestData();
        return inflate;
    }

    private void initView() {
        mListBottomFlowList = new ArrayList<>();
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvBox.setLayoutManager(layoutManager);
        adapter = new MeBlindBoxAdapter(mContext, mListBottomFlowList);
        rvBox.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        // Nothing is reloaded here; the only request is the one made in onCreateView.
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (BaseActivity) context;
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        // Only page 1 is requested, and no further pages are fetched.
        map.put("page", 1);
        HttpUtil.getInstance().toSubscribe(Api.getInstance().getBoxList(map), new SimpleSubscriber<HttpResult<GiftBoxModel>>(MeBlindBoxFragment.this) {

            @Override
            protected void _onNext(HttpResult<GiftBoxModel> giftBoxModelHttpResult) {
                // Visibility is set back to visible on every response, including unsuccessful
                // ones, before the empty check may hide it again.
                rvBox.setVisibility(View.VISIBLE);
                if (giftBoxModelHttpResult.isSucc()) {
                    GiftBoxModel data = giftBoxModelHttpResult.getData();
                    mListBottomFlowList.clear();
                    if (data != null) {
                        List<IndexHomeModel.GiftBoxBean> giftBoxList = data.records;
                        // An empty or null records list hides the RecyclerView; if data itself is
                        // null, the cleared list stays visible but empty.
                        if (giftBoxList != null && giftBoxList.size() > 0) {
                            mListBottomFlowList.addAll(giftBoxList);
                        }else {
                            rvBox.setVisibility(View.GONE);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

}
