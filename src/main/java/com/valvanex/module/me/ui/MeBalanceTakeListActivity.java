/*
 * Shows a vertical list of TakeMoneyModel records fetched from the server. onCreate binds the
 * views, then initView creates the list and hands it to MeTakeMoneyAdapter. After that,
 * requestData asks for the first page, appends the returned records to that same list and tells
 * the adapter to redraw. The list must exist before the response arrives. onDestroy releases the
 * view bindings.
 */
package com.valvanex.module.me.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvanex.R;
import com.valvanex.api.Api;
import com.valvanex.api.HttpResult;
import com.valvanex.api.HttpUtil;
import com.valvanex.api.SimpleSubscriber;
import com.valvanex.base.BaseActivity;
import com.valvanex.model.TakeMoneyModel;
import com.valvanex.module.me.adapter.MeTakeMoneyAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeBalanceTakeListActivity extends BaseActivity {

    @BindView(R.id.rv_take_money)
    RecyclerView rvTakeMoney;
    Unbinder unbinder;
    MeTakeMoneyAdapter adapter;
    /**
     * This same instance is given to the adapter, so it is filled in place and never replaced.
     */
    List<TakeMoneyModel.TakeMoneyDeayil> mListBottomFlowList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_balance_take_list);
        unbinder = ButterKnife.bind(this);
        initView();
        // Must follow initView, since the response callback writes into the list and adapter that
        // initView creates.
        requestData();
    }

    private void initView() {
        mListBottomFlowList =new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvTakeMoney.setLayoutManager(manager);
        adapter = new MeTakeMoneyAdapter(this,mListBottomFlowList);
        rvTakeMoney.setAdapter(adapter);
    }

    private void requestData() {
        Map<String, Object> parMap = new HashMap<>();
        // Only page 1 is asked for. The request runs once per onCreate, so appending without
        // clearing first adds no duplicates.
        parMap.put("page",1);
        HttpUtil.getInstance().toSubscribe(Api.getInstance().getAlipayMoneyTakeList(parMap), new SimpleSubscriber<HttpResult<TakeMoneyModel>>(this) {
            @Override
            protected void _onNext(HttpResult<TakeMoneyModel> result) {
                // A failed result changes nothing. When the data or its records are null, the
                // adapter is still refreshed with the list unchanged.
                if (result.isSucc()) {
                    TakeMoneyModel bean = result.getData();
                    if (bean != null) {
                        List<TakeMoneyModel.TakeMoneyDeayil> mListBottomFlow = bean.records;
                        if (mListBottomFlow != null) {
                            mListBottomFlowList.addAll(mListBottomFlow);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in onCreate; a second unbind would throw.
        unbinder.unbind();
    }

}
