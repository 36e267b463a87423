/*
 * Activity that loads the private-access navigation graph into its content fragment and switches
 * screenshot settings as it gains and loses focus.
 */
package com.rensavik.android.features.manage_private_access

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.rensavik.android.R
import com.rensavik.android.core.BaseActivity
import com.rensavik.commons.extensions.disableScreenshot
import com.rensavik.commons.extensions.enableScreenshot

class ManagePrivateGalleriesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.manage_private_galleries_activity)

        val host =
            supportFragmentManager.findFragmentById(R.id.content) as NavHostFragment
        // The graph gets an empty argument bundle; the cast throws if the content fragment is not
        // a NavHostFragment.
        host.navController.setGraph(R.navigation.nav_graph_private_access, Bundle())
    }

    override fun onPause() {
        super.onPause()
        enableScreenshot(this)
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so screenshots are disabled only between resume and pause.
        disableScreenshot(this)
    }

    companion object
}
