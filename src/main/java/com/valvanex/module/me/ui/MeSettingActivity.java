package com.valvanex.module.me.ui;

import android.os.Bundle;
import android.view.View;

import com.valvanex.R;
import com.valvanex.base.BaseActivity;

/**
 * Settings, opened from the me tab; its entry leads to the address list.
 */
public class MeSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_setting);
    }

    // android:onClick of the address row.
    public void onAddress(View view) {
        goActivity(MeAdressListActivity.class);
    }
}
