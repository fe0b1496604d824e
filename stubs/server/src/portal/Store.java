package portal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 门户接口替身的数据：data 目录里每个 &lt;表名&gt;.json 是一个 JSON 数组，每条记录有字符串 "fid"。
 * 启动时读入内存，之后的增改只在内存里（不写回 data 目录）。
 */
public class Store {
    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    private int nextId = 1000;

    public Store(File dataDir) {
        File[] files = dataDir.listFiles();
        if (files == null) {
            throw new IllegalArgumentException("no data folder: " + dataDir);
        }
        for (File f : files) {
            if (!f.getName().endsWith(".json")) continue;
            try {
                JSONArray arr = JSON.parseArray(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                List<JSONObject> rows = new ArrayList<>();
                for (int i = 0; i < arr.size(); i++) rows.add(arr.getJSONObject(i));
                tables.put(f.getName().substring(0, f.getName().length() - 5), rows);
            } catch (Exception e) {
                throw new IllegalArgumentException("bad data file " + f + ": " + e.getMessage(), e);
            }
        }
    }

    /** 表的全部记录（没有则建空表） */
    public synchronized List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** 按字段值找第一条记录 */
    public synchronized JSONObject find(String table, String field, String value) {
        if (value == null) return null;
        for (JSONObject r : table(table)) {
            if (value.equals(r.getString(field))) return r;
        }
        return null;
    }

    public JSONObject get(String table, String fid) {
        return find(table, "fid", fid);
    }

    /** 追加一条记录，给它新的 fid */
    public synchronized JSONObject add(String table, JSONObject record) {
        record.put("fid", newId());
        table(table).add(record);
        return record;
    }

    public synchronized boolean remove(String table, String fid) {
        return table(table).remove(get(table, fid));
    }

    /** 改一条记录的一个字段（测试用来把订单标成已付） */
    public synchronized boolean set(String table, String fid, String field, Object value) {
        JSONObject r = get(table, fid);
        if (r == null) return false;
        r.put(field, value);
        return true;
    }

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }
}
