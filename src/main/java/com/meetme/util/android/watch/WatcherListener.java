/*
 * Marker interface with no methods, implemented by watcher listeners such as
 * CompositeWatcherListener.
 */
package com.meetme.util.android.watch;

public interface WatcherListener {
}
