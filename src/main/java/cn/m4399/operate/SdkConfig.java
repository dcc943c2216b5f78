/*
 * Pairs the conf JSON with a func-switch JSON, which stays null until setFuncSwitch is called.
 */
package cn.m4399.operate;

import org.json.JSONObject;

/** The SDK's configuration: the conf response, with the func-switch response added to it. */
public class SdkConfig {
    private final JSONObject conf;
    private JSONObject funcSwitch;

    public SdkConfig(JSONObject conf) {
        this.conf = conf;
    }

    void setFuncSwitch(JSONObject funcSwitch) {
        this.funcSwitch = funcSwitch;
    }
}
