package io.wondrous.sns.data.model;

import androidx.annotation.NonNull;

/**
 * The network (host app) a user or broadcast belongs to, known by its name.
 */
@FunctionalInterface
public interface SnsSocialNetwork {
    @NonNull
    String getName();
}
