package io.wondrous.sns.tracking;

/**
 * An event whose values are kept after it is logged, so that later events can copy them.
 */
public interface Retainable {
}
