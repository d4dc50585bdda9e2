/*
 * Adapts a JsCallback result into a BridgeHandler call. onResult packs the method name and JSON
 * args into a two-item list, invokes the handler with the request and tracker captured at
 * construction, and casts the handler's result to JSONObject.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

final class JsonCallback implements JsCallback {
    private BridgeHandler handler;
    private RequestData request;
    private EventTracker bridge;

    JsonCallback(BridgeHandler h, RequestData r, EventTracker b) {
        this.handler = h;
        this.request = r;
        this.bridge = b;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.JsCallback
    public final JSONObject onResult(String method, JSONObject args) {
        List<Object> resultArgs = Arrays.asList(method, args);
        BridgeMessage response = this.handler.invoke(this.request, this.bridge, resultArgs);
        return (JSONObject)response.getResult();
    }
}
