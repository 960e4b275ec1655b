package com.dortetec.fit.network;

import com.google.gson.Gson;

/**
 * One shared Gson for the REST calls and everything the app stores as JSON.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
