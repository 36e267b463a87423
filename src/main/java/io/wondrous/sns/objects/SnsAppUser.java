/*
 * Exposes a user's interest icon paths as a raw list that may be null.
 */
package io.wondrous.sns.objects;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public interface SnsAppUser {

    @Nullable
    ArrayList getInterestIconPaths();
}
