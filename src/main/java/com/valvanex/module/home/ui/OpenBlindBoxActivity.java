/*
 * Screen for opening one box. onCreate reads the box id, name, image and count from the launching
 * intent, binds the views and shows those values. onOpen posts the box id to the open-box API and
 * shows a loading dialog through the subscriber. When the call succeeds with a non-null list, the
 * list goes to OpenBlindBoxResultActivity as the serializable "list" entry; when it fails, the
 * server's message is shown.
 */
package com.valvanex.module.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvanex.R;
import com.valvanex.api.Api;
import com.valvanex.api.HttpResult;
import com.valvanex.api.HttpUtil;
import com.valvanex.api.SimpleSubscriber;
import com.valvanex.base.BaseActivity;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.module.home.adapter.OpenBlindBoxAdapter;
import com.valvanex.utils.ImageLoader;
import com.valvanex.widget.RoundImageView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：开盲盒
 */

public class OpenBlindBoxActivity extends BaseActivity {

    private int type;

    @BindView(R.id.iv_boxdetail_image)
    RoundImageView ivBoxImage;

    @BindView(R.id.tv_box_title)
    TextView tvBoxName;

    @BindView(R.id.tv_box_count)
    TextView tvBoxNum;

    List<IndexHomeModel.GiftBoxBean> giftBoxList;
    OpenBlindBoxAdapter adapter;
    Unbinder unbinder;

    /**
     * Values from the intent extras; getStringExtra returns null for any key the caller left out.
     */
    private String boxId, boxName, boxImg, boxNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_blind_box);
        boxId = getIntent().getStringExtra("boxId");
        boxName = getIntent().getStringExtra("boxName");
        boxImg = getIntent().getStringExtra("boxImg");
        // The count is read under the key "num", not "boxNum".
        boxNum = getIntent().getStringExtra("num");
        // Binding must come before initData, because initData writes to the bound views.
        unbinder = ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        ImageLoader.loadImage(ivBoxImage, boxImg);
        tvBoxName.setText(boxName);
        // A missing count would be shown as "数量: null", since Java string concatenation turns null
        // into "null".
        tvBoxNum.setText("数量: "+boxNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }


    public void onOpen(View view) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("boxId", boxId);
        HttpUtil.getInstance().toSubscribe(Api.getInstance().getOpenBox(params), new SimpleSubscriber<HttpResult<List<IndexHomeModel.CollectionInfoBean>>>(this) {
            @Override
            protected void _onNext(HttpResult<List<IndexHomeModel.CollectionInfoBean>> response) {
                // The loading dialog is closed before the result is checked, so it closes on
                // success and on failure alike.
                getLoadDialogAndDismiss();
                if (response.isSucc()) {
                    List<IndexHomeModel.CollectionInfoBean> data = response.getData();
                    // A successful response with null data does nothing: the user sees no
                    // navigation and no toast.
                    if (data != null) {
                        Bundle bundle = new Bundle();
                        // The cast needs the returned list to implement Serializable;
                        // OpenBlindBoxResultActivity reads it back under the same key "list".
                        bundle.putSerializable("list", (Serializable) data);
                        goActivity(bundle, OpenBlindBoxResultActivity.class);
                    }
                }else {
                    showToast(response.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                // On a network error the dialog is closed but no message is shown.
                getLoadDialogAndDismiss();
            }
        });
    }
}
