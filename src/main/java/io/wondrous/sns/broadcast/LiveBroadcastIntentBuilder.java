/*
 * Builds the Intent that opens the live broadcast screen. Callers wrap an intent, add the
 * broadcast ID and source extras, then call create(), which rejects score or filters extras
 * without a source. The builder mutates and returns the same Intent it holds.
 */
package io.wondrous.sns.broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.wondrous.sns.SnsAppSpecifics;

public class LiveBroadcastIntentBuilder {

    public final Intent intent;

    public LiveBroadcastIntentBuilder(Context context, SnsAppSpecifics appSpecifics) {
        this(appSpecifics.getLiveBroadcastActivityIntent(context));
    }

    public LiveBroadcastIntentBuilder(Intent intent) {
        this.intent = intent;
    }

    /**
     * Throws before writing anything if the intent is already flagged as a broadcaster.
     */
    public final void broadcast(@NonNull String broadcastId) {
        validateNotBroadcaster();
        intent.putExtra("broadcast_id", broadcastId);
    }

    /**
     * hasExtra is true even when the value is null, so a null source still satisfies the checks in
     * create().
     */
    public final void source(@Nullable String source) {
        intent.putExtra("source", source);
    }

    public final Intent create() {
        // Validation
        if (intent.hasExtra("score") && !intent.hasExtra("source")) {
            throw new IllegalArgumentException("Source field must be present to use the score field");
        }

        if (intent.hasExtra("filters") && !intent.hasExtra("source")) {
            throw new IllegalArgumentException("Source field must be present to use the filters field");
        }

        return intent;
    }

    /**
     * A missing is_broadcaster extra counts as false, so only an explicit true throws.
     */
    public final void validateNotBroadcaster() {
        if (intent.getBooleanExtra("is_broadcaster", false)) {
            throw new IllegalArgumentException("Can't be both a broadcaster and view a broadcast");
        }
    }
}
