/*
 * Base for Parse-backed models that adds tolerant getters, required-field getters, a blocking
 * local datastore fetch and a readable toString. The safe getters check has(key) first and fall
 * back to false, 0 or null when the key is absent. The require methods build on that and throw
 * with a message naming the missing key.
 */
package io.wondrous.sns.api.parse.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bolts.Task;

import com.meetme.util.Objects;
import com.parse.Hoist;
import com.parse.ParseException;
import com.parse.ParseObject;

import io.wondrous.sns.api.parse.ParseClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class BaseSnsObject extends ParseObject {

    /**
     * Blocks the caller: if data is already available it returns this at once, otherwise it waits
     * on a local datastore fetch through Hoist; the cast to T is unchecked.
     */
    public final <T extends BaseSnsObject> T fetchIfNeededFromLocalDatastore(ParseClient client) throws ParseException {
        boolean isInLocalDatastore = isDataAvailable();

        return (T) Hoist.wait(isInLocalDatastore ? Task.forResult(this) : Hoist.fetchFromLocalDatastoreAsync(client, this));
    }

    public final boolean getSafeBoolean(String key) {
        return has(key) && getBoolean(key);
    }

    public final int getSafeInt(String key) {
        return has(key) ? getInt(key) : 0;
    }

    public final long getSafeLong(String key) {
        return has(key) ? getLong(key) : 0L;
    }

    @Nullable
    public final Map getSafeMap(String key) {
        return has(key) ? getMap(key) : null;
    }

    @Nullable
    public final String getSafeString(String key) {
        return has(key) ? getString(key) : null;
    }

    @NonNull
    public final <T extends ParseObject> T requireParseObject(String key) {
        // has(key) is checked first so an absent key yields null and the requireNonNull message
        // below, naming the key.
        ParseObject value = has(key) ? getParseObject(key) : null;
        Objects.requireNonNull(value, "Required object '" + key + "' is not present.");
        return (T) value;
    }

    @NonNull
    public final String requireString(String key) {
        String value = getSafeString(key);
        Objects.requireNonNull(value, "Required string '" + key + "' is not present.");
        return value;
    }

    @NonNull
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(getClassName())
                .append("{id=")
                .append(getObjectId());

        // Objects without fetched data print only their class name and id.
        if (!isDataAvailable()) {
            builder.append("; data unavailable");
        } else {
            // Keys are copied, stripped of the ACL entry and sorted, giving stable output such as
            // SNSVideo{id=x1, a=1, b=2}.
            List<String> names = new ArrayList<>(keySet());
            names.remove("ACL");
            Collections.sort(names);
            for (int i = 0; i < names.size(); i++) {
                String key = names.get(i);
                builder.append(", ").append(key).append("=").append(get(key));
            }
        }

        return builder.append("}").toString();
    }
}
