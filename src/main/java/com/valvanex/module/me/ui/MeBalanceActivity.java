/*
 * Displays the balance passed in the "money" extra and forwards the same string to the next
 * screen. Tapping tvTakeMoney opens MeBalanceTakeListActivity, and onCash opens
 * MeBalanceTakeActivity; each receives the string under the key "money". The value is never parsed
 * here, so it appears exactly as the sender supplied it.
 */
package com.valvanex.module.me.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvanex.R;
import com.valvanex.base.BaseActivity;

public class MeBalanceActivity extends BaseActivity {

    @BindView(R.id.tv_me_yue)
    TextView tvMeYue;
    @BindView(R.id.tv_take_money)
    TextView tvTakeMoney;
    Unbinder unbinder;
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_balance);
        unbinder = ButterKnife.bind(this);
        money= getIntent().getStringExtra("money");
        tvMeYue.setText(money);

        tvTakeMoney.setOnClickListener(v -> goActivity("money",money,MeBalanceTakeListActivity.class));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    public void onCash(View view) {
        goActivity("money",money,MeBalanceTakeActivity.class);
    }

}
