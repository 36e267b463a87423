/*
 * Builder that does nothing: both show overloads, for a Fragment and for a FragmentActivity,
 * return without side effects.
 */
package io.wondrous.sns.streamerprofile;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

class StreamerProfileViewManager$1$1 implements StreamerProfileViewManager.Builder {
    @Override
    public final void show(Fragment fragment) {}

    @Override
    public final void show(FragmentActivity activity) {}
}
