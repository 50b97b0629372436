package server;

// Part of the stand-in for the app's web API (see StandInServer): every table the app sends
// rows to, kept in memory and, when a data file is given, written to it after each change and
// read back on start.

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Store {

    /** table name -> row key -> row */
    public Map<String, Map<String, Map<String, Object>>> tables = new TreeMap<>();
    /** "id:table" and "subversion:table" counters, and other single values */
    public Map<String, Object> values = new TreeMap<>();
    public final File file;

    @SuppressWarnings("unchecked")
    public Store(File file) throws IOException {
        this.file = file;
        if (file != null && file.exists()) {
            Map<String, Object> saved = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (Map.Entry<String, Object> table : ((Map<String, Object>) saved.get("tables")).entrySet()) {
                Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
                for (Map.Entry<String, Object> row : ((Map<String, Object>) table.getValue()).entrySet()) {
                    rows.put(row.getKey(), (Map<String, Object>) row.getValue());
                }
                tables.put(table.getKey(), rows);
            }
            values.putAll((Map<String, Object>) saved.get("values"));
        }
    }

    public synchronized void save() {
        if (file == null) {
            return;
        }
        Map<String, Object> all = new LinkedHashMap<>();
        all.put("tables", tables);
        all.put("values", values);
        try {
            Files.write(file.toPath(), Json.write(all).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.err.println("[store] cannot write " + file + ": " + e);
        }
    }

    public synchronized Map<String, Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    public synchronized long next(String counter) {
        long value = asLong(values.get(counter)) + 1;
        values.put(counter, value);
        return value;
    }

    public synchronized long current(String counter) {
        return asLong(values.get(counter));
    }

    /**
     * Stores the row under its uuid, else its id; a new row without an id gets the next one. A row
     * already there is updated with the fields sent. The row gets the table's next subversion.
     */
    public synchronized Map<String, Object> upsert(String tableName, Map<String, Object> row) {
        Map<String, Map<String, Object>> table = table(tableName);
        String key = keyOf(row);
        Map<String, Object> stored = key == null ? null : table.get(key);
        if (stored == null) {
            stored = new LinkedHashMap<>();
            if (asLong(row.get("id")) == 0) {
                row.put("id", next("id:" + tableName));
            } else if (asLong(row.get("id")) > current("id:" + tableName)) {
                values.put("id:" + tableName, asLong(row.get("id")));
            }
            if (key == null) {
                key = "id:" + row.get("id");
            }
            table.put(key, stored);
        }
        stored.putAll(row);
        stored.put("subversion", next("subversion:" + tableName));
        return stored;
    }

    public static String keyOf(Map<String, Object> row) {
        Object uuid = row.get("uuid");
        if (uuid != null && !uuid.toString().isEmpty()) {
            return "uuid:" + uuid;
        }
        long id = asLong(row.get("id"));
        return id != 0 ? "id:" + id : null;
    }

    public synchronized Map<String, Object> find(String tableName, String field, Object value) {
        for (Map<String, Object> row : table(tableName).values()) {
            if (value != null && same(row.get(field), value)) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<Map<String, Object>> rows(String tableName) {
        List<Map<String, Object>> rows = new ArrayList<>(table(tableName).values());
        rows.sort(Comparator.comparingLong(r -> asLong(r.get("subversion"))));
        return rows;
    }

    public synchronized void remove(String tableName, Map<String, Object> row) {
        table(tableName).values().remove(row);
    }

    public static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number || b instanceof Number) {
            try {
                return Double.parseDouble(a.toString()) == Double.parseDouble(b.toString());
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return a.toString().equals(b.toString());
    }

    public static long asLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value == null) {
            return 0;
        }
        try {
            return (long) Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
