/*
 * Holds a fetched JSON answer; HttpRequest.fetch builds it by reflection through this public
 * JSONObject constructor.
 */
package cn.m4399.operate;

import org.json.JSONObject;

/** A fetched response kept as its raw JSON. */
public class FuncSwitchConfig {
    private final JSONObject json;

    public FuncSwitchConfig(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }
}
