/*
 * Shows the user's own cards in a vertical list. onAttach keeps the host as a BaseActivity before
 * onCreateView runs, so initView can build the layout manager and adapter with it. requestData
 * then fetches the first page of cards. A successful reply replaces the contents of
 * mListBottomFlowList in place and refreshes the adapter.
 */
package com.valvanex.module.me.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvanex.R;
import com.valvanex.api.Api;
import com.valvanex.api.HttpResult;
import com.valvanex.api.HttpUtil;
import com.valvanex.api.SimpleSubscriber;
import com.valvanex.base.BaseActivity;
import com.valvanex.base.BaseFragment;
import com.valvanex.model.SuperCardModel;
import com.valvanex.module.me.adapter.SuperCardAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的模块-我的卡包
 */
public class SuperCardFragment extends BaseFragment {


    private BaseActivity mContext;
    private RecyclerView rvCard;
    List<SuperCardModel.SuperCardDetailModel> mListBottomFlowList;

    SuperCardAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =inflater.inflate(R.layout.fragment_super_card, container, false);
        rvCard=view.findViewById(R.id.rv_card);

        // initView must come first because the response callback clears and refills
        // mListBottomFlowList and calls adapter, which initView creates.
        initView();
        requestData();
        return view;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a BaseActivity; onAttach
        // runs before onCreateView, so mContext is set by the time initView uses it.
        mContext = (BaseActivity) context;
    }

    private void initView() {
        mListBottomFlowList = new ArrayList<>();

        LinearLayoutManager mLayoutManager=new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false);
        rvCard.setLayoutManager(mLayoutManager);
        adapter=new SuperCardAdapter(mContext,mListBottomFlowList);
        rvCard.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void requestData() {
        // Only page 1 is ever requested, and nothing here loads further pages.
        int page=1;
        HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("page", page);
       HttpUtil.getInstance().toSubscribe(Api.getInstance().getMyCardList(hashMap), new SimpleSubscriber<HttpResult<SuperCardModel>>(this) {
           @Override
           protected void _onNext(HttpResult<SuperCardModel> listResult) {
               if(listResult.isSucc()) {
                   SuperCardModel data=listResult.getData();

                   // The list is cleared on any successful reply, so a success with null data or a
                   // null cardList shows an empty list; a failed reply or an error leaves the old
                   // contents untouched.
                   mListBottomFlowList.clear();
                   if(data!=null){
                       List<SuperCardModel.SuperCardDetailModel> superCardDetailModel = data.cardList;
                       if (superCardDetailModel!=null){
                           mListBottomFlowList.addAll(superCardDetailModel);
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
