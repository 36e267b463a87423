/*
 * Hosts the photo settings fragment for reordering photos, in public or private mode chosen by an
 * int extra. onCreate sets up progress, the toolbar and the mode before it adds the fragment. It
 * adds the fragment only on first creation, because a restored activity already has it. A profile
 * refresh event is posted on destroy. A back press that actually finishes the activity also
 * updates the walkthrough conditions from the session's profile and primary photo.
 */
package com.rensavik.android.discover.guys.profile.edit.reorder_photos

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction

import com.rensavik.android.R
import com.rensavik.android.activity.settings.ProfileWalkthroughActivity
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.core.HornetActivity
import com.rensavik.android.discover.guys.commons.events.RefreshProfileEvent

class ReorderPublicAndPrivatePhotosActivity : HornetActivity() {
        // 131 is the public photos mode
        private val defaultMode = 131
        /**
         * Readable from outside but set only by setMode during onCreate.
         */
        var mode: Int = defaultMode
            private set

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_settings_photo)
            initProgress()
            setupActionBar()
            setMode()
            if (savedInstanceState == null) {
                val fragment = ProfilePhotoSettingsFragment_.builder().build()
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.container, fragment, "settings:photo")
                    .setTransition(FragmentTransaction.TRANSIT_NONE)
                    .commit()
            }
        }

        private fun setMode() {
            val intent = intent
            // A missing intent, missing extras or a missing key all fall back to public mode, 131.
            mode = intent?.extras?.getInt(MODE, defaultMode) ?: defaultMode
        }

        private fun setupActionBar() {
            setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
            val ab = supportActionBar
            ab?.setDisplayHomeAsUpEnabled(true)
        }

        private fun postRefreshProfilePhotos() {
            RxEventBus.post(RefreshProfileEvent())
        }

        override fun onDestroy() {
            // Posted on every destroy, whether the screen closed through back or otherwise.
            postRefreshProfilePhotos()
            super.onDestroy()
        }

        companion object {
            private const val MODE = "MODE"

            fun buildIntentForPrivatePhotos(context: Context): Intent {
                return Intent(context, ReorderPublicAndPrivatePhotosActivity::class.java)
                    .putExtra(
                        MODE,
                        550
                    )
            }

            fun buildIntentForPublicPhotos(context: Context): Intent {
                return Intent(context, ReorderPublicAndPrivatePhotosActivity::class.java)
                    .putExtra(
                        MODE,
                        131
                    )
            }

            /**
             * Carries no mode extra, so the screen opens in the default public mode.
             */
            fun buildIntent(context: Context): Intent {
                return Intent(context, ReorderPublicAndPrivatePhotosActivity::class.java)
            }

            fun startIntent(activity: Activity) {
                activity.startActivity(buildIntent(activity))
            }
        }

        override fun onBackPressed() {
            val fm = supportFragmentManager
            // With two or more back stack entries, back pops one fragment instead of leaving the
            // activity.
            if (fm.backStackEntryCount >= 2) {
                fm.popBackStack()
            } else {
                super.onBackPressed()
                // super.onBackPressed may not finish the activity, so the walkthrough update runs
                // only when it does; the session must be non-null here.
                if (isFinishing) {
                    val session = client.sessionKernel.session!!
                    ProfileWalkthroughActivity.updateConditionsToShow(
                        session.getProfile(),
                        client.sessionKernel.primaryPhoto
                    )
                }
            }
        }
    }
