/*
 * Shows a province, city and county picker docked at the bottom of the screen. It reuses the
 * single wheel of the shared wheel layout as the province wheel and adds city and county wheels in
 * a row beside it. Picking a province refills the cities, and picking a city refills the counties.
 * Each refill resets the lower wheels through fill(), which keeps every wheel's range within its
 * names. Tapping confirm closes the sheet and passes the three selected entries to the listener,
 * and tapping cancel only closes it.
 */
package com.bradaria.core.ui.customView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bradaria.core.greendao.entity.City;
import com.bradaria.core.greendao.entity.KeyValue;
import com.bradaria.core.greendao.entity.Province;
import com.bradaria.ucapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with wheels for province, city and (where the city has them) county; "done"
 * reports the three picked (the county may be null).
 */
public class AddressPickerDialog extends Dialog {

    /**
     * Called only from confirm, and only when the province list is not empty; city is null when
     * the province has no cities, and county is null when the city has no counties.
     */
    public interface OnAddressPickedListener {
        void onPicked(Province province, City city, KeyValue county);
    }

    /**
     * Never null after the constructor, so the later isEmpty() checks are enough to guard every
     * index into it.
     */
    private final List<Province> provinces;
    /**
     * Used only to preselect the wheels when the sheet opens, matched by area id (or key for the
     * county), never by object identity.
     */
    private final Province initialProvince;
    private final City initialCity;
    private final KeyValue initialCounty;
    private final OnAddressPickedListener listener;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker countyPicker;

    public AddressPickerDialog(Context context, List<Province> provinces, Province province, City city,
                               KeyValue county, OnAddressPickedListener listener) {
        super(context);
        this.provinces = provinces == null ? new ArrayList<Province>() : provinces;
        this.initialProvince = province;
        this.initialCity = city;
        this.initialCounty = county;
        this.listener = listener;
        // Window features must be requested before content is added, and the content is only set
        // in onCreate, so this call has to stay here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_core_wheel);
        // A white, full-width, wrap-height window pinned to the bottom makes the dialog look like
        // a bottom sheet.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // The single wheel of the layout becomes the province wheel; city and county wheels go
        // beside it.
        provincePicker = findViewById(R.id.np_core_wheel);
        // The cast assumes the layout's wheel sits in a LinearLayout; re-adding the new row at the
        // wheel's old index keeps the cancel and confirm views where the layout put them.
        LinearLayout parent = (LinearLayout) provincePicker.getParent();
        int index = parent.indexOfChild(provincePicker);
        parent.removeView(provincePicker);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        cityPicker = new NumberPicker(getContext());
        countyPicker = new NumberPicker(getContext());
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, countyPicker}) {
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            // Zero width with weight 1 splits the row equally; once the county wheel is GONE, the
            // two remaining wheels share the width.
            row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        parent.addView(row, index);

        String[] names = new String[provinces.size()];
        int selected = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getAreaName();
            // When several provinces match, the last match wins; a null or unmatched id leaves the
            // first province selected.
            if (initialProvince != null && same(initialProvince.getAreaId(), provinces.get(i).getAreaId())) {
                selected = i;
            }
        }
        fill(provincePicker, names, selected);
        showCities(selected, initialCity);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new province drops the initial city, so its first city is shown.
                showCities(newVal, null);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new city drops the initial county and starts on its first county.
                showCounties(currentCity(), null);
            }
        });
        findViewById(R.id.tv_core_wheel_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        findViewById(R.id.tv_core_wheel_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before anything is reported; with no provinces, confirm
                // only closes it.
                dismiss();
                if (listener == null || provinces.isEmpty()) {
                    return;
                }
                City city = currentCity();
                KeyValue county = null;
                if (city != null && city.getCounties() != null && !city.getCounties().isEmpty()) {
                    // The county wheel's value is an index into the city's county list, because
                    // showCounties filled the wheel from that list in order.
                    county = city.getCounties().get(countyPicker.getValue());
                }
                listener.onPicked(provinces.get(provincePicker.getValue()), city, county);
            }
        });
    }

    /**
     * Reads the live wheel values and returns null when there are no provinces or the selected
     * province has no cities.
     */
    private City currentCity() {
        if (provinces.isEmpty()) {
            return null;
        }
        List<City> cities = provinces.get(provincePicker.getValue()).getCities();
        return cities == null || cities.isEmpty() ? null : cities.get(cityPicker.getValue());
    }

    private void showCities(int provinceIndex, City initial) {
        List<City> cities = provinces.isEmpty() ? null : provinces.get(provinceIndex).getCities();
        int count = cities == null ? 0 : cities.size();
        String[] names = new String[count];
        int selected = 0;
        for (int i = 0; i < count; i++) {
            names[i] = cities.get(i).getAreaName();
            if (initial != null && same(initial.getAreaId(), cities.get(i).getAreaId())) {
                selected = i;
            }
        }
        fill(cityPicker, names, selected);
        // The initial county is looked up in whichever city ends up selected; when there are no
        // cities, the county wheel is emptied and hidden.
        showCounties(count == 0 ? null : cities.get(selected), initialCounty);
    }

    private void showCounties(City city, KeyValue initial) {
        List<KeyValue> counties = city == null ? null : city.getCounties();
        int count = counties == null ? 0 : counties.size();
        String[] names = new String[count];
        int selected = 0;
        for (int i = 0; i < count; i++) {
            names[i] = counties.get(i).getValue();
            if (initial != null && same(initial.getKey(), counties.get(i).getKey())) {
                selected = i;
            }
        }
        fill(countyPicker, names, selected);
        // An empty county list hides the wheel, so confirm then reports a null county.
        countyPicker.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the range before the names: 3 names with selected 5 give range 0..2 and value 2; 0
     * names give range 0..0, no names shown, and value 0.
     */
    private static void fill(NumberPicker picker, String[] names, int selected) {
        // Clearing the old names first means that changing the range never leaves the picker
        // holding an array shorter than max - min + 1.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, names.length - 1));
        if (names.length > 0) {
            picker.setDisplayedValues(names);
        }
        picker.setValue(Math.min(selected, Math.max(0, names.length - 1)));
    }

    private static boolean same(String a, String b) {
        // A null first id never matches, even against another null.
        return a != null && a.equals(b);
    }
}
