/*
 * Hosts the public gallery fragment found in the layout. It copies the "ProfileId" and
 * "preventScreenshot" intent extras into that fragment. The screenshot setting is applied through
 * `configureScreenshot` at creation and again on every resume. The toolbar up arrow navigates up
 * or back.
 */
package com.rensavik.android.features.profile.gallery

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.configureActionBarWithBackArrow
import com.rensavik.android.core.HornetActivity
import com.rensavik.android.core.KotlinHornetActivity
import com.rensavik.commons.extensions.configureScreenshot

class ProfileGalleryActivity : KotlinHornetActivity() {
    var preventScreenshot = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_gallery)
        // Falls back to false when extras or the key are missing.
        preventScreenshot = intent.extras?.getBoolean("preventScreenshot", false) ?: false

        val fragment = supportFragmentManager.findFragmentById(R.id.gallery)
        if (fragment is ProfileGalleryFragment) {
            // Falls back to 0 when extras are missing; `getLong` also returns 0 for a missing key.
            val profileId = intent.extras?.getLong("ProfileId") ?: 0L
            fragment.memberId = profileId
        }

        val galleryFragment = supportFragmentManager.findFragmentById(R.id.gallery)
        if (galleryFragment is ProfileGalleryFragment) {
            // Setting the fragment's flag lets the fragment's own `onResume` apply the same
            // screenshot setting.
            galleryFragment.preventScreenshot = preventScreenshot
            galleryFragment.activity?.let {
                configureScreenshot(it, galleryFragment.preventScreenshot)
            }

        }
        configureActionBarWithBackArrow().let {
            it?.title = getString(R.string.profile_gallery)
        }

        SimpleDi.toastShort("disable = $preventScreenshot")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The result of `super` is still returned after the up navigation.
                HornetActivity.navigateUpOrBack(this, null)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the flag each time the activity resumes, not only at creation.
        configureScreenshot(this, preventScreenshot)
    }

    companion object
}
