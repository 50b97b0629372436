/*
 * Area record built by hand or from a JSONObject. parseJsonArray maps each element of a JSONArray
 * through that constructor. An area can also hold a list of child areas through cityList, which
 * nothing here fills.
 */
package com.sylatia.revenue.entity;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Area {
    private String id;
    private String areaName;
    private String areaNameLocal;
    private String parentId;
    private int level;
    private List<Area> cityList;

    public Area(String id, String areaName) {
        this.id = id;
        this.areaName = areaName;
    }

    public Area() {
    }

    /**
     * Reads "id", "areaName", "lvl" and "areaParent" in that order and swallows any exception.
     * Fields set before the failure keep their values and the rest stay at default. For example, a
     * missing "lvl" leaves level 0 and parentId null while id and areaName are already set.
     */
    public Area(JSONObject job){
        try {
            setId(StringUtils.toTrimmedString(job.get("id")));
            setAreaName(StringUtils.toTrimmedString(job.get("areaName")));
            setLevel(job.getInt("lvl"));
            setParentId(job.getString("areaParent"));
        } catch (Exception e) {
        }
    }

    /**
     * Uses no instance state and always returns a new list, which is empty for a null or empty
     * array. If getJSONObject throws on an element, the loop stops and the areas parsed so far are
     * returned.
     */
    public List<Area> parseJsonArray(JSONArray arry){
        List<Area> ret = new ArrayList<>();
        try {
            if(null != arry && arry.length() > 0) {
                for (int i = 0; i < arry.length(); i++) {
                    JSONObject job = arry.getJSONObject(i);
                    ret.add(new Area(job));
                }
            }
        } catch (Exception e) {
        }
        return ret;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaNameLocal() {
        return areaNameLocal;
    }

    public List<Area> getCityList() {
        return cityList;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getParentId() {
        return parentId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaNameLocal(String areaNameLocal) {
        this.areaNameLocal = areaNameLocal;
    }

    public void setCityList(List<Area> cityList) {
        this.cityList = cityList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Returns areaName as is, so an Area built with the no-argument constructor prints as null.
     */
    @Override
    public String toString() {
        return areaName;
    }
}
