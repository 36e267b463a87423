package io.wondrous.sns.data.model;

/**
 * A viewer that a streamer made a bouncer (moderator) of their broadcasts.
 */
public interface SnsBouncer {
    /** True once the streamer took the role away again. */
    boolean isDeleted();
}
