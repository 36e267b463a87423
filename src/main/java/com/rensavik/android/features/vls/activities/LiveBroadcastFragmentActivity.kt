/*
 * Hosts the live broadcast fragment and forwards activity-level events to it: new intents go to
 * its helper, and dialog dismissals and permission results go to the fragment. The fragment
 * reference is set both by an attach listener and in onCreate, which finds the fragment by tag or
 * adds it. Finishing while this is the task root opens home, and every pause clears the shared
 * live flag.
 */
package com.rensavik.android.features.vls.activities

import android.content.Intent
import android.os.Bundle

import com.rensavik.android.analytics.Referrer
import com.rensavik.android.commons.extensions.addSingleTopAndClearTop
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.core.BaseActivity
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.features.vls.VLSCache
import com.rensavik.android.features.vls.analytics.VLSEventLogger
import com.rensavik.android.product.honey.HoneyHomeContract
import com.meetme.util.android.DialogDismissListener
import com.meetme.util.android.Fragments

import io.wondrous.sns.BroadcastCallbackProvider
import io.wondrous.sns.LiveBroadcastActivityHelper
import io.wondrous.sns.LiveBroadcastFragment

/**
 * Activity housing [LiveBroadcastFragment].
 */
class LiveBroadcastFragmentActivity : BaseActivity(), BroadcastCallbackProvider,
    DialogDismissListener,
    HoneyHomeContract.HoneyHomeView {

    /**
     * This is null until the fragment attaches or onCreate runs, and every forwarder below allows
     * for null.
     */
    private var liveFragment: LiveBroadcastFragment? = null

    init {
        // The listener is registered at construction, so it is in place before any fragment
        // attaches.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is LiveBroadcastFragment) {
                liveFragment = fragment
            }
        }
    }

    companion object {
        // Guards setting up and handing back the live fragment
        private val lock = Object()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        synchronized(lock) {

            // Looking the fragment up by tag first keeps it to one after recreation; a new one is
            // added only when none exists.
            var instance =
                supportFragmentManager.findFragmentByTag("sns.liveBroadcast")
            if (instance == null) {
                instance = LiveBroadcastFragment()
                Fragments.commit(
                    supportFragmentManager.beginTransaction()
                        .add(android.R.id.content, instance, "sns.liveBroadcast")
                )
            }
            // Either branch leaves a fragment here, so the cast fails only if some other kind of
            // fragment holds that tag.
            this.liveFragment = instance as LiveBroadcastFragment
        }
        intent?.let {
            // Only launches carrying this extra log the deep-link load event.
            if (it.getBooleanExtra("loaded_vls", false)) {
                VLSEventLogger.deepLinkVlsLoaded()
            }
        }
    }

    override fun finish() {
        // When no other activity is below this one in the task, home is started before finishing.
        if (isTaskRoot) {
            startActivity(Intent(this, HomeActivity::class.java).addSingleTopAndClearTop())
        }
        super.finish()
    }


    override fun buildReferrer(): Referrer {
        return Referrer("vls")
    }

    override fun getBroadcastCallback(): LiveBroadcastActivityHelper? {
        val fragment = this.liveFragment
        return fragment?.helper
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent lets later getIntent calls return it.
        setIntent(intent)
        synchronized(lock) {
            this.liveFragment?.let {
                // This comparison keeps the same intent from being handed to the helper twice.
                if (intent != it.lastIntent) {
                    it.lastIntent = intent
                    it.helper.onNewIntent(intent)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        debug("vls> isLive = false", VLSCache)
        VLSCache.isLive = false
    }

    override fun onDialogFragmentDismissed(requestCode: Int, resultCode: Int, data: Intent?) {
        // Dialog results go to the fragment and are dropped if none is set.
        this.liveFragment?.onDialogFragmentDismissed(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // The fragment sees the result before the activity's own handling runs.
        this.liveFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
