/*
 * Holds the three-level province, city and district lists, the current selection at each level,
 * and some lookup maps, all exposed through getters and setters. loadCityData fills the province
 * list from the GreenDao store. If the store has none, it parses the bundled city_list.json, saves
 * that into the store and reads it back. It then selects the first province, the first city under
 * it and the first district under that city.
 */
package com.jalnorel.sbr.widget.city;

import android.content.Context;

import com.lljjcoder.utils.utils;
import com.jalnorel.sbr.http.response.CityJsonBean;
import com.jalnorel.sbr.model.database.GreenDaoHelper;
import com.jalnorel.sbr.model.entiy.CityEntity;
import com.jalnorel.sbr.utils.GsonUtil;
import com.jalnorel.sbr.utils.LogUtils;
import com.jalnorel.sbr.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityParseHelper {

    /**
     * 省列表
     */
    public List<CityEntity> provinces = new ArrayList<>();
    /**
     * 选择的省份
     */
    public CityEntity selectedProvince;

    /**
     * 城市列表
     */
    public List<CityEntity> cities = new ArrayList<>();
    /**
     * 选中的城市
     */
    public CityEntity selectedCity;

    /**
     * 县级市列表
     */
    public List<CityEntity> districts = new ArrayList<>();
    /**
     * 选中的县级市
     */
    public CityEntity selectedDistrict;

    /**
     * cityJson对象
     */
    public CityJsonBean cityJson;

    /**
     * Set only when loadCityData reaches its end with a district found, or through the setter; any
     * earlier return leaves it unchanged, possibly null.
     */
    public CityEntity[] provinceArray;

    /**
     * loadCityData never fills this map or the two below; their contents come only from callers
     * using the setters.
     */
    public Map<String, CityEntity> cityById = new HashMap<>();

    public Map<String, CityEntity[]> citiesByProvince = new HashMap<>();

    public Map<String, CityEntity[]> districtsByCity = new HashMap<>();

    public void setCities(List<CityEntity> cities) {
        this.cities = cities;
    }

    public List<CityEntity> getCities() {
        return cities;
    }

    public void setProvinces(List<CityEntity> provinces) {
        this.provinces = provinces;
    }

    public Map<String, CityEntity> getCityById() {
        return cityById;
    }

    public CityEntity getSelectedDistrict() {
        return selectedDistrict;
    }

    public List<CityEntity> getDistricts() {
        return districts;
    }

    public Map<String, CityEntity[]> getCitiesByProvince() {
        return citiesByProvince;
    }

    public CityEntity getSelectedProvince() {
        return selectedProvince;
    }

    public List<CityEntity> getProvinces() {
        return provinces;
    }

    public CityEntity[] getProvinceArray() {
        return provinceArray;
    }

    public void setProvinceArray(CityEntity[] provinceArray) {
        this.provinceArray = provinceArray;
    }

    public void setDistricts(List<CityEntity> districts) {
        this.districts = districts;
    }

    public void setSelectedProvince(CityEntity selectedProvince) {
        this.selectedProvince = selectedProvince;
    }

    public CityEntity getSelectedCity() {
        return selectedCity;
    }

    public void setSelectedDistrict(CityEntity selectedDistrict) {
        this.selectedDistrict = selectedDistrict;
    }

    public void setCitiesByProvince(Map<String, CityEntity[]> citiesByProvince) {
        this.citiesByProvince = citiesByProvince;
    }

    public void setSelectedCity(CityEntity selectedCity) {
        this.selectedCity = selectedCity;
    }

    public void setCityById(Map<String, CityEntity> cityById) {
        this.cityById = cityById;
    }

    public Map<String, CityEntity[]> getDistrictsByCity() {
        return districtsByCity;
    }

    public void setDistrictsByCity(Map<String, CityEntity[]> districtsByCity) {
        this.districtsByCity = districtsByCity;
    }

    /**
     * Each step queries the store by parent id, with the parent's city_id turned into a String.
     * Selection fields are set level by level, so an early return can leave selectedProvince set
     * while selectedCity or selectedDistrict keep their earlier values.
     */
    public void loadCityData(Context context) {
        LogUtils.error("开始: " + System.currentTimeMillis());
        //初始化数据
        if (GreenDaoHelper.getInstance()!=null&&!Utils.isObjectEmpty(GreenDaoHelper.getInstance().getCityListData())) {
            provinces = GreenDaoHelper.getInstance().getCityData("0");
        }
        // The JSON fallback runs only when the store gave no provinces.
        if (Utils.isCollectionEmpty(provinces)) {
            String jsonData = utils.getJson(context, "city_list.json");
            try {
                cityJson = GsonUtil.fromJson(jsonData, CityJsonBean.class);
                // The parsed result is written to the store and provinces are re-queried from it,
                // so both sources go through the same getCityData path.
                GreenDaoHelper.getInstance().setCityListData(cityJson.result);
                provinces = GreenDaoHelper.getInstance().getCityData("0");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // cityJson stays null when reading, parsing or storing throws before it is assigned,
            // and loading stops there. If parsing succeeded but a later store call threw, loading
            // carries on to the empty check below.
            if (cityJson == null) {
                LogUtils.error("解析数据出错");
                return;
            }
        }
        // This catches an empty result from either source, including a JSON load that parsed but
        // saved nothing under "0".
        if (Utils.isCollectionEmpty(provinces)) {
            LogUtils.error("获取城市数据出错");
            return;
        }
        selectedProvince = provinces.get(0);
        List<CityEntity> cityList = GreenDaoHelper.getInstance().getCityData(selectedProvince.getCity_id()+"");
        // A province with no cities stops loading before selectedCity and provinceArray are set.
        if (Utils.isCollectionEmpty(cityList)) {
            return;
        }
        selectedCity = cityList.get(0);

        List<CityEntity> districtList = GreenDaoHelper.getInstance().getCityData(selectedCity.getCity_id()+"");
        // A city with no districts stops loading before selectedDistrict and provinceArray are
        // set.
        if (Utils.isCollectionEmpty(districtList)) {
            return;
        }
        selectedDistrict = districtList.get(0);

        // Snapshot of provinces as an array, taken only after all three default selections
        // succeeded.
        provinceArray = provinces.toArray(new CityEntity[provinces.size()]);
        LogUtils.error("结束: " + System.currentTimeMillis());
    }

}
