// Part of the stand-in for the app's server (see ShopServer): its state, tables of JSON rows with
// an id each, seeded from seed.json (shops, goods, categories, services) and changed by the calls.
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Store {

    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();

    /**
     * A store holding the seed data of seed.json (path: system property kuaiyou.server.seed); its
     * picture addresses name the server as ${host}.
     */
    public static Store seeded(String host) throws Exception {
        File seed = new File(System.getProperty("kuaiyou.server.seed", "stubs/server/seed.json"));
        String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
        JSONObject data = new JSONObject(text.replace("${host}", host));
        Store store = new Store();
        for (Iterator<String> names = data.keys(); names.hasNext(); ) {
            String name = names.next();
            JSONArray rows = data.getJSONArray(name);
            for (int i = 0; i < rows.length(); i++) {
                store.insert(name, rows.getJSONObject(i));
            }
        }
        return store;
    }

    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public int nextId(String table) {
        int id = ids.getOrDefault(table, 0) + 1;
        ids.put(table, id);
        return id;
    }

    /** Adds a row; a row without an id gets the table's next one. */
    public JSONObject insert(String table, JSONObject row) throws JSONException {
        if (row.has("id")) {
            ids.put(table, Math.max(ids.getOrDefault(table, 0), row.optInt("id")));
        } else {
            row.put("id", nextId(table));
        }
        table(table).add(row);
        return row;
    }

    public JSONObject get(String table, int id) {
        return first(table, "id", id);
    }

    /** The rows whose field equals the value (compared as text). */
    public List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (String.valueOf(value).equals(row.opt(field) == null ? null : String.valueOf(row.opt(field)))) {
                found.add(row);
            }
        }
        return found;
    }

    public JSONObject first(String table, String field, Object value) {
        List<JSONObject> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public boolean delete(String table, int id) {
        return table(table).remove(get(table, id));
    }

    /** Rows page by page (pages count from 1, as the app asks). */
    public static JSONArray page(List<JSONObject> rows, int page, int size) {
        JSONArray out = new JSONArray();
        int from = Math.max(page - 1, 0) * size;
        for (int i = from; i < rows.size() && i < from + size; i++) {
            out.put(rows.get(i));
        }
        return out;
    }

    public static JSONArray array(List<JSONObject> rows) {
        return new JSONArray(rows);
    }

    public static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", 1).put("message", "成功");
    }

    public static JSONObject ok(String key, Object value) throws JSONException {
        return ok().put(key, value);
    }

    public static JSONObject fail(String message) throws JSONException {
        return new JSONObject().put("status", 0).put("message", message);
    }

    public static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** The rows newest first (ids grow with time). */
    public static List<JSONObject> newest(List<JSONObject> rows) {
        List<JSONObject> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A list sent as a JSON array's text or as items separated by commas. */
    public static JSONArray list(String text) throws JSONException {
        text = text.trim();
        if (text.startsWith("[")) {
            return new JSONArray(text);
        }
        JSONArray out = new JSONArray();
        for (String item : text.split(",")) {
            if (!item.trim().isEmpty()) {
                out.put(item.trim());
            }
        }
        return out;
    }
}
