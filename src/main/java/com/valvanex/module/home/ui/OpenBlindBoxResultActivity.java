/*
 * Shows the items received from opening a box as a horizontal list. The items come from the
 * serializable "list" entry that OpenBlindBoxActivity passes along. onCreate reads and logs that
 * list before binding the views. initData then attaches the adapter and makes the save button open
 * CollectionInventoryActivity.
 */
package com.valvanex.module.home.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvanex.R;
import com.valvanex.base.BaseActivity;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.module.home.adapter.OpenBlindBoxAdapter;
import com.valvanex.module.me.ui.CollectionInventoryActivity;
import com.valvanex.utils.MyLog;
import com.valvanex.widget.RoundImageView;

import java.util.List;

/**
 * 描述：开盲盒的结果
 */

public class OpenBlindBoxResultActivity extends BaseActivity {

    @BindView(R.id.rv_box)
    RecyclerView rvBox;

    @BindView(R.id.iv_boxdetail_image)
    RoundImageView ivBoximage;

    @BindView(R.id.tv_box_name)
    TextView tvBoxName;

    @BindView(R.id.tv_box_price)
    TextView tvBoxPrice;

    @BindView(R.id.tv_save)
    TextView tvSave;

    private List<IndexHomeModel.CollectionInfoBean> list;
    OpenBlindBoxAdapter adapter;

    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_blind_box_result);
        // The cast is unchecked: whatever Serializable was stored under "list" is treated as a
        // list of CollectionInfoBean.
        list = (List<IndexHomeModel.CollectionInfoBean>) getIntent().getSerializableExtra("list");
        // The extra must be present, because size() is called here without a null check.
        MyLog.d("---list : " + list.size());
        unbinder = ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        adapter = new OpenBlindBoxAdapter(OpenBlindBoxResultActivity.this, list);
        // A horizontal layout manager lays the opened items out side by side.
        rvBox.setLayoutManager(new LinearLayoutManager(OpenBlindBoxResultActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rvBox.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        tvSave.setOnClickListener(v -> goActivity(CollectionInventoryActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

}
