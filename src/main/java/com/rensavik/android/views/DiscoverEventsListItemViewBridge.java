/*
 * Returns an item view from DiscoverEventsListItemView_.build, already inflated with its child
 * views bound.
 */
package com.rensavik.android.views;

import android.content.Context;

public class DiscoverEventsListItemViewBridge {

    public static DiscoverEventsListItemView build(Context context) {
        return DiscoverEventsListItemView_.build(context);
    }
}
