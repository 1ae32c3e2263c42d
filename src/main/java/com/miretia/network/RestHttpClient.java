/*
 * Holds one static AsyncHttpClient and a form-urlencoded UTF-8 content type string.
 */
package com.miretia.network;

import com.loopj.android.http.AsyncHttpClient;

public class RestHttpClient {
    private static final String CONTENT_TYPE = "application/x-www-form-urlencoded;charset=UTF-8";
    private static AsyncHttpClient client = new AsyncHttpClient();
}
