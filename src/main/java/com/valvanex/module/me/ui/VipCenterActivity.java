/*
 * Shows a member's total, the amount still required to upgrade and the member's level, all taken
 * from the MeInfoModel passed as the "model" extra. Each of the level strings "1", "2" and "3"
 * picks its own label and icon.
 */
package com.valvanex.module.me.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvanex.R;
import com.valvanex.base.BaseActivity;
import com.valvanex.model.MeInfoModel;

public class VipCenterActivity extends BaseActivity {

    @BindView(R.id.tv_consume_num)
    TextView tvConsumeNum;
    @BindView(R.id.tv_left_num)
    TextView tvLeftNum;
    @BindView(R.id.txt_me_level)
    TextView tvMeLevel;
    @BindView(R.id.iv_me_level)
    ImageView ivMeLevel;

    Unbinder unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_center);
        unbinder = ButterKnife.bind(this);

        // Without the extra, every view keeps the content it has in the layout.
        MeInfoModel meInfo = (MeInfoModel) getIntent().getSerializableExtra("model");
        if (meInfo != null) {
            tvConsumeNum.setText(meInfo.total);
            tvLeftNum.setText(meInfo.upgradeRequired);

            // The level is compared as a string. Any other value, including null or "4", leaves
            // the level label and icon untouched.
            if ("1".equals(meInfo.level)) {
                tvMeLevel.setText("等级一");

                ivMeLevel.setImageResource(R.drawable.ic_level1);
            } else if ("2".equals(meInfo.level)) {
                tvMeLevel.setText("等级二");

                ivMeLevel.setImageResource(R.drawable.ic_level2);
            } else if ("3".equals(meInfo.level)) {
                tvMeLevel.setText("等级三");

                ivMeLevel.setImageResource(R.drawable.ic_level3);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate.
        unbinder.unbind();
    }
}
