/*
 * Fills one bound text view from a string resource when the screen is created, and releases the
 * binding when it is destroyed.
 */
package com.valvanex.module.me.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvanex.R;
import com.valvanex.base.BaseActivity;

/**
 * Customer service: shows the service phone number from the string resources.
 */
public class OnlineServiceActivity extends BaseActivity {

    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_service);
        // tvMobile stays null until this bind, so the setText below must follow it.
        unbinder = ButterKnife.bind(this);
        tvMobile.setText(getString(R.string.service_phone));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
