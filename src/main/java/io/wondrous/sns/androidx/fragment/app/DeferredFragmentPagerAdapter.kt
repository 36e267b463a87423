/*
 * A fragment pager that holds back most pages at first. During the initial populate it caps the
 * count and shifts positions by initialItem, so the requested page is built first. startUpdate
 * registers an attach listener. Once that fragment attaches and its lifecycle reaches
 * deferUntilState, the initial phase ends and the adapter refreshes to expose realCount pages.
 */
package io.wondrous.sns.androidx.fragment.app

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.math.min

abstract class DeferredFragmentPagerAdapter @JvmOverloads constructor(
    private val manager: FragmentManager,
    private val initialItem: Int,
    private val initialMaxPages: Int = 1,
    private val deferUntilState: Lifecycle.State = Lifecycle.State.RESUMED
) : FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Reacts only to the fragment recorded by instantiateItem, and clears it so the lifecycle
     * observer is added once.
     */
    private val fmListener = FragmentOnAttachListener { _, f ->
        if (f === waitingForFragment) {
            waitingForFragment = null
            f.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    val state = source.lifecycle.currentState
                    if (state == deferUntilState) {
                        // The initial page is ready, so the remaining pages can now be populated
                        isInitialPopulate = false
                        notifyDataSetChanged()
                        source.lifecycle.removeObserver(this)
                    }
                }
            })
        }
    }

    private var waitingForFragment: Any? = null
    private var isInitialPopulate = true

    override fun getCount(): Int = if (isInitialPopulate) min(initialMaxPages, realCount) else realCount

    abstract val realCount: Int

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Example: with initialItem 3, position 0 builds item 3 while deferred, and afterwards
        // positions map directly.
        val offset = if (isInitialPopulate && initialItem >= 0) initialItem else 0
        val item = super.instantiateItem(container, position + offset)
        if (isInitialPopulate) {
            // Wait for this fragment before populating the remaining pages
            waitingForFragment = item
        }
        return item
    }

    override fun startUpdate(container: ViewGroup) {
        super.startUpdate(container)
        // Removing first keeps at most one registration across repeated updates, and the listener
        // is added again only during the initial phase.
        manager.removeFragmentOnAttachListener(fmListener)
        if (isInitialPopulate) {
            manager.addFragmentOnAttachListener(fmListener)
        }
    }
}
