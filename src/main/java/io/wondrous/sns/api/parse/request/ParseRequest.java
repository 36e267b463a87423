/*
 * Collects request parameters in one mutable map that subclasses share through their own type;
 * each method leaves the map unchanged when given null.
 */
package io.wondrous.sns.api.parse.request;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class ParseRequest<T extends ParseRequest<T>> {
    public final HashMap<String, Object> mParams = new HashMap<>();

    @SuppressWarnings("unchecked")
    public final void paramMapOpt(@Nullable String broadcasterId) {
        if (broadcasterId != null) {
            Object userContextsObj = mParams.get("userContexts");
            Map<String, String> userContextsMap;
            // An existing userContexts entry is reused so its other keys survive, but it must hold
            // a Map or the cast fails.
            if (userContextsObj == null) {
                // noinspection CollectionWithoutInitialCapacity
                mParams.put("userContexts", userContextsMap = new HashMap<>());
            } else {
                // noinspection unchecked
                userContextsMap = (Map<String, String>) userContextsObj;
            }
            userContextsMap.put("broadcaster", broadcasterId);
        }
    }

    public final void paramsOpt(@Nullable Map<String, Object> params) {
        if (params != null) {
            // Keys already present, userContexts included, are overwritten by the incoming values.
            mParams.putAll(params);
        }
    }
}
