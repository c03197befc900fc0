package com.pelmevex.app126437.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The extra query parameters sent with the column-data and weather requests. This program adds
 * none of its own, so each call answers a new, empty map the request may fill.
 */
public class RequestParamProvider {

    public static final RequestParamProvider INSTANCE = new RequestParamProvider();

    private RequestParamProvider() {
    }

    public Map<String, Object> getRequestParam() {
        return new HashMap<>();
    }
}
