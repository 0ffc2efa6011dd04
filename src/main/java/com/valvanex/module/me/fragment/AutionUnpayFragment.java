/*
 * Shows the user's unpaid auctions in a plain RecyclerView with no paging. Every onResume asks the
 * server for the list with myAuctionType 0 and, on success, replaces the adapter's contents with
 * the returned records. The list created in initView is shared with the adapter and only cleared
 * and refilled, so notifyDataSetChanged is all the adapter needs. mContext comes from onAttach,
 * which runs before onCreateView builds the layout manager and adapter.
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
import com.valvanex.module.me.adapter.AutionUnpayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutionUnpayFragment extends BaseFragment {

    private BaseActivity mContext;
    private RecyclerView rvAution;
    List<AutionModel.AutionDetailModel> mListBottomFlowList;
    AutionUnpayAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_aution_unpay, container, false);
        rvAution = inflate.findViewById(R.id.rv_aution);
        initView();
        return inflate;
    }

    private void initView() {
        mListBottomFlowList = new ArrayList<>();
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvAution.setLayoutManager(layoutManager);
        adapter = new AutionUnpayAdapter(mContext, mListBottomFlowList);
        rvAution.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume replaces the list, so coming back to the fragment shows the
        // server's current state.
        requestData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (BaseActivity) context;
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("myAuctionType", 0);
        HttpUtil.getInstance().toSubscribe(Api.getInstance().getMyAution(map), new SimpleSubscriber<HttpResult<AutionModel>>(AutionUnpayFragment.this) {
            @Override
            protected void _onNext(HttpResult<AutionModel> autionModelHttpResult) {
                if (autionModelHttpResult.isSucc()) {
                    AutionModel data = autionModelHttpResult.getData();
                    // The list is cleared only after a successful response, so a success with no
                    // data or no records empties it, while a failed response keeps the old rows.
                    mListBottomFlowList.clear();
                    if (data != null) {
                        List<AutionModel.AutionDetailModel> limitBuyGoodsList = data.records;
                        if (limitBuyGoodsList != null) {
                            mListBottomFlowList.addAll(limitBuyGoodsList);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            // Errors change nothing; the rows shown before stay.
            @Override
            protected void _onError(String message) {
            }
        });
    }
}
