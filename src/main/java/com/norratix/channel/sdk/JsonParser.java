/*
 * Reads a key's string; a null object or absent key gives "".
 */
package com.norratix.channel.sdk;

import org.json.JSONObject;

public class JsonParser {
    public static String getString(JSONObject json, String key) {
        return json == null ? "" : json.optString(key, "");
    }
}
