package com.rensavik.android.fragments.share;

import android.os.Bundle;
import android.view.View;

import com.rensavik.android.R;

/**
 * AndroidAnnotations subclass of LocationShareFragment (the chat router's location picker): once
 * the view exists it binds the send button and runs afterViews(), which sets up the map. The
 * layout's marker is a plain overlay that the fragment never reads, so it stays unbound.
 */
public final class LocationShareFragment_ extends LocationShareFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sendButton = view.findViewById(R.id.send_location);
        afterViews();
    }
}
