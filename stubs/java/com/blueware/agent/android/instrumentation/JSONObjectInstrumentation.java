/*
 * Pass-through replacement for the OneAPM (blueware) monitoring agent: parses as new JSONObject.
 */
package com.blueware.agent.android.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectInstrumentation {
    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }
}
