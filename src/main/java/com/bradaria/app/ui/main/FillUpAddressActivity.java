/*
 * Lets the user enter the delivery address for the first gift waiting for one, then saves it.
 * GiftAddressManager loads the gifts and the provinces and calls back into this activity. Those
 * callbacks fill gift and provinces, which the province and city dialogs and submit() then read.
 * Picking a province clears city and opens the city list. The chosen pair goes into etArea.
 * submit() checks every field, disables the button and hands plain int ids to the manager. onError
 * re-enables the button and onSuccess closes the screen.
 */
package com.bradaria.app.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bradaria.app.ui.setting.GiftAddressManager;
import com.bradaria.core.greendao.entity.City;
import com.bradaria.core.greendao.entity.MyGiftEntity;
import com.bradaria.core.greendao.entity.Province;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.ucapp.R;

import java.util.List;

/**
 * Delivery address for a course gift: shows the first gift waiting for an address, lets the user
 * pick province and city and type the consignee and street, and saves it (GiftAddressManager).
 */
public class FillUpAddressActivity extends BaseActivity implements GiftAddressManager.GiftAddressView {
    TextView tvGiftName;
    TextView tvCourseName;
    TextView tvCourseNum;
    EditText etName;
    TextView tvUserPhone;
    EditText etAddress;
    /**
     * Read-only text filled only by the province and city dialogs.
     */
    EditText etArea;
    TextView textDialogTips;
    Button btnSubmit;

    private Unbinder unbinder;
    private GiftAddressManager manager;
    private List<Province> provinces;
    /**
     * First gift from onGiftsLoaded. It stays null when the list is empty, so submit() refuses.
     */
    private MyGiftEntity gift;
    private Province province;
    /**
     * Null until a city is picked, and reset to null on every new province choice.
     */
    private City city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_up_address);
        setToolbarTitle(getString(R.string.mine_place_manager));
        unbinder = ButterKnife.bind(this);
        // Made non-focusable so the keyboard never opens on etArea and its text comes only from
        // chooseProvince() and chooseCity().
        tvUserPhone.setText(UserUtils.getMobile(this));
        etArea.setFocusable(false);
        manager = new GiftAddressManager(this);
        manager.setListener(this);
        // Gifts and provinces are requested together, and their results arrive through
        // onGiftsLoaded and onProvincesLoaded.
        manager.loadGifts();
        manager.loadProvinces();
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared before the views are unbound, so this activity is no longer
        // registered with the manager once the views are released.
        manager.setListener(null);
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Dispatches by view id: the area chooser opens the province list and the confirm button
     * submits.
     */
    void onClick(View view) {
        if (view.getId() == R.id.dialogBtn) {
            chooseProvince();
        } else if (view.getId() == R.id.confirmBtn) {
            submit();
        }
    }

    private void chooseProvince() {
        // Before onProvincesLoaded has run, or when it delivered nothing, a tap does nothing.
        if (provinces == null || provinces.isEmpty()) {
            return;
        }
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getAreaName();
        }
        new AlertDialog.Builder(this).setItems(names, (d, which) -> {
            province = provinces.get(which);
            // A previous city belongs to the previous province, so it is dropped before the city
            // list is shown.
            city = null;
            chooseCity();
        }).show();
    }

    private void chooseCity() {
        // A province with no cities is complete on its own, so only its name is shown, for example
        // "Beijing".
        if (!provinceHasCities()) {
            etArea.setText(province.getAreaName());
            return;
        }
        List<City> cities = province.getCities();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getAreaName();
        }
        new AlertDialog.Builder(this).setItems(names, (d, which) -> {
            city = cities.get(which);
            // Area text is the province and city names joined by one space, for example "Guangdong
            // Shenzhen".
            etArea.setText(province.getAreaName() + " " + city.getAreaName());
        }).show();
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        // A city is required only when the chosen province has cities. For example, a province
        // with an empty city list passes with city == null. Checking province == null first keeps
        // provinceHasCities() from running on a null province.
        if (gift == null || TextUtils.isEmpty(name) || province == null || (city == null && provinceHasCities()) || TextUtils.isEmpty(address)) {
            textDialogTips.setText(R.string.fill_address_incomplete);
            return;
        }
        // Stays disabled until onError re-enables it or onSuccess finishes the activity, so a
        // second tap cannot send the save twice.
        btnSubmit.setEnabled(false);
        // Area ids are strings and are sent as ints. A city-less province sends 0 as the city id,
        // and so does an id that does not parse.
        manager.saveAddress(gift.getOrdDetailId(), name, parseId(province.getAreaId()), city == null ? 0 : parseId(city.getAreaId()), address);
    }

    /** A province without a city list is a whole area, chosen without a city. */
    private boolean provinceHasCities() {
        // Precondition: province is non-null. Callers either check it first or run only after a
        // province was chosen.
        return province.getCities() != null && !province.getCities().isEmpty();
    }

    /**
     * Returns 0 for anything Integer.parseInt rejects, null included. For example, "440300" gives
     * 440300 and "abc" gives 0.
     */
    private static int parseId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onProvincesLoaded(List<Province> provinces) {
        this.provinces = provinces;
    }

    @Override
    public void onGiftsLoaded(List<MyGiftEntity> gifts) {
        if (gifts == null || gifts.isEmpty()) {
            return;
        }
        gift = gifts.get(0);
        tvGiftName.setText(gift.getGiftName());
        tvCourseNum.setText(gift.getSerialNo());
    }

    @Override
    public void onError(String errorMsg) {
        btnSubmit.setEnabled(true);
        ToastUtils.show(this, errorMsg);
    }

    @Override
    public void onSuccess() {
        ToastUtils.show(this, getString(R.string.fill_address_saved));
        finish();
    }
}
