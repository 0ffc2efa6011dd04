package com.valvanex.main;

import android.os.Bundle;

import com.valvanex.R;
import com.valvanex.base.BaseActivity;

/**
 * Plain page shown after the user declines the consent dialog on the start screen.
 */
public class PlaceHolderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_holder);
    }
}
