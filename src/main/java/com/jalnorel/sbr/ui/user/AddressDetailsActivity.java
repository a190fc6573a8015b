/*
 * Form for adding or editing a shipping address. With an AddressResponse in the intent the fields
 * are pre-filled and save sends the edited object through the presenter; without one, save posts a
 * new address through HttpSend.addAddress. Either path, on success, posts AddAddressEvent and
 * closes the screen. The region comes from CityChooseHelper through onCityChosen, which sets the
 * province, city and area names and the areaCode that save sends.
 */
package com.jalnorel.sbr.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.listener.HttpCallback;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.base.BaseMvpActivity;
import com.jalnorel.sbr.helper.CityChooseHelper;
import com.jalnorel.sbr.http.model.HttpData;
import com.jalnorel.sbr.http.response.AddressResponse;
import com.jalnorel.sbr.http.server.HttpSend;
import com.jalnorel.sbr.model.entiy.CityEntity;
import com.jalnorel.sbr.model.event.AddAddressEvent;
import com.jalnorel.sbr.mvp.CreatePresenter;
import com.jalnorel.sbr.mvp.PresenterVariable;
import com.jalnorel.sbr.ui.user.presenter.AddressChangePresenter;
import com.jalnorel.sbr.ui.user.view.AddressChangeView;
import com.jalnorel.sbr.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

/**
 * desc : 新增或编辑收货地址
 */
@CreatePresenter(presenter = AddressChangePresenter.class)
public class AddressDetailsActivity extends BaseMvpActivity implements AddressChangeView, CityChooseHelper.OnCityChooseListener {

    /**
     * Assigned by AddressDetailsActivity_ViewBinding, which writes these public fields directly.
     */
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.et_details)
    public EditText etDetails;
    @BindView(R.id.switch_button)
    public SwitchButton switchButton;

    /**
     * updateAddress calls changeAddress on it; onAddressChanged and onAddressDeleted are this
     * activity's AddressChangeView callbacks.
     */
    @PresenterVariable
    public AddressChangePresenter presenter;

    public CityChooseHelper cityHelper;

    /**
     * name, mobile and details are filled by save() just before sending; the address parts and
     * areaCode come from initView in edit mode or from onCityChosen.
     */
    public String name;
    public String mobile;
    public String areaCode;
    public String province, city, area;
    public String details;
    public String provinceId, cityId;

    /**
     * null means add mode; in edit mode updateAddress mutates this same object before sending it.
     */
    public AddressResponse response;

    /**
     * Read only for save()'s empty check.
     */
    public String cityText;

    /**
     * Pass null to open an empty add form. The key "intent_data" must match the one read in
     * initView.
     */
    public static void start(Context context, AddressResponse response) {
        Intent intent = new Intent(context, AddressDetailsActivity.class);
        intent.putExtra("intent_data", response);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Edit mode copies the stored parts and code, so save sends them unchanged unless the city
        // is chosen again; setSelection puts each cursor after the existing text.
        response = (AddressResponse) getSerializable("intent_data");
        if (response != null) {
            etName.setText(response.name);
            etName.setSelection(response.name.length());
            etPhone.setText(response.mobile);
            etPhone.setSelection(response.mobile.length());

            // Joined without separators, while onCityChosen joins with spaces; save only checks
            // that the text is non-empty.
            tvCity.setText(response.province + response.city + response.area);

            etDetails.setText(response.address);
            etDetails.setSelection(response.address.length());

            province = response.province;
            city = response.city;
            area = response.area;
            areaCode = response.code;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_details;
    }

    @Override
    public void initData() {
        // city() shows this helper, and the picks come back to this activity in onCityChosen.
        cityHelper = new CityChooseHelper(this);
        cityHelper.setOnCityChooseListener(this);
    }

    @OnClick(R.id.ll_city)
    public void city() {
        cityHelper.show();
    }

    private void addAddress() {
        // is_default goes as the string "1" or "0" from the switch; only a successful response
        // posts AddAddressEvent and closes the screen, otherwise the form stays open.
        HttpSend.addAddress(this, name, mobile, areaCode, province, city, area, "", details, switchButton.isChecked() ? "1" : "0", new HttpCallback<HttpData<Void>>(this, true) {
            @Override
            public void onSucceed(HttpData<Void> data) {
                super.onSucceed(data);
                if (data.isSuccess()) {
                    EventBus.getDefault().post(new AddAddressEvent());
                    AddressDetailsActivity.this.finish();
                }
            }
        });
    }

    private void updateAddress() {
        response.name = name;
        response.mobile = mobile;
        response.code = areaCode;
        response.province = province;
        response.city = city;
        response.area = area;
        response.address = details;
        // Edit mode sends is_default as the int 1 or 0, where add mode sends a string.
        response.is_default = switchButton.isChecked() ? 1 : 0;
        presenter.changeAddress(response, true);
    }

    @Override
    public void onAddressChanged() {
        // Same event as the add path, so listeners refresh after either.
        EventBus.getDefault().post(new AddAddressEvent());
        finish();
    }

    @Override
    public void onAddressDeleted() {

    }

    @OnClick(R.id.tvSave)
    public void save() {
        // Name, mobile and details are trimmed, the city text is not; the checks run in this order
        // and the first empty value toasts and returns, so nothing is sent. Mobile is checked only
        // for emptiness.
        name = etName.getText().toString().trim();
        mobile = etPhone.getText().toString().trim();
        cityText = tvCity.getText().toString();
        details = etDetails.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast("请输入名字");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            toast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(cityText)) {
            toast("请选择城市");
            return;
        }
        if (TextUtils.isEmpty(details)) {
            toast("请输详细地址");
            return;
        }

        if (response == null) {
            addAddress();
        } else {
            updateAddress();
        }
    }

    @Override
    public void onCityChosen(CityEntity province, CityEntity city, CityEntity area) {
        // Each level is null-checked on its own, so a level the chooser does not return keeps its
        // previous value, such as the area and code loaded from the edited address. areaCode is
        // the area's city id.
        if (province != null) {
            AddressDetailsActivity.this.province = province.getName();
            provinceId = province.getCity_id() + "";
        }
        if (city != null) {
            AddressDetailsActivity.this.city = city.getName();
            cityId = city.getCity_id() + "";
        }
        if (area != null) {
            AddressDetailsActivity.this.area = area.getName();
            areaCode = area.getCity_id() + "";
        }
        tvCity.setText(AddressDetailsActivity.this.province + " " + AddressDetailsActivity.this.city + " " + AddressDetailsActivity.this.area);
    }
}
