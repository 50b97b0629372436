/*
 * Wraps one server response as Gson trees and walks them by paths of keys separated by '>'.
 * findElement does the walking, and toValue converts what it reaches, turning objects into new
 * HaoResult instances through instanceModel so that a nested object can be searched the same way.
 * The find helpers narrow that value to a string, an int, a list or a nested result. Nested
 * results inherit the parent's errorCode, errorStr and extraInfo.
 */
package com.sylatia.HaoConnect;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * One answer of the server: errorCode, errorStr, results and extraInfo. Values are looked up by a
 * path of keys joined by '>' ("results>", "extraInfo>subversionMax", "areaThirdLocal>areaMain"); a
 * path that does not start with results or extraInfo is read inside results.
 */
public class HaoResult {

    public int errorCode;
    public String errorStr;
    public JsonElement results;
    public JsonElement extraInfo;

    /**
     * Builds the result; when results is an object with a modelType (e.g. "Contract") the matching
     * class in the results package (ContractResult) is used.
     */
    public static Object instanceModel(JsonElement results, int errorCode, String errorStr, JsonElement extraInfo) {
        HaoResult result = null;
        // Only an object can name a model type; arrays, primitives and null always get the plain
        // HaoResult.
        if (results != null && results.isJsonObject()) {
            JsonElement modelType = results.getAsJsonObject().get("modelType");
            if (modelType != null && modelType.isJsonPrimitive()) {
                try {
                    // The class is looked up by reflection from the modelType text, so a subclass
                    // needs exactly this name and an accessible no-argument constructor.
                    Class<?> cls = Class.forName("com.sylatia.HaoConnect.results." + modelType.getAsString() + "Result");
                    result = (HaoResult) cls.getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    // Unknown names, missing constructors and classes that are no HaoResult all
                    // end here and fall back to the plain class.
                    result = null;
                }
            }
        }
        if (result == null) {
            result = new HaoResult();
        }
        // Fields are assigned after construction, so a subclass constructor sees them unset.
        result.results = results;
        result.errorCode = errorCode;
        result.errorStr = errorStr;
        result.extraInfo = extraInfo;
        return result;
    }

    public boolean isResultsOK() {
        // Only zero counts as success; every other code is a failure.
        return errorCode == 0;
    }

    /**
     * The value at the path: an object as a HaoResult, an array as a list, JSON null as JsonNull,
     * any other value as its text; null when the path leads nowhere.
     */
    public Object find(String path) {
        return toValue(findElement(path));
    }

    public String findAsString(String path) {
        Object value = find(path);
        // A nested object comes back as its JSON text, a list as the list's text and JSON null as
        // "null".
        return value == null ? null : value.toString();
    }

    public int findAsInt(String path) {
        Object value = find(path);
        // Only text is parsed, and find returns every primitive as text, so numbers arrive here as
        // strings.
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                try {
                    // Falls back to parsing a double and truncates toward zero, so "12.7" gives
                    // 12; text that does not parse gives 0.
                    return (int) Double.parseDouble((String) value);
                } catch (NumberFormatException e2) {
                    return 0;
                }
            }
        }
        // Objects, lists, JsonNull and missing paths all give 0, which cannot be told apart from a
        // real 0.
        return 0;
    }

    /**
     * The items of the list at the path, each as find gives it, except an object that is no stored
     * row (no id, uuid or modelType, e.g. a module's title/value/isSelected): it stays the JsonObject
     * that ModuleEntity.parseJosn reads.
     */
    public ArrayList findAsList(String path) {
        ArrayList<Object> list = new ArrayList<>();
        JsonElement element = findElement(path);
        if (element != null && element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                // For example, {"title":"A","value":1} stays a JsonObject, while {"id":5} becomes
                // a HaoResult.
                boolean plain = item.isJsonObject() && !item.getAsJsonObject().has("id")
                        && !item.getAsJsonObject().has("uuid") && !item.getAsJsonObject().has("modelType");
                list.add(plain ? item : toValue(item));
            }
        }
        return list;
    }

    public HaoResult findAsResult(String path) {
        Object value = find(path);
        return value instanceof HaoResult ? (HaoResult) value : null;
    }

    public JsonElement findElement(String path) {
        // split drops trailing empty strings, so "results>" becomes ["results"] and returns the
        // whole results element; an empty path also returns results.
        String[] keys = path.split(">");
        JsonElement current = results;
        int start = 0;
        // Only the first key can switch the root; "extraInfo" further along a path is an ordinary
        // key.
        if (keys.length > 0 && "results".equals(keys[0])) {
            start = 1;
        } else if (keys.length > 0 && "extraInfo".equals(keys[0])) {
            current = extraInfo;
            start = 1;
        }
        // The loop ends as soon as a step leads nowhere, and the method then returns null.
        for (int i = start; i < keys.length && current != null; i++) {
            String key = keys[i];
            // Empty keys, as in "a>>b", are skipped, so that path reads the same as "a>b".
            if (key.length() == 0) {
                continue;
            }
            if (current.isJsonObject()) {
                current = current.getAsJsonObject().get(key);
            } else if (current.isJsonArray()) {
                JsonArray array = current.getAsJsonArray();
                try {
                    // Inside an array the key must be a numeric index, so "list>1" gives the
                    // second item; an index out of range or a non-numeric key gives null.
                    int index = Integer.parseInt(key);
                    current = index >= 0 && index < array.size() ? array.get(index) : null;
                } catch (NumberFormatException e) {
                    current = null;
                }
            } else {
                // A primitive or JSON null cannot be descended into, so any further key ends at
                // null.
                current = null;
            }
        }
        return current;
    }

    public Object toValue(JsonElement element) {
        if (element == null) {
            return null;
        }
        if (element.isJsonNull()) {
            // JSON null is kept as JsonNull.INSTANCE, so callers can tell an explicit null from a
            // missing path, which gives null.
            return JsonNull.INSTANCE;
        }
        if (element.isJsonObject()) {
            // A nested object inherits this result's error fields and extraInfo, so paths that
            // start with extraInfo also work on it.
            return instanceModel((JsonObject) element, errorCode, errorStr, extraInfo);
        }
        if (element.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                // Conversion recurses, so objects inside an array become HaoResult instances here,
                // unlike the plain objects that findAsList keeps.
                list.add(toValue(item));
            }
            return list;
        }
        // Every primitive, numbers and booleans included, comes back as its string form: 3 as "3"
        // and true as "true".
        return element.getAsString();
    }

    @Override
    public String toString() {
        // Prints results as JSON text, and an absent results element as an empty string.
        return results == null ? "" : results.toString();
    }
}
