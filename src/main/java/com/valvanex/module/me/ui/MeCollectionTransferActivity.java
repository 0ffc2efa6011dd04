/*
 * Lists the user's collection items so that one can be picked and forwarded to TransferActivity.
 * initView creates the list and MeCollectionTransferAdapter and records the position the adapter
 * reports through setMyClick. The next button then opens TransferActivity with the item at that
 * position. onResume fetches page 1 each time the screen comes forward and replaces the list
 * contents, which also drops any earlier choice.
 */
package com.valvanex.module.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvanex.R;
import com.valvanex.api.Api;
import com.valvanex.api.HttpResult;
import com.valvanex.api.HttpUtil;
import com.valvanex.api.SimpleSubscriber;
import com.valvanex.base.BaseActivity;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.module.me.adapter.MeCollectionTransferAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeCollectionTransferActivity extends BaseActivity {

    private RecyclerView rvCollection;
    private TextView tvNext;
    /**
     * -1 means nothing is chosen; the next button does nothing until the adapter reports an index.
     */
    private int mPosition = -1;
    MeCollectionTransferAdapter adapter;
    List<IndexHomeModel.CollectionInfoBean> mListBottomFlowList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_collection_transfer);
        rvCollection = findViewById(R.id.rv_collection);
        tvNext = findViewById(R.id.tv_next);
        initView();
    }

    private void initView() {
        mListBottomFlowList =new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCollection.setLayoutManager(manager);
        adapter = new MeCollectionTransferAdapter(this,mListBottomFlowList);
        rvCollection.setAdapter(adapter);
        // The stored position indexes mListBottomFlowList, so it must be reset whenever the list
        // is replaced.
        adapter.setMyClick(position -> mPosition = position);
        tvNext.setOnClickListener(v -> {
            if (mPosition >= 0) {
                Intent intent = new Intent(this, TransferActivity.class);
                // The chosen item is passed under the key model, the same key
                // MeCollectionDetailActivity uses in its bundle.
                intent.putExtra("model", mListBottomFlowList.get(mPosition));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on first display and again on every return to the screen, so the list is
        // fetched anew each time.
        requestData();
    }

    private void requestData() {
        Map<String, Object> parMap = new HashMap<>();
        parMap.put("page",1);
        HttpUtil.getInstance().toSubscribe(Api.getInstance().getMyCollectionList(parMap), new SimpleSubscriber<HttpResult<IndexHomeModel>>(this) {
            @Override
            protected void _onNext(HttpResult<IndexHomeModel> result) {
                if (result.isSucc()) {
                    // reloaded on every resume, so replace rather than append; an index chosen in
                    // the old list no longer holds
                    mListBottomFlowList.clear();
                    mPosition = -1;
                    // Clears the adapter's selection along with mPosition, so no row stays marked
                    // against the new data.
                    adapter.clearSelection();
                    IndexHomeModel bean = result.getData();
                    // When data or its list is null, the list stays empty after the clear and the
                    // adapter still refreshes.
                    if (bean != null) {
                        List<IndexHomeModel.CollectionInfoBean> mListBottomFlow = bean.collectionInfoList;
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

}
