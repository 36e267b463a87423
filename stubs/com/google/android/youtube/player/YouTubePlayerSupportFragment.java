// Stand-in for the YouTube Android Player API, which was never published to a registry: only the members this project calls. Without the YouTube app's player service, initialisation reports SERVICE_MISSING.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/**
 * A fragment that hosts the YouTube player. The player service belongs to the YouTube app, which
 * is not present, so initialisation always fails with SERVICE_MISSING.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationFailure(YouTubePlayerSupportFragment.this,
                        YouTubeInitializationResult.SERVICE_MISSING);
            }
        });
    }
}
