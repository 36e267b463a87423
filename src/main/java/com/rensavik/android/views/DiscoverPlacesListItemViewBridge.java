package com.rensavik.android.views;

import android.content.Context;

public class DiscoverPlacesListItemViewBridge {

    /**
     * Returns the generated subclass, so the caller gets the view already inflated and bound.
     */
    public static DiscoverPlacesListItemView build(Context context) {
        return DiscoverPlacesListItemView_.build(context);
    }
}
