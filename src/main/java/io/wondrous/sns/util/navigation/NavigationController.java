/*
 * Declares the navigation actions a screen can request: opening a broadcast, a streamer or mini
 * profile, level info, scheduled shows, web links, permission settings and the app store, and
 * starting a broadcast. A nested Factory builds a concrete Android controller from either an
 * activity or a fragment, and callers then invoke these methods on it. Profile navigation also
 * takes a fragment manager and host fragment, because the target is handled through that manager.
 */
package io.wondrous.sns.util.navigation;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import io.wondrous.sns.data.model.SnsUserDetails;
import io.wondrous.sns.data.model.feed.LiveFeedTab;
import io.wondrous.sns.data.model.scheduledshows.ScheduledShow;
import io.wondrous.sns.streamerprofile.StreamerProfileFragmentManager;
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager;

public interface NavigationController {

    void navigateToStreamerProfile(StreamerProfileFragmentManager fragmentManager, Fragment hostFragment,  SnsUserDetails userDetails, boolean wasBroadcasting, String correlationId);

    /**
     * Both overloads return the concrete Android controller type, not this interface, so callers
     * of the factory can use members beyond those declared here.
     */
    interface Factory {
        AndroidNavigationController create(AppCompatActivity activity);
        AndroidNavigationController create(Fragment fragment);
    }

    void navigateToBroadcast(@NonNull String broadcastId, String correlationId);

    void navigateToBrowseBroadcasts();

    void navigateToBrowseBroadcastsTab(LiveFeedTab tab);

    void navigateToViewerLevelsInfo();

    void navigateToStreamerLevelsInfo();

    void navigateToScheduledShowsActivity();

    void navigateToCreateScheduledShowsActivity(@Nullable ScheduledShow scheduledShow);

    void navigateToMiniProfile(ConfigurableMiniProfileFragmentManager fragmentManager, Fragment hostFragment, SnsUserDetails user);

    void navigateToAppStore();

    void openPermissionSettings();

    void navigateToLiveUnavailableFallback();

    void startBroadcasting();

    void openWebLink(Uri uri);
}
