/*
 * When registered with Gson, answers only for exactly the base class, not for its subclasses. For
 * that class, each create call looks up Gson's next adapter for every registered subtype and for
 * the default, skipping this factory so it does not call itself. Reading parses the whole object
 * into a tree, takes the label from the type field, and passes the tree to the matching subtype's
 * adapter, or to the default's when none matches. Writing picks the adapter by the value's exact
 * runtime class and puts the label first unless maintainType is set.
 */
package com.meetme.gson.adapters.runtime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and writes a polymorphic base type: a JSON field ({@code typeFieldName}) names which
 * registered subtype an object is. Objects whose label is not registered are read as the default
 * subtype when one is set, and fail otherwise.
 *
 * @param <T> the base type
 */
public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {

    private final Class<?> baseType;
    private final String typeFieldName;
    private final boolean maintainType;
    /**
     * The two maps mirror each other one to one, and both keep registration order.
     */
    private final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();
    private final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();
    @Nullable
    private Class<?> defaultSubtype;

    /**
     * @param maintainType whether the type field stays in the object handed to the subtype's
     *                     adapter (and is then written by it), rather than being added here
     */
    public RuntimeTypeAdapterFactory(@NonNull Class<?> baseType, @NonNull String typeFieldName, boolean maintainType) {
        this.baseType = baseType;
        this.typeFieldName = typeFieldName;
        this.maintainType = maintainType;
    }

    @NonNull
    public static <T> RuntimeTypeAdapterFactory<T> of(@NonNull Class<T> baseType, @NonNull String typeFieldName, boolean maintainType) {
        return new RuntimeTypeAdapterFactory<>(baseType, typeFieldName, maintainType);
    }

    @NonNull
    public static <T> RuntimeTypeAdapterFactory<T> of(@NonNull Class<T> baseType, @NonNull String typeFieldName) {
        return new RuntimeTypeAdapterFactory<>(baseType, typeFieldName, false);
    }

    @NonNull
    public RuntimeTypeAdapterFactory<T> registerSubtype(@NonNull Class<? extends T> type, @NonNull String label) {
        // Rejects a reused class or label before either map changes, so the two maps stay in step.
        if (subtypeToLabel.containsKey(type) || labelToSubtype.containsKey(label)) {
            throw new IllegalArgumentException("types and labels must be unique: " + type + ", " + label);
        }
        labelToSubtype.put(label, type);
        subtypeToLabel.put(type, label);
        return this;
    }

    /** The subtype for objects with a missing or unregistered label. */
    @NonNull
    public RuntimeTypeAdapterFactory<T> registerDefaultSubtype(@NonNull Class<? extends T> type) {
        // Only one default is kept, so a second call replaces it; the default needs no label.
        defaultSubtype = type;
        return this;
    }

    @Nullable
    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // The match is on the exact class: a request for a registered subtype itself gets null
        // here and goes on to Gson's other factories.
        if (type.getRawType() != baseType) {
            return null;
        }
        final Map<String, TypeAdapter<?>> labelToDelegate = new LinkedHashMap<>();
        final Map<Class<?>, TypeAdapter<?>> subtypeToDelegate = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
            // getDelegateAdapter skips this factory, so each subtype gets the adapter Gson would
            // pick without it.
            TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
            labelToDelegate.put(entry.getKey(), delegate);
            subtypeToDelegate.put(entry.getValue(), delegate);
        }
        final TypeAdapter<?> defaultDelegate = defaultSubtype == null
                ? null
                : gson.getDelegateAdapter(this, TypeToken.get(defaultSubtype));
        if (defaultSubtype != null) {
            // The default is also added to the write map so its values can be written; without a
            // label they are written exactly as the delegate produces them.
            subtypeToDelegate.put(defaultSubtype, defaultDelegate);
        }

        // nullSafe turns a JSON null into a null result and writes a null value as JSON null
        // before read or write here runs.
        return new TypeAdapter<R>() {
            @Override
            public R read(JsonReader in) throws IOException {
                JsonElement element = Streams.parse(in);
                if (element.isJsonNull()) {
                    return null;
                }
                JsonObject object = element.getAsJsonObject();
                // Without maintainType the type field is removed from the tree, so the subtype's
                // adapter never sees it.
                JsonElement labelElement = maintainType ? object.get(typeFieldName) : object.remove(typeFieldName);
                // A missing type field or a JSON null there gives a null label, which falls
                // through to the default.
                String label = labelElement == null || labelElement.isJsonNull() ? null : labelElement.getAsString();
                TypeAdapter<?> delegate = label == null ? null : labelToDelegate.get(label);
                if (delegate == null) {
                    delegate = defaultDelegate;
                }
                if (delegate == null) {
                    // Reached only for a missing or unknown label when no default is set; the
                    // label in the message may be null.
                    throw new JsonParseException("cannot deserialize " + baseType + " subtype named " + label
                            + "; did you forget to register a subtype?");
                }
                @SuppressWarnings("unchecked")
                R result = (R) delegate.fromJsonTree(object);
                return result;
            }

            @Override
            public void write(JsonWriter out, R value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                // The lookup uses the exact runtime class, so an instance of a subclass of a
                // registered subtype is not found and fails below.
                Class<?> srcType = value.getClass();
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) subtypeToDelegate.get(srcType);
                if (delegate == null) {
                    throw new JsonParseException("cannot serialize " + srcType.getName()
                            + "; did you forget to register a subtype?");
                }
                JsonObject object = delegate.toJsonTree(value).getAsJsonObject();
                String label = subtypeToLabel.get(srcType);
                // The tree is written unchanged when the subtype's adapter writes the type field
                // itself, or when the class is an unlabeled default.
                if (maintainType || label == null) {
                    Streams.write(object, out);
                    return;
                }
                // A second field with the same name would make the label unclear on reading, so
                // such an object is refused.
                if (object.has(typeFieldName)) {
                    throw new JsonParseException("cannot serialize " + srcType.getName()
                            + " because it already defines a field named " + typeFieldName);
                }
                // A new object is built so that the type field comes first; for example, label "a"
                // with fields {"x":1} and type field "kind" is written as {"kind":"a","x":1}.
                JsonObject clone = new JsonObject();
                clone.add(typeFieldName, new JsonPrimitive(label));
                for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                    clone.add(e.getKey(), e.getValue());
                }
                Streams.write(clone, out);
            }
        }.nullSafe();
    }
}
