/*
 * Writes every tracking call to the Android log under the tag "SNS" instead of sending it
 * anywhere. Events go out at verbose level and exceptions at error level with their stack trace.
 * Events that carry parameters have their Bundle rendered into readable text by bundleToString.
 */
package io.wondrous.sns.tracker;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import io.wondrous.sns.logger.SnsLoggedEvent;
import io.wondrous.sns.tracking.EventItem;
import io.wondrous.sns.tracking.redshift.Redshift;

import java.util.List;
import java.util.Locale;

public class LogSnsTracker extends SnsTracker {

    /**
     * Log tag shared by every method in this class.
     */
    public final String mTag = "SNS";

    @Override
    public final void sendEvents(Redshift redshift, List<EventItem> loggedEvents) {
        // Both arguments must be non-null, because toString and size are called on them directly;
        // only the event count is logged, not the events.
        Log.v(mTag, "[sendEvents] redshift: " + redshift.toString() + ", loggedEvents.size: " + loggedEvents.size());
    }

    @Override
    public final void track(@NonNull SnsLoggedEvent event) {
        // Overriding this overload means the base class's forwarding to the Bundle overload with
        // Bundle.EMPTY does not happen here.
        Log.v(mTag, "[track] event: " + event.getSymbol());
    }

    @Override
    public final void track(@NonNull SnsLoggedEvent event, @NonNull Bundle params) {
        Log.v(mTag, "[track] event: " + event.getSymbol() + ", params: " + bundleToString(params));
    }

    @Override
    public final void trackException(@NonNull Throwable throwable) {
        Log.e(mTag, "[trackException]", throwable);
    }

    /**
     * Returns a string representation of the contents of the given bundle.
     */
    private String bundleToString(Bundle bundle) {
        // A null bundle yields the literal text "null" instead of failing.
        if (bundle == null) {
            return "null";
        }

        StringBuilder b = new StringBuilder();
        b.append("Bundle[{");
        int i = 0;

        // Sized from bundle.size() and filled in keySet iteration order, one entry per key.
        String[] parts = new String[bundle.size()];
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // For example, key "hasDescription" holding true becomes
            // "hasDescription{Boolean}=true", and a null value becomes "key{(null)}=null".
            parts[i++] = String.format(Locale.US, "%s{%s}=%s", key, value == null ? "(null)" : value.getClass().getSimpleName(), value);
        }

        // Two entries give "Bundle[{a{Integer}=1, b{Long}=2}]"; an empty bundle joins to nothing
        // and gives "Bundle[{}]".
        b.append(TextUtils.join(", ", parts));
        b.append("}]");
        return b.toString();
    }

}
