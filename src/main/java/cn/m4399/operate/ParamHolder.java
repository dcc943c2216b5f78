/*
 * Serializable wrapper around a public string-to-string map.
 */
package cn.m4399.operate;

import java.io.Serializable;
import java.util.Map;

public class ParamHolder implements Serializable {
    public Map<String, String> values;
}
