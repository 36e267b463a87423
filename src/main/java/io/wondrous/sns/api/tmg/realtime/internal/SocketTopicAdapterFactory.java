/*
 * Gson adapter factory that handles TopicEvent and its subtypes, taking events either as JSON
 * objects or as JSON text inside a string. Object payloads go to the adapter Gson would otherwise
 * use for the type. String payloads are parsed again and wrapped in a new TopicEvent. On write, an
 * event is emitted as one string value.
 */
package io.wondrous.sns.api.tmg.realtime.internal;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.wondrous.sns.api.tmg.realtime.TopicEvent;

import java.io.IOException;

public class SocketTopicAdapterFactory implements TypeAdapterFactory {

    @Nullable
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null makes Gson fall through to other factories, so every type outside the
        // TopicEvent hierarchy is left alone.
        if (!TopicEvent.class.isAssignableFrom(type.getRawType())) {
            return null;
        }

        // Asking for the delegate with this factory as the skip point avoids this adapter calling
        // itself again for object payloads.
        final TypeAdapter delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter elementAdapter = gson.getAdapter(JsonElement.class);

        return (TypeAdapter) new TypeAdapter<TopicEvent>() {
            @Nullable
            @Override
            public TopicEvent read(JsonReader in) throws IOException {
                final JsonElement jsonElement = Streams.parse(in);

                if (jsonElement instanceof JsonNull) {
                    return null;
                }

                // For example, the string "{\"a\":1}" is parsed into an object and wrapped, while
                // the string "null" yields null rather than an event.
                if (!(jsonElement instanceof JsonObject)) {
                    // The event may arrive as a JSON document encoded in a string
                    final JsonElement innerElement = (JsonElement) elementAdapter.fromJson(jsonElement.getAsString());
                    if (innerElement instanceof JsonNull) {
                        return null;
                    }
                    return new TopicEvent(innerElement);
                }

                // Only JSON objects reach here and are mapped by the delegate, which may build a
                // TopicEvent subtype.
                return (TopicEvent) delegate.fromJsonTree(jsonElement);
            }

            @Override
            public void write(JsonWriter out, @Nullable TopicEvent value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }

                // The message is written as a string value, so reading it back takes the string
                // branch above rather than the delegate.
                out.value(value.getMessage().toString());
            }
        };
    }
}
