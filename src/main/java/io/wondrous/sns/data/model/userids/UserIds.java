/*
 * Static helpers that test for, strip and add a lowercase-prefixed ":user:" form of user ids.
 */
package io.wondrous.sns.data.model.userids;

import androidx.annotation.NonNull;

/**
 * Helpers for converting between TMG user ids and network user ids.
 */
public class UserIds {

    private static final String TMG_USER_ID_REGEX = "^[a-z]+:user:.*$";
    private static final String TMG_USER_ID_INFIX = ":user:";

    private UserIds() {
    }

    @Deprecated
    public static boolean isTmgUserId(@NonNull String userId) {
        return userId.matches(TMG_USER_ID_REGEX);
    }

    @Deprecated
    public static String getNetworkUserId(@NonNull String userId) {
        // Keeps the part between the first infix and any second one; "abc:user:42" gives "42".
        return isTmgUserId(userId) ? userId.split(TMG_USER_ID_INFIX)[1] : userId;
    }

    @Deprecated
    @TmgUserId
    public static String getTmgUserId(@NonNull String userId, @NonNull String networkId) {
        // Prefixes unmatched ids; user "42" with network "abc" gives "abc:user:42".
        return userId.matches(TMG_USER_ID_REGEX) ? userId : networkId + TMG_USER_ID_INFIX + userId;
    }
}
