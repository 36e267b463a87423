package io.wondrous.sns.data.model;

/**
 * The follower counts of a broadcaster, updated as viewers follow them during a broadcast.
 */
public interface SnsFavorite {
    int getTotalFollowers();

    int getLifetimeFollowers();
}
