/*
 * Groups WatcherListener instances in a list behind the WatcherListener interface itself.
 */
package com.meetme.util.android.watch;

import java.util.ArrayList;
import java.util.List;

public class CompositeWatcherListener implements WatcherListener {
    private final List<WatcherListener> mWatchers = new ArrayList<>();
}
