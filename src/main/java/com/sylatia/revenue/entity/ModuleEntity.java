/*
 * Builds selectable option entries, each with a title, an int value and a selected flag, from Gson
 * objects. Two `parseJosn` overloads accept either an ArrayList holding JsonObjects or a
 * JsonArray, and both read the same three keys. Neither overload catches errors, so one bad
 * element stops the whole parse instead of being skipped.
 */
package com.sylatia.revenue.entity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ModuleEntity {

    private  String mText;
    private  int mValue;

    private boolean isSelected;

    /**
     * Null or empty input gives an empty list. A missing key makes `JsonObject.get` return null
     * and the following getAs call throws, which aborts the parse.
     */
    public  static List<ModuleEntity> parseJosn(ArrayList array)
    {

        List<ModuleEntity> list=new ArrayList<>();
        if (array != null && array.size() > 0)
        {
            // The unchecked cast is only checked per element as the loop runs, so a non-JsonObject
            // element throws ClassCastException at that point.
            for (JsonObject jsonObject : (ArrayList<JsonObject>) array) {
                ModuleEntity plan = new ModuleEntity();
                plan.setmValue(jsonObject.get("value").getAsInt());
                plan.setmText(jsonObject.get("title").getAsString());
                plan.setSelected(jsonObject.get("isSelected").getAsBoolean());
                list.add(plan);
            }
        }
        return list;
    }
    public String getmText() {
        return mText;
    }

    public int getmValue() {
        return mValue;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }

    public void setmValue(int mValue) {
        this.mValue = mValue;
    }

    /**
     * Same mapping as the ArrayList overload, for a Gson JsonArray. A null or empty array gives an
     * empty list.
     */
    public  static List<ModuleEntity> parseJosn(JsonArray array)
    {

        List<ModuleEntity> list=new ArrayList<>();
        if (array != null && array.size() > 0)
        {
            // every element of the array is expected to be an object
            for (JsonObject jsonObject : (Iterable<JsonObject>) (Iterable) array) {
                ModuleEntity plan = new ModuleEntity();
                plan.setmValue(jsonObject.get("value").getAsInt());
                plan.setmText(jsonObject.get("title").getAsString());
                plan.setSelected(jsonObject.get("isSelected").getAsBoolean());
                list.add(plan);
            }
        }
        return list;
    }


}
