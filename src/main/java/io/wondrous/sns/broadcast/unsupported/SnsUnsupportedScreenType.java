package io.wondrous.sns.broadcast.unsupported;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Why a broadcast can't be shown: the app is too old, the feature isn't out yet, or the
 * broadcast uses a feature this client can't take part in.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({SnsUnsupportedScreenType.UNSUPPORTED, SnsUnsupportedScreenType.NOT_RELEASED_YET,
        SnsUnsupportedScreenType.INCOMPATIBLE_FEATURE})
public @interface SnsUnsupportedScreenType {
    int UNSUPPORTED = 0;
    int NOT_RELEASED_YET = 1;
    int INCOMPATIBLE_FEATURE = 2;
}
