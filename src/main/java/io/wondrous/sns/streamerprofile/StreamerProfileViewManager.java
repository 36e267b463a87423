package io.wondrous.sns.streamerprofile;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Entry point for showing the streamer profile; its Builder accepts either an activity or a
 * fragment as host.
 */
public interface StreamerProfileViewManager {

    interface Builder {
        void show(FragmentActivity activity);

        void show(Fragment fragment);
    }
}
