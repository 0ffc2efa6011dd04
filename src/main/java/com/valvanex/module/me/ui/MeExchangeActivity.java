/*
 * Requests the user's exchange codes once, when the screen is created, and shows them in a
 * ListView. HttpUtil delivers the reply on the main thread, and SimpleSubscriber drops it if this
 * activity has been destroyed. Views must be bound before the adapter is attached, because
 * lvExchange is null until ButterKnife.bind runs.
 */
package com.valvanex.module.me.ui;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvanex.R;
import com.valvanex.api.Api;
import com.valvanex.api.HttpResult;
import com.valvanex.api.HttpUtil;
import com.valvanex.api.SimpleSubscriber;
import com.valvanex.base.BaseActivity;
import com.valvanex.model.ExchangeModel;
import com.valvanex.module.me.adapter.MeExchangeListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's exchange codes (api/exchange/exchangeList, page 1). A row's button opens
 * ExchangeDetailActivity through MeExchangeListAdapter.
 */
public class MeExchangeActivity extends BaseActivity {

    @BindView(R.id.lv_exchange)
    ListView lvExchange;
    Unbinder unbinder;

    List<ExchangeModel.ExchangeDetailModel> exchangeList;
    MeExchangeListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_exchange);
        unbinder = ButterKnife.bind(this);
        // The adapter keeps this list, so replies refill it in place.
        exchangeList = new ArrayList<>();
        adapter = new MeExchangeListAdapter(this, exchangeList);
        lvExchange.setAdapter(adapter);
        requestData();
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        // Only page 1 is requested here.
        map.put("page", 1);
        HttpUtil.getInstance().toSubscribe(Api.getInstance().postExchangeList(map), new SimpleSubscriber<HttpResult<ExchangeModel>>(this) {
            @Override
            protected void _onNext(HttpResult<ExchangeModel> result) {
                // A failed code, null data or null records leaves the rows already shown
                // untouched.
                if (result.isSucc() && result.getData() != null && result.getData().records != null) {
                    // Clearing before addAll keeps a repeated reply from doubling the rows.
                    // notifyDataSetChanged then makes the ListView redraw from the shared list.
                    exchangeList.clear();
                    exchangeList.addAll(result.getData().records);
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
        unbinder.unbind();
    }
}
