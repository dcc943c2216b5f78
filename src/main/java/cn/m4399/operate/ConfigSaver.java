/*
 * Collects a record through setters, then commit() writes it as one JSON string under the key in
 * the SDK's private preferences file. The setters can come in any order but must all run before
 * commit(), and an unset code is stored as 0.
 */
package cn.m4399.operate;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Keeps a record (params, code and message) in the SDK's preferences under its key. */
public class ConfigSaver {
    private String key;
    private Map<String, String> params;
    private int code;
    private String message;

    /**
     * DeviceInfo shares this file; it needs SdkCore.init to have set the context first.
     */
    static SharedPreferences preferences() {
        return SdkCore.getInstance().context.getSharedPreferences("m4399_operate", Context.MODE_PRIVATE);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void commit() {
        Map<String, Object> record = new HashMap<>();
        record.put("params", new JSONObject(params));
        record.put("code", code);
        record.put("message", message);
        // apply() only queues the disk write, so commit() returns before the data is on disk; a
        // later commit with the same key replaces the record.
        preferences().edit().putString(key, new JSONObject(record).toString()).apply();
    }
}
