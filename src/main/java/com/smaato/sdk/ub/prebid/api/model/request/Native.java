/*
 * An immutable native object whose JSON holds the API frameworks, the request string and the
 * version. Instances come only through buildWith: a consumer fills the public builder fields, then
 * build replaces each null with an empty set or string, so the constructor never receives null.
 */
package com.smaato.sdk.ub.prebid.api.model.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.ub.util.Obj2JsonConvertable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class Native implements Obj2JsonConvertable  {

    @NonNull
    public final Set<Integer> api;
    @NonNull
    public final String version;
    @NonNull
    public final String request;

    private Native(
            @NonNull Set<Integer> api,
            @NonNull String version,
            @NonNull String request
    ) {
        this.api = api;
        this.version = version;
        this.request = request;
    }

    @Override
    @NonNull
    public JSONObject toJson() {
        final Map<String, Object> map = new HashMap<>();
        // An empty API set is left out of the JSON entirely rather than written as empty.
        if (!api.isEmpty()) {
            map.put("api", api);
        }
        // request is a string, so a JSON document placed here is sent as escaped text, not as a
        // nested object.
        map.put("request", request);
        map.put("ver", version);
        return new JSONObject(map);
    }

    @NonNull
    public static Native buildWith(@NonNull Consumer<Builder> configurer) {
        final Builder builder = new Builder();
        configurer.accept(builder);
        return builder.build();
    }

    public static class Builder {

        @Nullable
        public Set<Integer> api;
        @Nullable
        public String version;
        @Nullable
        public String request;

        private Builder() {
        }

        @NonNull
        private Native build() {
            Set<Integer> api;
            api = this.api;
            if (api == null) {
                api = new HashSet<>();
            }
            String version;
            version = this.version;
            if (version == null) {
                version = "";
            }
            String request;
            request = this.request;
            if (request == null) {
                request = "";
            }
            return new Native(
                    api,
                    version,
                    request
            );
        }
    }
}
