/* Stand-in for the host app: the parameters every request to the host's servers carries. */
package com.yymobile.core.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CommonParamUtil {
    private CommonParamUtil() {
    }

    public static Map<String, String> getDefaultParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("os", "android");
        params.put("plugin", "pluginunionlive");
        return params;
    }

    public static Map<String, String> fillCommonParam() {
        return getDefaultParams();
    }
}
