/*
 * Shows the user's addresses in a vertical RecyclerView and opens the add screen on request. The
 * adapter wraps addressModelList, a list owned by this class. requestData replaces the list's
 * contents in place and then calls notifyDataSetChanged, so the adapter sees new rows without
 * being rebuilt. onResume runs after onCreate and again each time the screen returns to the front,
 * so the list is fetched on start and again after coming back from AddOrEditAddressActivity.
 */
package com.valvanex.module.me.ui;

import android.os.Bundle;
import android.view.View;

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
import com.valvanex.model.MeAddressModel;
import com.valvanex.module.me.adapter.MeAddressAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MeAdressListActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    Unbinder unbinder;

    List<MeAddressModel.AddressInfo> addressModelList;
    MeAddressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_adress_list);
        unbinder = ButterKnife.bind(this);
        initView();
        requestData();
        setListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }


    /**
     * Must run before requestData, whose callback writes into addressModelList and notifies the
     * adapter created here.
     */
    private void initView() {
        addressModelList = new ArrayList<>();
        adapter = new MeAddressAdapter(this, addressModelList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(adapter);
    }

    private void requestData() {
        // The address request carries an empty parameter map.
        HashMap<String, Object> requestParams = new HashMap<>();
        HttpUtil.getInstance().toSubscribe(
                Api.getInstance().getAddressList(requestParams)
                , new SimpleSubscriber<HttpResult<MeAddressModel>>(this) {
                    @Override
                    protected void _onNext(HttpResult<MeAddressModel> meAddressModelHttpResult) {
                        // Only a successful reply changes anything. With null data the old rows
                        // stay but the adapter is still notified, and a refusal or an error leaves
                        // the list as it was.
                        if (meAddressModelHttpResult.isSucc()) {
                            MeAddressModel meAddressModel = meAddressModelHttpResult.getData();
                            if (meAddressModel != null) {
                                addressModelList.clear();
                                List<MeAddressModel.AddressInfo> addressInfos = meAddressModel.addressList;
                                addressModelList.addAll(addressInfos);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }
        );
    }

    public void onAddAddress(View view) {
        goActivity(AddOrEditAddressActivity.class);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void setListener(){

    }

}
