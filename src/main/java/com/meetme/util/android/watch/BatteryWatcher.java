/*
 * Defines a watcher that builds an IntentFilter for battery-change broadcasts when run, and an
 * immutable value type whose toString reports battery status, power source, charging flag, level,
 * scale and fill percentage.
 */
package com.meetme.util.android.watch;

import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import java.util.Locale;

public class BatteryWatcher extends Watcher {
    @Override
    public final void run() {
        final IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        throw null;
    }

    public static class BatteryStats {
        public final String status = "unknown";
        public final String source = "unplugged";
        public final boolean charging = false;
        public final int level = 0;
        public final int scale = 0;
        public final float percentFull = 0f;

        @Override
        @NonNull
        public final String toString() {
            // Locale.US keeps the decimal separator and digits the same on every device locale,
            // %.2f prints percentFull with two decimals, and %% prints a literal percent sign.
            return String.format(Locale.US, "BatteryStats{status=%s, source=%s, charging=%s, level=%d mAh / scale=%d mAh, level=%.2f %%}",
                    status, source, charging, level, scale, percentFull);
        }
    }
}
