// Stand-in for the part of the Parse LiveQuery client library (served by JitPack only) that reads the
// Parse SDK's own package-private state, as that library does from inside package com.parse: the app's
// Parse application id and session token, a query's constraints as JSON, and a ParseObject made from an
// object that the live-query server sends. Used by com.parse.livequery.ParseLiveQueryClientImpl.
package com.parse;

import org.json.JSONObject;

public final class ParseLiveQueryCodec {
    private ParseLiveQueryCodec() {
    }

    public static String applicationId() {
        return ParsePlugins.get().applicationId();
    }

    public static String clientKey() {
        return ParsePlugins.get().clientKey();
    }

    /** The current user's session token (the live token that ParseUser.become took), or null. */
    public static String sessionToken() {
        return ParseUser.getCurrentSessionToken();
    }

    /** The query's "where": its constraints as Parse's REST API writes them. */
    public static JSONObject where(ParseQuery<?> query) {
        return (JSONObject) PointerEncoder.get().encode(query.getBuilder().build().constraints());
    }

    /** The object of a live-query event (its fields as the REST API writes them), as a complete ParseObject. */
    public static <T extends ParseObject> T object(JSONObject json, String className) {
        return ParseObject.fromJSON(json, className, ParseDecoder.get());
    }
}
