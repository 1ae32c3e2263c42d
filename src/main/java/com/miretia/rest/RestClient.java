/*
 * Concrete client that turns the shared Retrofit instance into a RestService proxy once, during
 * construction, and hands it out through getRestService.
 */
package com.miretia.rest;

import android.content.Context;

import com.miretia.restservice.RestService;

public class RestClient extends AbstractRestClient {

    public RestService mRestService;

    public RestClient(Context context, String baseURL, boolean cache) {
        super(context, baseURL, cache);
    }

    public RestService getRestService() {
        return mRestService;
    }

    @Override
    public void initApi() {
        mRestService = client.create(RestService.class);
    }

}
