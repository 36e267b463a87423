/*
 * Hosts the private gallery fragment for the member whose id is held in `id`, under a toolbar with
 * an up arrow. `afterViews` passes the id to the fragment, installs the toolbar as the action bar
 * and sets the title from resources.
 */
package com.rensavik.android.activity

import android.view.MenuItem

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import com.rensavik.android.R
import com.rensavik.android.core.HornetActivity
import com.rensavik.android.core.KotlinHornetActivity
import com.rensavik.android.fragments.profiles.ProfilePrivateGalleryFragment

open class ProfilePrivateGalleryActivity : KotlinHornetActivity() {

    lateinit var toolbar: Toolbar

    lateinit var gallery: ProfilePrivateGalleryFragment

    lateinit var id: java.lang.Long


    private fun setupActionBar() {
        (supportActionBar as? ActionBar)?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    fun afterViews() {
        // Unlike the public gallery, `gallery` is lateinit here, so this throws if it was never
        // assigned.
        gallery.setTargetMember(id.toLong())
        setSupportActionBar(toolbar)
        setupActionBar()
        toolbar.setTitle(R.string.profile_private_gallery_title)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            HornetActivity.navigateUpOrBack(this, null)
        }
        return super.onOptionsItemSelected(item)
    }
}
