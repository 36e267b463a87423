/*
 * Hosts a generic live-preview fragment inside this FrameLayout, using a FragmentContainerView
 * with a generated id as its bottom child. The fragment's life follows the view-tree lifecycle. On
 * resume, setupPreviewFragment finds or creates the fragment in that container and attaches it. On
 * pause, a posted runnable removes it and reports Removed. Leaving the window only posts a detach,
 * so the fragment can be reattached later. The FragmentManager and fragment are held through
 * Delegates.weak().
 */
package io.wondrous.sns.livepreview.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.withStyledAttributes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commitNow
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.meetme.broadcast.util.Views
import com.meetme.util.androidx.fragment.requireFragmentManager
import com.meetme.util.kt.Delegates
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody
import io.wondrous.sns.livepreview.LivePreviewDecorationConfig
import io.wondrous.sns.livepreview.LivePreviewState
import io.wondrous.sns.livepreview.LivePreviewStateListener
import io.wondrous.sns.livepreview.data.LivePreviewInput
import io.wondrous.sns.livepreview.generic.GenericLivePreviewFragment
import io.wondrous.sns.util.extensions.safeLet
import sns.live.preview.R

/**
 * Wrapper view for [GenericLivePreviewFragment].
 */
class SnsLivePreviewHostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var previewInputData: LivePreviewInput? = null
    var previewType: String? = null
    var previewPositionInList: Int? = null
    /**
     * Read only when a new fragment is created; init replaces this value with the styled
     * attribute, falling back to flags built from these defaults.
     */
    var decorations: LivePreviewDecorationConfig = LivePreviewDecorationConfig(
        showAudioButton = true,
        showCloseButton = false,
        showConnectionErrorView = false,
        showLoadingAvatarView = true
    )
    var previewDetailedSourceInfo: SnsEventLiveViewBroadcastBody.DetailedSourceInfo? = null
    var maxVideoDurationInSec: Long = 0

    /**
     * The default listener removes this view from its parent once Removed is reported; assigning
     * another listener drops that behaviour.
     */
    var previewStateListener: LivePreviewStateListener? = LivePreviewStateListener {
        if (it is LivePreviewState.Removed) {
            Views.postRemoveFromParent(this)
        }
    }

    /**
     * If a fragment is already added when a listener is set, the listener is notified at once, so
     * a late listener is not left waiting.
     */
    var previewHostListener: PreviewHostListener? = null
        set(value) {
            field = value
            val fragment: Fragment? = this.fragment
            if (value != null && fragment != null && fragment.isAdded) {
                value.onPreviewAvailable()
            }
        }

    private val container: FragmentContainerView by lazy {
        FragmentContainerView(context).apply {
            id = View.generateViewId()
        }
    }
    private var fm: FragmentManager? by Delegates.weak()
    private var fragment: GenericLivePreviewFragment? by Delegates.weak()

    /**
     * Posted on pause; it removes the fragment and reports Removed.
     */
    private val remove: Runnable = Runnable {
        removePreviewFragment()
        previewStateListener?.onLivePreviewStateChanged(LivePreviewState.Removed)
    }

    /**
     * Detaching, rather than removing, keeps the fragment in the manager so setupPreviewFragment
     * can find it by container id and reattach it. State loss is allowed because this runs from a
     * post that may come after state is saved.
     */
    private val detach: Runnable = Runnable {
        val fm = fm
        val fragment = fragment
        if (fm != null && fragment != null) {
            fm.commitNow(allowStateLoss = true) {
                detach(fragment)
            }
        }
    }

    init {
        context.withStyledAttributes(attrs, R.styleable.SnsLivePreviewHostView) {
            // Each decoration is stored as a bit flag of the attribute value
            val defaultFlags = arrayOf(
                1 to decorations.showAudioButton,
                2 to decorations.showCloseButton,
                4 to decorations.showConnectionErrorView,
                8 to decorations.showLoadingAvatarView,
            ).fold(0) { flags, (flag, enabled) ->
                (flags and flag.inv()) or (if (enabled) flag else 0)
            }
            // With the defaults above, the flags are 1 | 8 = 9; an attribute value of 3 would show
            // only the audio and close buttons.
            val value = getInteger(
                R.styleable.SnsLivePreviewHostView_snsLivePreviewDecorations,
                defaultFlags
            )
            decorations = LivePreviewDecorationConfig(
                showAudioButton = (value and 1) != 0,
                showCloseButton = (value and 2) != 0,
                showConnectionErrorView = (value and 4) != 0,
                showLoadingAvatarView = (value and 8) != 0,
            )
        }

        if (isInEditMode) {
            setBackgroundColor(0x7FFF00FF)
        }

        // Index 0 keeps the fragment container below any children declared in the layout.
        addView(container, 0, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))
    }

    private fun setupPreviewFragment() {
        // A detach posted by an earlier window detach must not run after the fragment is set up
        // again.
        removeCallbacks(detach)
        // If the manager lookup throws, the result is null, Removed is reported and no fragment is
        // created.
        val fm = this.fm ?: runCatching {
            requireFragmentManager(this)
        }.getOrNull().also { this.fm = it }
        if (fm == null) {
            previewStateListener?.onLivePreviewStateChanged(LivePreviewState.Removed)
            return
        }
        val containerId = container.id
        // An existing fragment is reused as is, so changed decorations or inputs only take effect
        // for a newly created fragment.
        val existingFragment: Fragment? = fm.findFragmentById(containerId)
        val fragment = existingFragment ?: GenericLivePreviewFragment.createInstance(
            decorations,
            null,
            previewDetailedSourceInfo,
            maxVideoDurationInSec,
            previewType,
            previewPositionInList
        ).apply {
            // Reads the host's listener at each event, so a later replacement of
            // previewStateListener is still reached.
            this.previewStateListener = LivePreviewStateListener {
                this@SnsLivePreviewHostView.previewStateListener?.onLivePreviewStateChanged(it)
            }
            fm.commitNow {
                add(containerId, this@apply)
            }
            // The host listener is called here only for a newly created fragment.
            this@SnsLivePreviewHostView.previewHostListener?.onPreviewAvailable()
        }
        // Reattaches a fragment left detached by the detach runnable.
        if (fragment.isDetached) {
            fm.commitNow {
                attach(fragment)
            }
        }
        this.fragment = fragment as GenericLivePreviewFragment
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Adding the observer to an already resumed lifecycle brings it up to date, which triggers
        // onResume and so setupPreviewFragment.
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(lifecycleObserver)
    }

    override fun onDetachedFromWindow() {
        // In edit mode no fragment work is scheduled.
        if (!isInEditMode) {
            removeCallbacks(detach)
            post(detach)
        }
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(lifecycleObserver)
        super.onDetachedFromWindow()
    }

    private val lifecycleObserver = object: DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            setupPreviewFragment()
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            post(remove)
        }
    }

    fun removePreviewFragment() {
        safeLet(fm, fragment) { fm, fragment ->
            fm.commitNow {
                remove(fragment)
                fm.executePendingTransactions()
            }
        }
    }

    /**
     * Clearing both references makes the next setup look up the manager again and create a new
     * fragment, while this view removes itself from its parent.
     */
    fun reset() {
        removePreviewFragment()
        previewStateListener?.onLivePreviewStateChanged(LivePreviewState.Removed)
        fragment = null
        fm = null
        Views.postRemoveFromParent(this)
    }

    interface PreviewHostListener {
        fun onPreviewAvailable()
    }
}
