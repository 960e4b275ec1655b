// Stands in for the vendor band SDK (a device): its JSON helper.
package com.solmeza.multi.util;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String obj2JsonString(Object object) {
        return gson.toJson(object);
    }
}
