/*
 * Shows the signed-in user's profile page (name, phone, points, balance, avatar, gender and level)
 * and routes taps to other screens. Profile data comes from two places: the model cached in
 * UserOp, which onResume and onHiddenChanged paint, and a fresh getUserInfo reply, which is
 * painted when it comes back and also handed to UserOp.onLogin. Every entry point except the
 * online-service row and the popup items first checks UserOp's login state and sends a signed-out
 * user to LoginActivity instead. Views are bound in onCreateView through the binding class and
 * released in onDestroyView, so the view fields are usable only between those two calls.
 */
package com.valvanex.module.me;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvanex.R;
import com.valvanex.api.Api;
import com.valvanex.api.HttpResult;
import com.valvanex.api.HttpUtil;
import com.valvanex.api.SimpleSubscriber;
import com.valvanex.app.UserOp;
import com.valvanex.base.BaseActivity;
import com.valvanex.base.BaseFragment;
import com.valvanex.base.ShareActivity;
import com.valvanex.model.MeInfoModel;
import com.valvanex.module.home.ui.BlindBoxListActivity;
import com.valvanex.module.me.adapter.MeMoreAdapter;
import com.valvanex.module.me.ui.CollectionComposeActivity;
import com.valvanex.module.me.ui.CollectionInventoryActivity;
import com.valvanex.module.me.ui.IntegralMallActivity;
import com.valvanex.module.me.ui.LoginActivity;
import com.valvanex.module.me.ui.MeBalanceActivity;
import com.valvanex.module.me.ui.MeCollectionTransferActivity;
import com.valvanex.module.me.ui.MeExchangeActivity;
import com.valvanex.module.me.ui.MeInfoActivity;
import com.valvanex.module.me.ui.MeSettingActivity;
import com.valvanex.module.me.ui.OnlineServiceActivity;
import com.valvanex.module.me.ui.VipCenterActivity;
import com.valvanex.utils.ImageLoader;
import com.valvanex.utils.UtilHelper;
import com.valvanex.widget.CircleImageView;
import com.valvanex.widget.DialogHelper;

import java.util.HashMap;

public class MeIndexFragment extends BaseFragment {

    /**
     * Holds the binding made in onCreateView; onDestroyView unbinds it, and a second unbind
     * throws, so it must not be unbound anywhere else.
     */
    Unbinder unbinder;
    @BindView(R.id.txt_me_name)
    TextView txtMeName;
    @BindView(R.id.iv_me_avator)
    CircleImageView ivMeAvator;
    @BindView(R.id.ll_me_setting)
    LinearLayout llMeSetting;
    @BindView(R.id.ll_me_contract)
    LinearLayout llMeStepContract;
    @BindView(R.id.ll_me_change)
    LinearLayout llMeChange;
    @BindView(R.id.ll_me_exit)
    LinearLayout LlMeExit;
    @BindView(R.id.txt_me_verison)
    TextView txtMeVerison;
    @BindView(R.id.rl_me_header)
    RelativeLayout rlMeHeader;
    @BindView(R.id.tx_me_title)
    TextView txMeTitle;
    @BindView(R.id.tv_me_phone)
    TextView txMePhone;
    @BindView(R.id.tv_integral_num)
    TextView tvIntegralNum;
    @BindView(R.id.tv_balance_num)
    TextView tvBalanceNum;
    @BindView(R.id.iv_me_more)
    ImageView ivMeMore;
    @BindView(R.id.rl_me_integral)
    RelativeLayout rlMeIntegral;
    @BindView(R.id.rl_me_balance)
    RelativeLayout rlMeBalance;
    @BindView(R.id.ll_coll_mean)
    LinearLayout llCollMean;
    @BindView(R.id.ll_coll_compose)
    LinearLayout llCollCompose;
    @BindView(R.id.ll_coll_give)
    LinearLayout llCollGive;
    @BindView(R.id.me_note_count)
    TextView me_note_count;
    @BindView(R.id.iv_me_level)
    ImageView ivMeLevel;
    @BindView(R.id.iv_me_gender)
    ImageView ivMeGender;
    @BindView(R.id.txt_me_level)
    TextView tvMeLevel;

    /**
     * Host activity captured in onCreateView; several listeners cast it to BaseActivity, so the
     * fragment must sit in a BaseActivity or those taps throw ClassCastException.
     */
    private Context mContext;
    private MeMoreAdapter meMoreAdapter;
    /**
     * Last profile from a successful getUserInfo reply; null until then, and onViewClicked fills
     * it from UserOp while it is still null.
     */
    private MeInfoModel meInfoModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout_* attributes on the layout's top view are not applied
        // against the container; the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.frg_me, null);
        // Binding must come before initListener, which calls setOnClickListener on the bound
        // fields; they are null until this call.
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        initListener();
        // Called whether or not a user is signed in, unlike the call in onResume.
        getUserInfo();
        // Created before the view is returned, so it exists before any tap can reach onMore.
        meMoreAdapter = new MeMoreAdapter(mContext);
        return view;
    }

    private void initListener() {
        ivMeMore.setOnClickListener(view -> {
            if (!UserOp.getInstance().isUserLogin()) {
                goActivity(LoginActivity.class);
                return;
            }
            onMore();
        });
        // The level icon and the level text open the same VIP screen with the same bundle;
        // meInfoModel is passed as it stands, with no UserOp fallback, so the bundle holds null
        // until a getUserInfo reply has arrived.
        ivMeLevel.setOnClickListener(view -> {
            if (!UserOp.getInstance().isUserLogin()) {
                goActivity(LoginActivity.class);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", meInfoModel);
            ((BaseActivity) mContext).goActivity(bundle, VipCenterActivity.class);
        });
        tvMeLevel.setOnClickListener(view -> {
            if (!UserOp.getInstance().isUserLogin()) {
                goActivity(LoginActivity.class);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", meInfoModel);
            ((BaseActivity) mContext).goActivity(bundle, VipCenterActivity.class);
        });
        // Opens the same profile screen, with the same bundle, as position 0 of the more-options
        // popup.
        ivMeAvator.setOnClickListener(view -> {
            if (!UserOp.getInstance().isUserLogin()) {
                goActivity(LoginActivity.class);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", meInfoModel);
            ((BaseActivity) mContext).goActivity(bundle, MeInfoActivity.class);
        });
        llMeSetting.setOnClickListener(view -> {
            if (!UserOp.getInstance().isUserLogin()) {
                goActivity(LoginActivity.class);
                return;
            }
            ((BaseActivity) mContext).goActivity(MeSettingActivity.class);
        });
        // The only listener set here without a login check.
        llMeStepContract.setOnClickListener(view -> goActivity(OnlineServiceActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A signed-out user gets no request, only a repaint from UserOp's model; if that model is
        // null, initData hides the level, gender and exit views.
        if (UserOp.getInstance().isUserLogin()) {
            getUserInfo();
        }
        initData(UserOp.getInstance().getUserModel());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getUserInfo();
        initData(UserOp.getInstance().getUserModel());
    }

    @Override
    public boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * Unbinding here nulls the view fields and removes the listeners on the eight rows that
     * forward to onViewClicked.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sends UserOp's token as the only parameter, under the key "token".
     */
    private void getUserInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", UserOp.getInstance().getUserToken());

        HttpUtil.getInstance().toSubscribe(Api.getInstance().getUserInfo(map), new SimpleSubscriber<HttpResult<MeInfoModel>>(this) {
            @Override
            protected void _onNext(HttpResult<MeInfoModel> result) {
                // A successful reply updates three places in order: the field the click handlers
                // read, the views, and UserOp's cached model that onResume and onHiddenChanged
                // paint from.
                meInfoModel = result.getData();
                initData(meInfoModel);
                UserOp.getInstance().onLogin(meInfoModel);
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }

    /**
     * Paints one profile into the views. A null model hides the exit row, level and gender, while
     * name, phone, points, balance and avatar keep their previous content.
     */
    private void initData(MeInfoModel model) {
        if (model != null) {
            txtMeName.setText(model.userName);
            txMePhone.setText(model.mobile);
            tvIntegralNum.setText(model.integral);
            tvBalanceNum.setText(model.balance);
            ImageLoader.loadCircleImage(ivMeAvator, model.avatar);
            // Gender "0" shows the boy icon; any other value, null included, shows the girl icon.
            ivMeGender.setImageResource("0".equals(model.gender) ? R.drawable.icon_boy : R.drawable.icon_girl);
            // Only the level strings "1" to "3" set the label and icon; a value such as "4" or
            // null changes neither, yet the block below still makes both visible.
            if ("1".equals(model.level)) {
                tvMeLevel.setText("等级一");
                ivMeLevel.setImageResource(R.drawable.ic_level1);
            } else if ("2".equals(model.level)) {
                tvMeLevel.setText("等级二");
                ivMeLevel.setImageResource(R.drawable.ic_level2);
            } else if ("3".equals(model.level)) {
                tvMeLevel.setText("等级三");
                ivMeLevel.setImageResource(R.drawable.ic_level3);
            }
            LlMeExit.setVisibility(View.VISIBLE);
            tvMeLevel.setVisibility(View.VISIBLE);
            ivMeLevel.setVisibility(View.VISIBLE);
            ivMeGender.setVisibility(View.VISIBLE);
        } else {
            LlMeExit.setVisibility(View.GONE);
            tvMeLevel.setVisibility(View.GONE);
            ivMeLevel.setVisibility(View.GONE);
            ivMeGender.setVisibility(View.GONE);
        }
    }

    /**
     * Shared handler for the eight rows wired to it in the binding class; ll_me_blindbox has no
     * field and reaches the fragment only through this id.
     */
    @OnClick({R.id.ll_me_change, R.id.rl_me_integral, R.id.rl_me_balance, R.id.ll_coll_mean, R.id.ll_coll_compose, R.id.ll_coll_give, R.id.ll_me_exit, R.id.ll_me_blindbox})
    public void onViewClicked(View view) {
        if (!UserOp.getInstance().isUserLogin()) {
            goActivity(LoginActivity.class);
            return;
        }
        // Before the first reply, or after a failed one, the cached UserOp model stands in.
        if (meInfoModel == null) meInfoModel = UserOp.getInstance().getUserModel();
        switch (view.getId()) {
            case R.id.ll_me_change:
                goActivity(MeExchangeActivity.class);
                break;
            case R.id.rl_me_integral:
                // Passes the value from the last server reply when there is one.
                // Integral is sent under "integral" and balance under "money".
                goActivity(IntegralMallActivity.class, "integral", meInfoModel.integral);
                break;
            case R.id.rl_me_balance:
                goActivity(MeBalanceActivity.class, "money", meInfoModel.balance);
                break;
            case R.id.ll_coll_mean:
                goActivity(CollectionInventoryActivity.class);
                break;
            case R.id.ll_coll_compose:
                goActivity(CollectionComposeActivity.class);
                break;
            case R.id.ll_coll_give:
                goActivity(MeCollectionTransferActivity.class);
                break;
            case R.id.ll_me_blindbox:
                goActivity(BlindBoxListActivity.class);
                break;
            case R.id.ll_me_exit:
                // Confirming opens LoginActivity, then clears the session through UserOp, then
                // finishes the host activity; cancelling only dismisses the dialog.
                new AlertDialog.Builder(getActivity()).setMessage("确定退出当前账号吗?")
                        .setTitle("温馨提示").setPositiveButton("确定", (dialog, which) -> {
                    goActivity(LoginActivity.class);
                    UserOp.getInstance().onUserExit();
                    getActivity().finish();
                }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
                break;
        }
    }

    /**
     * Opens the more-options popup below ivMeMore, filled by the adapter made in onCreateView; a
     * tap on layout_sort dismisses it.
     */
    public void onMore() {
        View popupView = LayoutInflater.from(getActivity()).inflate(
                R.layout.popup_me_more, null);
        final PopupWindow popupWindow = getPopupWindow(popupView, null, false, 1f, false);
        ListView sortList = popupView.findViewById(R.id.sort_list);
        sortList.setAdapter(meMoreAdapter);

        View layout_sort = popupView.findViewById(R.id.layout_sort);
        layout_sort.setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.showAsDropDown(ivMeMore, 0, 0);

        // Position 0 opens the profile screen with meInfoModel, which may still be null before the
        // first reply; position 1 opens ShareActivity with type "4"; any other position does
        // nothing.
        sortList.setOnItemClickListener((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", meInfoModel);
                    ((BaseActivity) mContext).goActivity(bundle, MeInfoActivity.class);
                    break;
                case 1:
                    Intent intent = new Intent(mContext, ShareActivity.class);
                    intent.putExtra("type", "4");
                    mContext.startActivity(intent);
                    break;
            }
        });
    }

    private void showShareDialog() {
        View contentView = View.inflate(mContext, R.layout.dialog_share, null);
        Dialog dialog = DialogHelper.getCommonDialog(mContext, contentView, Gravity.CENTER);

        View tvSave = contentView.findViewById(R.id.tv_save);
        View tvCopy = contentView.findViewById(R.id.tv_copy);
        ImageView ivCode = contentView.findViewById(R.id.iv_code);
        tvSave.setOnClickListener(v -> {
            UtilHelper.showToast("保存图片");
            dialog.dismiss();
        });
        tvCopy.setOnClickListener(v -> {
            UtilHelper.showToast("复制链接");
            dialog.dismiss();
        });
        dialog.show();
    }
}
