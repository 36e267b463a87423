/*
 * Hosts a single live preview fragment as the only item of a fragment-backed recycler adapter, and
 * reports whether live preview is enabled. When attached to a RecyclerView, it observes the
 * application's preview config for the parent's view lifecycle and passes each resulting state to
 * both the optional listener and the enabled callback. Once the fragment's view is placed in its
 * container, the fragment's controller is cached. The parent's pause handler and window detach
 * then use it to leave the current channel. The parent lifecycle observer is added on attach and
 * removed on detach.
 */
package io.wondrous.sns.livepreview.adapter

import android.view.View
import android.widget.FrameLayout

import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.StatefulAdapter

import com.meetme.util.android.recyclerview.fragment.RecyclerFragmentAdapter
import com.meetme.util.android.recyclerview.fragment.RecyclerFragmentViewHolder
import com.meetme.util.androidx.lifecycle.LiveDataUtils

import io.wondrous.sns.livepreview.LivePreviewDecorationConfig
import io.wondrous.sns.livepreview.LivePreviewState
import io.wondrous.sns.livepreview.LivePreviewStateListener
import io.wondrous.sns.livepreview.common.LivePreviewConfigProvider
import io.wondrous.sns.livepreview.generic.GenericLivePreviewController
import io.wondrous.sns.livepreview.generic.GenericLivePreviewFragment

class LivePreviewRecyclerAdapter(
    parent: Fragment,
    private val decorationConfig: LivePreviewDecorationConfig = LivePreviewDecorationConfig(),
    @StyleRes private val customContainerStyle: Int? = null,
    private val previewListener: LivePreviewStateListener? = null,
    val onLivePreviewEnabledStatus: (enabled: Boolean) -> Unit
) : RecyclerFragmentAdapter(parent), StatefulAdapter {

    private val parent: Fragment

    private val provider: LivePreviewConfigProvider by lazy {
        // The application object must implement LivePreviewConfigProvider or this cast throws;
        // being lazy, it first runs on attach, so the parent must have a context by then.
        parent.requireContext().applicationContext as LivePreviewConfigProvider
    }

    /**
     * Stays null until addViewToContainer finds the fragment, so the channel-leaving calls do
     * nothing before that.
     */
    private var controller: GenericLivePreviewController? = null

    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPagePause() {
            controller?.fragment?.leaveCurrentChannel()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onPageResume() {
            controller?.fragment?.previewViewModel
        }
    }

    init {
        this.parent = parent
    }

    public override fun createFragment(position: Int): Fragment {
        // The position is ignored, so every call builds a new fragment with the same decoration
        // and container style.
        return GenericLivePreviewFragment.Companion.createInstance(decorationConfig, customContainerStyle, null, null, null, null)
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        LiveDataUtils.observe(
            provider.config, parent.getViewLifecycleOwner(),
            { livePreviewConfig ->
                var state = LivePreviewState.LIVE_PREVIEW_DISABLED
                // A null config counts as disabled, the same as one whose isEnabled is false.
                if (livePreviewConfig != null && livePreviewConfig.isEnabled) {
                    state = LivePreviewState.LIVE_PREVIEW_ENABLED
                }
                previewListener?.onLivePreviewStateChanged(state)
                onLivePreviewEnabledStatus.invoke(state == LivePreviewState.LIVE_PREVIEW_ENABLED)
            })
        parent.getLifecycle().addObserver(lifecycleObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        parent.getLifecycle().removeObserver(lifecycleObserver)
    }

    override fun onViewAttachedToWindow(holder: RecyclerFragmentViewHolder) {
        placeFragmentInViewHolder(holder)
        gcFragments()
    }

    override fun addViewToContainer(
        v: View,
        container: FrameLayout
    ) {
        super.addViewToContainer(v, container)
        // Reads the fragment stored under key 0, which matches the adapter's single item; the cast
        // assumes it was made by createFragment.
        val fragment = mFragments.get(0)
        if (fragment != null) {
            val previewFragment =
                fragment as GenericLivePreviewFragment
            controller =
                previewFragment.previewController
            previewFragment.previewStateListener = previewListener
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerFragmentViewHolder) {
        // Leaves the channel before the superclass handles the detach.
        controller?.fragment?.leaveCurrentChannel()
        super.onViewDetachedFromWindow(holder)
    }
}
