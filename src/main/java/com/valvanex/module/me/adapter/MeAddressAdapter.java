/*
 * Renders the user's saved addresses as rows of item_address. Each row shows the name, mobile
 * number and address detail, plus a marker view shown only for one address state. The edit button
 * opens AddOrEditAddressActivity with the row's addressId. All editing happens on that screen, and
 * this adapter only displays data.
 */
package com.valvanex.module.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvanex.R;
import com.valvanex.base.BaseActivity;
import com.valvanex.model.MeAddressModel;
import com.valvanex.module.me.ui.AddOrEditAddressActivity;

import java.util.List;

/**
 * @describe：地址
 */

public class MeAddressAdapter extends BaseQuickAdapter<MeAddressModel.AddressInfo, BaseViewHolder> {
    private Context mContext;

    public MeAddressAdapter(BaseActivity context, List<MeAddressModel.AddressInfo> data) {
        super(R.layout.item_address, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, MeAddressModel.AddressInfo item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        TextView tvCheckit = helper.getView(R.id.tv_checkit);
        //地址详情
        TextView tvAddress = helper.getView(R.id.tv_address);
        //编辑
        ImageButton imgEdit = helper.getView(R.id.img_edit);
        RelativeLayout rlBoxParent = helper.getView(R.id.rl_box_parent);
        // Only addressState 1 shows tv_checkit. Any other value hides it with GONE, so it takes no
        // space. Setting it on every bind stops a recycled row from showing the previous address's
        // marker.
        tvCheckit.setVisibility(item.addressState == 1 ? View.VISIBLE:View.GONE);
        tvName.setText(item.name);
        tvPhone.setText(item.mobile);
        tvAddress.setText(item.addressDetail);
        // Only addressId goes into the Intent, not the name, phone or address shown in the row.
        // Only the edit button responds; the rest of the row sets no listener here.
        imgEdit.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, AddOrEditAddressActivity.class);
            intent.putExtra("addressId",item.addressId);
            mContext.startActivity(intent);
        });

    }
}
