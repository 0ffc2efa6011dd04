/*
 * Lists cards that can be composed and lets the user compose one by tapping it. onCreate binds the
 * RecyclerView, starts the first-page request, and then has setListener create the list, the
 * adapter and the item-click handler; the response callback fills that list. A tap sends the
 * card's id to the compose endpoint, and on success a dialog appears whose confirm button reloads
 * the list.
 */
package com.valvanex.module.me.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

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
import com.valvanex.model.SuperCardModel;
import com.valvanex.module.me.adapter.CollectionComposeAdapter;
import com.valvanex.widget.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择合成卡牌页面
 */
public class CollectionComposeActivity extends BaseActivity {

    /**
     * The list is cleared and refilled in place, then the adapter is notified.
     */
    public List<SuperCardModel.SuperCardDetailModel> mListBottomFlowList;

    CollectionComposeAdapter CollAdapter;

    @BindView(R.id.rv_collection)
    RecyclerView rvCollection;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose_list);
        unbinder = ButterKnife.bind(this);

        // The response callback uses mListBottomFlowList and CollAdapter, which setListener
        // creates right after the request is started here.
        requestData();
        setListener();
    }

    private void setListener() {
        mListBottomFlowList = new ArrayList<>();

        CollAdapter = new CollectionComposeAdapter(this,mListBottomFlowList);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        rvCollection.setLayoutManager(layoutManager);
        rvCollection.setAdapter(CollAdapter);


        // Each tapped item is passed to onCompose.
        CollAdapter.setOnItemClickListener(this::onCompose);

    }

    private void requestData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Only the first page of 10 cards is requested; nothing here loads further pages.
        hashMap.put("page", 1);
        hashMap.put("pageSize", 10);
        HttpUtil.getInstance().toSubscribe(Api.getInstance().getCardList(hashMap), new SimpleSubscriber<HttpResult<SuperCardModel>>(this) {
            @Override
            protected void _onNext(HttpResult<SuperCardModel> listResult) {
                if (listResult.isSucc()) {
                    SuperCardModel data = listResult.getData();
                    // Unlike a success with a null cardList, which empties the list, a success
                    // with null data leaves the current list and adapter untouched.
                    if (data != null) {
                        List<SuperCardModel.SuperCardDetailModel> superCardDetailModel = data.cardList;
                        mListBottomFlowList.clear();
                        if (superCardDetailModel != null) {
                            mListBottomFlowList.addAll(superCardDetailModel);
                        }
                        CollAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // The error message is shown; the list keeps its current contents.
                showToast(message);
            }
        });
    }

    /**
     * A successful response opens the success dialog; a refusal shows the server's message.
     */
    private void onCompose(SuperCardModel.SuperCardDetailModel superCardDetailModel) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Only the tapped card's cardId is sent; the response body is not read, only isSucc and
        // the message.
        hashMap.put("cardId", superCardDetailModel.cardId);
        HttpUtil.getInstance().toSubscribe(Api.getInstance().getMyCollectionUpdate(hashMap), new SimpleSubscriber<HttpResult<SuperCardModel>>(this) {
            @Override
            protected void _onNext(HttpResult<SuperCardModel> listResult) {
                if (!listResult.isSucc()) {
                    showToast(listResult.getMsg());
                    return;
                }
                onDialog();
            }
            @Override
            protected void _onError(String message) {
                showToast(message);
            }
        });
    }

    /**
     * Builds a new centered dialog for each successful compose. The close icon only dismisses it,
     * while the confirm button also calls requestData so the list shows the state after composing.
     */
    private void onDialog() {

        View view=View.inflate(this,R.layout.dialog_change_succ,null);
        Dialog mDialog = DialogHelper.getCommonDialog(this, view, Gravity.CENTER);
        View tvSure=view.findViewById(R.id.tv_sure);
        View ivClose=view.findViewById(R.id.iv_close);
        TextView tvContent=view.findViewById(R.id.tv_content);
        tvContent.setText("合成成功");
        ivClose.setOnClickListener(v -> mDialog.dismiss());
        tvSure.setOnClickListener(v -> {
            mDialog.dismiss();
            requestData();
        });
        mDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears rvCollection; the Unbinder throws IllegalStateException if unbind runs twice.
        unbinder.unbind();
    }
}
