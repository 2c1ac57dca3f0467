/*
 * Pass-through replacement for the OneAPM (blueware) monitoring agent: parses as gson.fromJson.
 */
package com.blueware.agent.android.instrumentation;

import com.google.gson.Gson;

public class GsonInstrumentation {
    public static <T> T fromJson(Gson gson, String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
