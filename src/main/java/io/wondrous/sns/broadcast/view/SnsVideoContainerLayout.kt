/*
 * Holds a video view and applies its z-order flags. It can also overlay a frame drawable. While
 * attached, a hierarchy listener tracks any added child that has a view key and applies the
 * current zOrderMediaOverlay to it. Changing that flag, or adding a new video child, removes the
 * SurfaceView and adds it back at the bottom so the flags take effect.
 */
package io.wondrous.sns.broadcast.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.meetme.broadcast.render.getViewKey
import sns.core.R

open class SnsVideoContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * videoFrameView is null when no snsVideoFrame drawable is given, so only the field is stored.
     */
    var videoFrameAlpha: Float = 0F
        set(value) {
            field = value
            videoFrameView?.alpha = value
        }

    private val videoFrameDrawable: Drawable?

    private var videoFrameView: View? = null

    private var videoView: View? = null

    /**
     * Guards against re-entry, because removeView and addView in updateZOrder fire the hierarchy
     * listener, which would call updateZOrder again.
     */
    private var isReAddingSurfaceView: Boolean = false

    var zOrderMediaOverlay: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                updateZOrder(value)
            }
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SnsVideoContainerLayout).run {
            videoFrameDrawable = getDrawable(R.styleable.SnsVideoContainerLayout_snsVideoFrame)
            recycle()
        }
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                // Only a child with a view key counts as the video view, and a later one replaces
                // the earlier.
                if (child.getViewKey() != null) {
                    videoView = child
                    updateZOrder(zOrderMediaOverlay)
                }
            }

            override fun onChildViewRemoved(parent: View, child: View) {
                if (child == videoView) {
                    videoView = null
                }
            }
        })
    }

    override fun onDetachedFromWindow() {
        setOnHierarchyChangeListener(null)
        // Drops the reference so a detached container does not keep the old video view.
        videoView = null
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The frame view is added after the inflated children, so it sits above them, and the null
        // check ensures it is added only once.
        if (videoFrameView == null && videoFrameDrawable != null) {
            videoFrameView = View(context).also {
                it.id = ViewCompat.generateViewId()
                it.background = videoFrameDrawable
                addView(it)
            }
        }
    }

    private fun updateZOrder(z: Boolean) {
        if (!isReAddingSurfaceView) {
            // VideoView can contain other view types, only SurfaceView has zOrder flags
            val videoView = videoView as? SurfaceView ?: return
            // Clearing the flag first means a false value fully resets the earlier on-top setting.
            videoView.setZOrderOnTop(false)
            videoView.setZOrderOnTop(z)
            videoView.setZOrderMediaOverlay(z)
            isReAddingSurfaceView = true
            // Detaching and re-adding the SurfaceView applies the new flags, and index 0 places it
            // beneath the other children.
            removeView(videoView)
            addView(videoView, 0)
            isReAddingSurfaceView = false
        }
    }
}
