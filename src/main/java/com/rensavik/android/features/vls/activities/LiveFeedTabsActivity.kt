/*
 * Hosts the SNS live feed tabs fragment under a toolbar with a back arrow, and registers a
 * callback that marks the fragment visible once it resumes. From onCreate until onDestroy it
 * listens on the application event bus and closes itself when asked. Both closing routes, the
 * toolbar arrow and the bus event, go through the overridden finish. Each resume schedules a
 * delayed "loaded_vls" report through the view model.
 */
package com.rensavik.android.features.vls.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.commons.ComBusEvent
import com.rensavik.android.commons.IComEventClassObserver
import com.rensavik.android.commons.extensions.addSingleTopAndClearTop
import com.rensavik.android.commons.extensions.configureActionBarWithBackArrow
import com.rensavik.android.core.BaseActivity
import com.rensavik.android.databinding.ActivityLiveFeedTabsBinding
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.features.vls.analytics.VLSEventLogger
import com.meetme.util.android.Fragments
import io.wondrous.sns.feed2.LiveFeedTabsFragment

/**
 * Shows the live feed tabs using the fragment provided by the SNS library.
 */
class LiveFeedTabsActivity : BaseActivity() {

    private val viewModel: LiveFeedTabsViewModel by viewModels()

    companion object {}

    private lateinit var binding: ActivityLiveFeedTabsBinding

    /**
     * Closes this screen on CloseScreensBefore and ignores every other event.
     */
    private val commBusObserver: IComEventClassObserver = { packet ->
        when (packet) {
            ComBusEvent.CloseScreensBefore -> {
                finish()
            }
            else -> Unit
        }
    }

    /**
     * If this activity is the only one in its task, closing it would leave the app, so the home
     * screen is started first.
     */
    override fun finish() {
        // With nothing behind this screen, open the home activity before closing
        if (isTaskRoot) {
            startActivity(Intent(this, HomeActivity::class.java).addSingleTopAndClearTop())
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the removal in onDestroy, so the bus does not keep calling a destroyed
        // activity.
        HornetApplication.add(commBusObserver)
        binding = ActivityLiveFeedTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After recreation the fragment manager restores the fragment under this tag, so looking
        // it up first avoids adding a second copy.
        val fragment = supportFragmentManager.findFragmentByTag("sns.feed")
            ?: LiveFeedTabsFragment().also {
                Fragments.commit(
                    supportFragmentManager
                        .beginTransaction()
                        .add(R.id.content, it, "sns.feed")
                )
            }
        val f = fragment as LiveFeedTabsFragment
        val actionBar = configureActionBarWithBackArrow()
        actionBar?.title = getString(R.string.live_streams)
        findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            finish()
        }

        // A missing extra defaults to false, so the event is logged only when the caller set it to
        // true.
        intent?.getBooleanExtra("loaded_vls", false)?.takeIf { it }?.let {
            VLSEventLogger.deepLinkVlsLoaded()
        }

        // Passing false limits the callback to this manager's own fragments, not their child
        // fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            LiveFragmentVisibilityLifecycleCallbacks(), false
        )
    }

    override fun onDestroy() {
        HornetApplication.remove(commBusObserver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // With a null progressBar nothing is posted. Every resume queues another call, so each
        // return to the screen can report once more.
        binding.progressBar?.postDelayed({
            viewModel.postLoadedVlsEvent()
        }, 5000)
    }
}
