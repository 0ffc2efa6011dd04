/*
 * Form screen for adding a new address or editing an existing one. When the intent carries
 * "addressId", requestData loads that address and setdata fills the fields, the default toggle and
 * the three region ids; otherwise the form starts blank, with the default toggle turned on if
 * IS_FIRST is true. The region is picked in CityPickerDialog, whose data is fetched once and
 * cached in cityList, and the pick overwrites provinceId, cityId and areaId. onSave validates the
 * fields, shows the loading dialog, and sends the map to the update endpoint when mEditId is
 * non-null and to the add endpoint otherwise.
 */
package com.valvanex.module.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.valvanex.model.CityAddress;
import com.valvanex.model.CityAddressModel;
import com.valvanex.model.MeAddressModel;
import com.valvanex.utils.MyLog;
import com.valvanex.utils.TextUtil;
import com.valvanex.utils.UtilHelper;
import com.valvanex.widget.CityPickerDialog;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

/**
 * 地址页面相关
 * 我的模块
 */
public class AddOrEditAddressActivity extends BaseActivity {

    @BindView(R.id.ibtn_check)
    ImageButton imbtnCheck;
    @BindView(R.id.tv_address_edit)
    TextView tvAddressEdit;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_address)
    EditText editAddress;


    /**
     * Sent as addressState 1 when true and 0 when false; a loaded address with addressState 1 sets
     * it to true.
     */
    private boolean isDefault = false;

    private String mEditId;

    Unbinder unbinder;

    /**
     * -1 means no region chosen: onSave refuses to save while provinceId is -1, and it sends 0 for
     * a city or area still at -1.
     */
    private int provinceId = -1;
    private int cityId = -1;
    private int areaId = -1;

    /**
     * Stays null until a city-list request succeeds, so every tap retries the fetch until one
     * does.
     */
    private List<CityAddress> cityList;

    public final String EDIT_ID = "id_to_edit_address";
    public final String IS_FIRST="is_first_address";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_edit_address);


        unbinder = ButterKnife.bind(this);


        Intent intent = getIntent();
        mEditId = intent.getStringExtra("addressId");

        boolean isFirstAdd=intent.getBooleanExtra(IS_FIRST,false);
        // setChecked toggles, and isDefault starts false, so this call turns the default switch
        // on.
        if(isFirstAdd){
            setChecked();
        }

        imbtnCheck.setOnClickListener(v -> setChecked());

        tvAddressEdit.setOnClickListener(v -> {
            // The keyboard is closed and every field loses focus before the picker opens.
            hideKeyboard();
            editName.clearFocus();
            editPhone.clearFocus();
            editAddress.clearFocus();

            getCityList();
        });

        // Only edit mode loads the existing address; add mode keeps the empty form.
        if (!TextUtil.isEmpty(mEditId)) {
            requestData();
        }
    }

    private void requestData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("addressId", mEditId);
        HttpUtil.getInstance().toSubscribe(Api.getInstance().postAddressInfo(hashMap), new SimpleSubscriber<HttpResult<MeAddressModel.AddressInfo>>(this) {
            @Override
            protected void _onNext(HttpResult<MeAddressModel.AddressInfo> listResult) {
                if (listResult.isSucc()) {
                    MeAddressModel.AddressInfo data = listResult.getData();
                    setdata(data);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    private void setdata(MeAddressModel.AddressInfo addressInfo) {
        editName.setText(addressInfo.name);
        editPhone.setText(addressInfo.mobile);
        editAddress.setText(addressInfo.addressDetail);
        // The three names are joined with no separator, unlike the picker callback, which joins
        // them with spaces.
        tvAddressEdit.setText(addressInfo.provinceName + addressInfo.cityName + addressInfo.areaName);
        if (addressInfo.addressState == 1) {
            isDefault = true;
            imbtnCheck.setImageResource(R.drawable.ic_turn_open);
        } else {
            isDefault = false;
            imbtnCheck.setImageResource(R.drawable.ic_turn_off);
        }
        // A null id gives -1, which keeps the sentinel; a non-numeric string makes
        // Integer.parseInt throw NumberFormatException.
        provinceId = addressInfo.province != null ? Integer.parseInt(addressInfo.province) : -1;
        cityId = addressInfo.city != null ? Integer.parseInt(addressInfo.city) : -1;
        areaId = addressInfo.area != null ? Integer.parseInt(addressInfo.area) : -1;
    }


    private void onSave() {
        HashMap<String, Object> hashMap = new HashMap<>();
        String name = editName.getText().toString();
        // Checks run in the order name, phone, detail, region; the first failure shows a toast and
        // returns before the loading dialog or any request.
        if (name.isEmpty()) {
            UtilHelper.showToast("姓名不能为空");
            return;
        }
        hashMap.put("name", name);
        hashMap.put("userId", UserOp.getInstance().getUserModel().userId);

        String phone = editPhone.getText().toString();
        if (phone.isEmpty()) {
            UtilHelper.showToast("手机号不能为空");
            return;
        } else if (phone.length() != 11) {
            UtilHelper.showToast("请输入正确的手机号");
            return;
        }
        hashMap.put("mobile", phone);

        String addressDetail = editAddress.getText().toString();
        if (addressDetail.isEmpty()) {
            UtilHelper.showToast("请输入详细地址信息");
            return;
        }
        hashMap.put("addressDetail", addressDetail);
        hashMap.put("addressState", isDefault ? 1 : 0);

        if (provinceId == -1) {
            UtilHelper.showToast("请选择所在地区");
            return;
        } else {
            hashMap.put("province", provinceId);
        }
        // For example, with provinceId 5 and cityId and areaId still at -1, the request carries
        // province 5, city 0 and area 0.
        hashMap.put("city", cityId == -1 ? 0 : cityId);
        hashMap.put("area", areaId == -1 ? 0 : areaId);


        // Dismissed in both callbacks of saveAddress or updateAdress.
        getLoadDialogAndShow();

        // Any non-null id selects the update endpoint and goes into the map, so the server knows
        // which record to change.
        if (mEditId != null) {//编辑地址接口
            hashMap.put("addressId", mEditId);
            updateAdress(hashMap);
        } else {//添加地址接口
            saveAddress(hashMap);
        }
    }

    /**
     * Posts the validated map to the add endpoint.
     */
    private void saveAddress(HashMap<String, Object> hashMap) {
        HttpUtil.getInstance().toSubscribe(Api.getInstance().postAddAddress(hashMap), new SimpleSubscriber<HttpResult<Object>>(this) {
            @Override
            protected void _onNext(HttpResult<Object> listResult) {
                // Closes the screen once saved; a refusal shows the server's message and keeps the
                // form.
                getLoadDialogAndDismiss();
                if (!listResult.isSucc()) {
                    showToast(listResult.getMsg());
                    return;
                }
                finish();
            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                showToast(message);
            }
        });
    }

    /**
     * Same flow as saveAddress, but posts to the update endpoint with addressId included in the
     * map.
     */
    private void updateAdress(HashMap<String, Object> hashMap) {
        HttpUtil.getInstance().toSubscribe(Api.getInstance().postUpdAddress(hashMap), new SimpleSubscriber<HttpResult<Object>>(this) {
            @Override
            protected void _onNext(HttpResult<Object> listResult) {
                getLoadDialogAndDismiss();
                if (!listResult.isSucc()) {
                    showToast(listResult.getMsg());
                    return;
                }
                finish();
            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                showToast(message);
            }
        });
    }


    /**
     * The first successful call caches the list and later taps reuse it; while loading, the dialog
     * is shown and both callbacks dismiss it.
     */
    private void getCityList() {
        if (cityList != null) {
            showCityPicker(cityList);
        } else {
            getLoadDialogAndShow();
            HttpUtil.getInstance().toSubscribe(Api.getInstance().postCityList(), new SimpleSubscriber<HttpResult<CityAddressModel>>(this) {
                @Override
                protected void _onNext(HttpResult<CityAddressModel> httpResult) {
                    getLoadDialogAndDismiss();
                    // A null result or null data is reported with the fixed message before isSucc
                    // is checked, so such a reply never shows the server's own message.
                    if (httpResult == null || httpResult.getData() == null) {
                        UtilHelper.showToast("获取地址信息失败");
                        return;
                    }
                    if (httpResult.isSucc()) {
                        CityAddressModel cityAddressModel = httpResult.getData();
                        cityList = cityAddressModel.list;
                        showCityPicker(cityAddressModel.list);
                    } else {
                        UtilHelper.showToast(httpResult.getMsg());
                    }
                }

                @Override
                protected void _onError(String message) {
                    getLoadDialogAndDismiss();
                    UtilHelper.showToast("获取地址信息失败");
                }
            });
        }
    }

    private void setChecked() {
        // Flips isDefault and shows the matching on or off icon.
        if (isDefault) {
            isDefault = false;
            imbtnCheck.setImageResource(R.drawable.ic_turn_off);
        } else {
            isDefault = true;
            imbtnCheck.setImageResource(R.drawable.ic_turn_open);
        }
    }

    private void showCityPicker(List<CityAddress> list) {

        // The current ids are passed in so the picker can preselect them; they are -1 when nothing
        // is chosen yet.
        new CityPickerDialog.Builder(this)
                .setData(list)
                .setSelectProvinceId(provinceId)
                .setSelectCityId(cityId)
                .setSelectAreaId(areaId)
                .touchOutSideDismiss(true)
                .onReceiveData((province, city, area) -> {
                    // The picked codes replace all three ids, and onSave sends these values.
                    provinceId = province.code;
                    cityId = city.code;
                    areaId = area.code;
                    String addressShow = province.text + " " + city.text + " " + area.text;
                    tvAddressEdit.setText(addressShow);
                    MyLog.d("-------showCityPicker : provinceId :" + provinceId + ", cityId :" + cityId + ", areaId : " + areaId);
                    MyLog.d("address : " + addressShow);
                    // The listener is a Kotlin function type, so the lambda must return
                    // Unit.INSTANCE.
                    return Unit.INSTANCE;
                }).build().show();
    }

    public void hideKeyboard() {
        UtilHelper.closeKeybord(editName, this);
        UtilHelper.closeKeybord(editPhone, this);
        UtilHelper.closeKeybord(editAddress, this);
    }

    public void onSave(View view) {

        onSave();
    }

    /**
     * After any reply, success or refusal, the server's message is shown and the screen closes;
     * only a request error keeps it open.
     */
    public void onDelete(View view) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("addressId", mEditId);
        getLoadDialogAndShow();
        HttpUtil.getInstance().toSubscribe(Api.getInstance().postDeleteAddress(hashMap), new SimpleSubscriber<HttpResult<Object>>(this) {
            @Override
            protected void _onNext(HttpResult<Object> httpResult) {
                getLoadDialogAndDismiss();
                showToast(httpResult.getMsg());
                finish();
            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                showToast(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; the Unbinder throws IllegalStateException if unbind runs a
        // second time.
        unbinder.unbind();

    }

}
