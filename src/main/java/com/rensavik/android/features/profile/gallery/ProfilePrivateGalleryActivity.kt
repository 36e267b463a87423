/*
 * Hosts the private gallery fragment found in the layout. It passes the "ProfileId" extra to that
 * fragment as `memberId` and sets the private gallery title. The toolbar up arrow navigates up or
 * back.
 */
package com.rensavik.android.features.profile.gallery

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.configureActionBarWithBackArrow
import com.rensavik.android.core.HornetActivity
import com.rensavik.android.core.KotlinHornetActivity

class ProfilePrivateGalleryActivity : KotlinHornetActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_private_gallery)

        intent.extras?.let { args ->
            val profileId = args.getLong("ProfileId")
            (supportFragmentManager.findFragmentById(R.id.gallery) as? ProfilePrivateGalleryFragment)?.memberId = profileId
        }

        configureActionBarWithBackArrow().let {
            it?.title = getString(R.string.profile_private_gallery_title)
        }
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

    companion object
}
