/*
 * Listens to app-bar scrolling and reports when the collapsing toolbar crosses twice its minimum
 * height, so the host can react to the profile image collapsing.
 */
package com.rensavik.android.features.profile.v8.hub

import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.features.home.profile.MyProfileHubFragment
import com.rensavik.android.features.profile.v8.GuyProfileContainer

class ProfileFragmentLambda2(private val fragment: ProfileFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        (fragment.activity as? HomeActivity)?.showAppNavBar()
        // For example, height 600, minimum 100 and offset -450 give 150 < 200, so collapsed is
        // true; with no binding or toolbar the listener returns early.
        val belowFullyJustToolbarSize =
            fragment.binding?.collapsingToolbar?.run { height + verticalOffset < ViewCompat.getMinimumHeight(this) * 2 } ?: return
        // Reading, comparing and writing under the lock means the host hears only real changes;
        // the GuyProfileContainer activity is preferred, then the MyProfileHubFragment parent.
        synchronized(fragment.isImageCollapsedLock) {
            if (belowFullyJustToolbarSize != fragment.isImageCollapsed) {
                fragment.isImageCollapsed = belowFullyJustToolbarSize
                (fragment.activity as? GuyProfileContainer)?.imageCollapsed(belowFullyJustToolbarSize)
                    ?: (fragment.parentFragment as? MyProfileHubFragment)?.imageCollapsed(belowFullyJustToolbarSize)
            }
        }
    }
}
