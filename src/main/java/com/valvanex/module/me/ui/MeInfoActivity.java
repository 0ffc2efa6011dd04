package com.valvanex.module.me.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvanex.R;
import com.valvanex.api.Api;
import com.valvanex.api.HttpResult;
import com.valvanex.api.HttpUtil;
import com.valvanex.api.SimpleSubscriber;
import com.valvanex.app.UserOp;
import com.valvanex.base.BaseActivity;
import com.valvanex.model.MeInfoModel;
import com.valvanex.utils.ImageLoader;
import com.valvanex.widget.CircleImageView;

import java.util.HashMap;

/**
 * Profile screen: shows the MeInfoModel of the "model" extra and saves the edited nickname
 * through api/user/updUserInfo; the returned profile replaces the cached one in UserOp.
 */
public class MeInfoActivity extends BaseActivity {

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_info);
        unbinder = ButterKnife.bind(this);
        // The me tab passes its last reply, which is null before the first one arrives; the views
        // then keep their layout defaults.
        MeInfoModel model = (MeInfoModel) getIntent().getSerializableExtra("model");
        if (model != null) {
            ImageLoader.loadCircleImage(ivAvatar, model.avatar);
            etName.setText(model.userName);
            tvMobile.setText(model.mobile);
        }
    }

    // android:onClick of the save button.
    public void onSave(View view) {
        String name = etName.getText().toString().trim();
        HashMap<String, Object> map = new HashMap<>();
        map.put("userName", name);
        HttpUtil.getInstance().toSubscribe(Api.getInstance().postUpdUserInfo(map), new SimpleSubscriber<HttpResult<MeInfoModel>>(this) {
            @Override
            protected void _onNext(HttpResult<MeInfoModel> result) {
                if (result.isSucc()) {
                    UserOp.getInstance().updateInfo(result.getData());
                    showToast("修改成功");
                    finish();
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
