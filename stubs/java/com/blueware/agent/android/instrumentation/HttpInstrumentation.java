/*
 * Pass-through replacement for the OneAPM (blueware) monitoring agent: makes the call itself.
 */
package com.blueware.agent.android.instrumentation;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.IOException;
import java.net.URLConnection;

public class HttpInstrumentation {
    public static HttpResponse execute(DefaultHttpClient client, HttpUriRequest request) throws IOException {
        return client.execute(request);
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
