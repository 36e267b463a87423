/*
 * Package-private abstract base whose only member is a public no-argument constructor.
 */
package io.wondrous.sns.live;

abstract class SnsLiveHelper {
    public SnsLiveHelper() {}
}
