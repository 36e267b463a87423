/*
 * Hosts a profile gallery fragment for the member whose id is held in `id`, under a toolbar with
 * an up arrow. `afterViews` hands the id to the fragment, skipping this if `gallery` is null. It
 * then installs the toolbar as the action bar and sets the toolbar's title from resources.
 */
package com.rensavik.android.activity

import android.view.MenuItem

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import com.rensavik.android.R
import com.rensavik.android.core.HornetActivity
import com.rensavik.android.core.KotlinHornetActivity
import com.rensavik.android.fragments.profiles.ProfileGalleryFragment

open class ProfileGalleryActivity : KotlinHornetActivity() {

    lateinit var toolbar: Toolbar

    @JvmField
    var gallery: ProfileGalleryFragment? = null

    lateinit var id: java.lang.Long


    fun afterInject() {

    }

    private fun setupActionBar() {
        (supportActionBar as? ActionBar)?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    fun afterViews() {
        gallery?.setTargetMember(id.toLong())
        setSupportActionBar(toolbar)
        setupActionBar()
        toolbar.title = getString(R.string.profile_gallery)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // After the up-or-back navigation the item still goes to super, and super's result is
        // returned.
        if (item.itemId == android.R.id.home) {
            HornetActivity.navigateUpOrBack(this, null)
        }
        return super.onOptionsItemSelected(item)
    }
}
