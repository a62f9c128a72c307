/*
 * Holds a province id and name with a list of cities, and builds a list of provinces from a JSON
 * array. parseList hands each element to parseProvince, which reads provinceId and provinceName in
 * separate try blocks so one missing key does not skip the other. The parser never fills cities,
 * so each parsed province keeps its empty list.
 */
package com.bradaria.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Province {

    private String areaId, areaName;
    private ArrayList<City> cities;

    /**
     * Starting with an empty list means getCities returns a non-null list unless setCities(null)
     * has been called.
     */
    public Province() {
        cities = new ArrayList<>();
    }

    public String getAreaId() {
        // A null becomes "" here and in getAreaName, so display code needs no null check; toString
        // still prints the raw null.
        return areaId == null ? "" : areaId;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public ArrayList<City> getCities() {
        return cities;
    }

    @Override
    public String toString() {
        return "Province{" +
                "areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
                ", cities=" + cities +
                '}';
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCities(ArrayList<City> cities) {
        this.cities = cities;
    }

    public static List<Province> parseList(JSONArray jsonArray) {
        List<Province> list = new ArrayList<>();
        if(jsonArray != null && jsonArray.length() != 0) {
            // The try wraps the whole loop, so an element that is not an object stops parsing
            // there. Earlier provinces are kept and later ones are dropped: [{a}, {b}, 3, {c}]
            // yields two.
            try{
                for(int i = 0;i < jsonArray.length();i++) {
                    Province province = parseProvince(jsonArray.getJSONObject(i));
                    list.add(province);
                }
            }catch(JSONException ex){
                ex.printStackTrace();
            }
        }
        return list;
    }

    private static Province parseProvince(JSONObject jsonObject) {
        Province province = new Province();
        try{
            // Appending "" turns the int into a string, so 11 becomes "11". A missing or
            // non-numeric key leaves areaId null, which getAreaId reports as "".
            province.setAreaId(jsonObject.getInt("provinceId") + "");
        }catch(JSONException ex){
        }
        try{
            province.setAreaName(jsonObject.getString("provinceName"));
        }catch(JSONException ex){
        }
        return province;
    }
}
