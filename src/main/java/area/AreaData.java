/*
 * Loads the bundled area list from the app's assets as a single JSONArray, reading the file line
 * by line into one string before parsing it.
 */
package area;

import com.sylatia.revenue.AppContext;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONArray;

import app.util2.Logger;

/**
 * 地区列表：读取应用 assets 中的 area.json（[{id, name}, ...]），读不到时为空列表
 */
public class AreaData {

    public static final String FILE_NAME = "area.json";

    public static JSONArray load() {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(AppContext.getInstance().getAssets().open(FILE_NAME), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped while joining the lines; the JSON parses the same
                // without them.
                text.append(line);
            }
            return new JSONArray(text.toString());
        } catch (Exception e) {
            Logger.error("area list not read", e);
            // Any failure, whether a missing file or bad JSON, is logged and yields an empty
            // array, so callers never get null.
            return new JSONArray();
        }
    }
}
