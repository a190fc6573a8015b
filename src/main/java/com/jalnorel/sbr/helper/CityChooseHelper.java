/*
 * Shows a bottom dialog for choosing a province, then a city, then an area, across three tabs.
 * Provinces are loaded once through CityParseHelper; cities and areas are queried from
 * GreenDaoHelper by the parent's city id on every tap. The selected tab decides what a list tap
 * means, showType decides how many levels there are, and choose closes the dialog and reports the
 * picks.
 */
package com.jalnorel.sbr.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalnorel.base.BaseDialog;
import com.jalnorel.sbr.R;
import com.jalnorel.sbr.model.database.GreenDaoHelper;
import com.jalnorel.sbr.model.entiy.CityEntity;
import com.jalnorel.sbr.utils.Utils;
import com.jalnorel.sbr.widget.city.AreaAdapter;
import com.jalnorel.sbr.widget.city.CityAdapter;
import com.jalnorel.sbr.widget.city.CityParseHelper;
import com.jalnorel.sbr.widget.city.JDCityConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 省市区选择，底部弹窗逐级选择，选完后回调
 */
public final class CityChooseHelper {

    private final Activity activity;

    private final CityParseHelper parseHelper = new CityParseHelper();

    /**
     * By default all three levels (province, city, area) are shown.
     */
    private JDCityConfig.ShowType showType = JDCityConfig.ShowType.PRO_CITY_DIS;

    private OnCityChooseListener listener;

    /**
     * Built on the first show and reused, so the tabs, the list and the previous picks survive
     * between shows.
     */
    private BaseDialog.Builder<?> builder;
    private TextView provinceTab, cityTab, areaTab;
    private ListView listView;

    private List<CityEntity> provinces = new ArrayList<>();
    private List<CityEntity> cities = new ArrayList<>();
    private List<CityEntity> areas = new ArrayList<>();

    /**
     * The picks so far, kept across shows, so reopening the dialog marks the earlier choice.
     */
    private CityEntity province, city;

    public CityChooseHelper(Activity activity) {
        this.activity = activity;
    }

    public void setShowType(JDCityConfig.ShowType showType) {
        this.showType = showType;
    }

    public void setOnCityChooseListener(OnCityChooseListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the regions on first use (database, else assets/city_list.json) and opens at the
     * province level. Nothing opens when no region data can be read.
     */
    public void show() {
        // Loading is retried on every show for as long as no provinces have been read.
        if (Utils.isCollectionEmpty(provinces)) {
            parseHelper.loadCityData(activity);
            provinces = parseHelper.getProvinces();
            if (Utils.isCollectionEmpty(provinces)) {
                return;
            }
        }
        if (builder == null) {
            createDialog();
        }
        // Always reset to the province level before showing, even if the dialog was last closed
        // deeper.
        showProvinces();
        BaseDialog dialog = builder.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // The window exists only once the dialog is shown, so its gravity is set afterwards.
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void createDialog() {
        // Built from the raw Builder type and then cast, which is why raw and unchecked warnings
        // are suppressed.
        builder = (BaseDialog.Builder<?>) new BaseDialog.Builder(activity).setContentView(R.layout.city_choose_dialog);
        provinceTab = builder.findViewById(R.id.tv_city_choose_province);
        cityTab = builder.findViewById(R.id.tv_city_choose_city);
        areaTab = builder.findViewById(R.id.tv_city_choose_area);
        listView = builder.findViewById(R.id.lv_city_choose_list);
        provinceTab.setOnClickListener(v -> showProvinces());
        // Taps on the city tab do nothing until a province has been picked.
        cityTab.setOnClickListener(v -> {
            if (province != null) {
                showCities(province);
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            CityEntity item = (CityEntity) parent.getItemAtPosition(position);
            // selectTab keeps exactly one tab selected, so this test picks the level; if neither
            // the province nor the city tab is selected, the tap is an area.
            if (provinceTab.isSelected()) {
                onProvinceClick(item);
            } else if (cityTab.isSelected()) {
                onCityClick(item);
            } else {
                // An area pick is reported together with the stored province and city.
                choose(province, city, item);
            }
        });
    }

    private void onProvinceClick(CityEntity item) {
        province = item;
        // Picking a new province drops any city picked before.
        city = null;
        if (showType == JDCityConfig.ShowType.PRO) {
            choose(item, null, null);
            return;
        }
        showCities(item);
        // 没有下级时直接回调
        if (cities.isEmpty()) {
            choose(item, null, null);
        }
    }

    private void onCityClick(CityEntity item) {
        city = item;
        if (showType == JDCityConfig.ShowType.PRO_CITY) {
            choose(province, item, null);
            return;
        }
        showAreas(item);
        // Same rule one level down: a city without areas is reported with a null area.
        if (areas.isEmpty()) {
            choose(province, item, null);
        }
    }

    private void showProvinces() {
        CityAdapter adapter = new CityAdapter(activity, provinces);
        // indexOf gives -1 when no province has been picked yet.
        adapter.setSelectedPosition(provinces.indexOf(province));
        listView.setAdapter(adapter);
        provinceTab.setText(province == null ? activity.getString(R.string.city_choose_hint) : province.getName());
        // The city tab stays hidden until a province exists, and always in PRO mode.
        cityTab.setVisibility(province == null || showType == JDCityConfig.ShowType.PRO ? View.GONE : View.VISIBLE);
        areaTab.setVisibility(View.GONE);
        cityTab.setText(city == null ? activity.getString(R.string.city_choose_hint) : city.getName());
        selectTab(provinceTab);
    }

    private void showCities(CityEntity parent) {
        // The parent's id is turned into a string for the query; an id of 12 queries "12".
        cities = GreenDaoHelper.getInstance().getCityData(parent.getCity_id() + "");
        if (Utils.isCollectionEmpty(cities)) {
            cities = new ArrayList<>();
            // Returns before touching the adapter or the tabs, so the caller's isEmpty check sees
            // the reset list.
            return;
        }
        CityAdapter adapter = new CityAdapter(activity, cities);
        adapter.setSelectedPosition(cities.indexOf(city));
        listView.setAdapter(adapter);
        provinceTab.setText(parent.getName());
        cityTab.setText(city == null ? activity.getString(R.string.city_choose_hint) : city.getName());
        cityTab.setVisibility(View.VISIBLE);
        areaTab.setVisibility(View.GONE);
        selectTab(cityTab);
    }

    private void showAreas(CityEntity parent) {
        areas = GreenDaoHelper.getInstance().getCityData(parent.getCity_id() + "");
        if (Utils.isCollectionEmpty(areas)) {
            areas = new ArrayList<>();
            return;
        }
        listView.setAdapter(new AreaAdapter(activity, areas));
        cityTab.setText(parent.getName());
        // The area tab shows the hint, since tapping an area ends the selection straight away.
        areaTab.setText(activity.getString(R.string.city_choose_hint));
        areaTab.setVisibility(View.VISIBLE);
        selectTab(areaTab);
    }

    private void selectTab(TextView tab) {
        for (TextView view : new TextView[]{provinceTab, cityTab, areaTab}) {
            // Sets the selection that the item-click listener reads, and colours the selected tab
            // differently from the rest.
            view.setSelected(view == tab);
            view.setTextColor(ContextCompat.getColor(activity, view == tab ? R.color.city_choose_selected : R.color.city_choose_normal));
        }
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    private void choose(CityEntity province, CityEntity city, CityEntity area) {
        // The dialog is dismissed before the listener runs.
        builder.dismiss();
        if (listener != null) {
            listener.onCityChosen(province, city, area);
        }
    }

    public interface OnCityChooseListener {

        /**
         * 选择完成，未选的级别为 null
         */
        void onCityChosen(CityEntity province, CityEntity city, CityEntity area);
    }
}
