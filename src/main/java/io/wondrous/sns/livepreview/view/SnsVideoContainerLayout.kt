package io.wondrous.sns.livepreview.view

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.meetme.broadcast.render.getViewKey

/**
 * An ordered container for video views.
 *
 * This view sets the video view in the correct z position depending of the needed media overlay.
 */
class SnsVideoContainerLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var videoView: View? = null
    /**
     * removeView and addView in updateZOrder fire the hierarchy listener, which would call
     * updateZOrder again.
     */
    private var isReAddingSurfaceView = false // just to not get stuck in a loop

    var zOrderMediaOverlay = false
        set(value) {
            if (field != value) {
                field = value
                updateZOrder(value)
            }
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only tracks children while attached. A video view added while detached is not seen until
        // it is added again.
        setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                // A child with a view key is a video view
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
        // Drops the reference so a detached layout does not keep the video view.
        videoView = null
        super.onDetachedFromWindow()
    }

    private fun updateZOrder(mediaOverlay: Boolean) {
        // Only a SurfaceView needs to be re-added to apply the new z order
        if (isReAddingSurfaceView) return
        (videoView as? SurfaceView)?.apply {
            setZOrderOnTop(false)
            setZOrderOnTop(mediaOverlay)
            setZOrderMediaOverlay(mediaOverlay)
            isReAddingSurfaceView = true
            // Re-adding makes the SurfaceView apply the new z order. Index 0 keeps it below the
            // other children.
            removeView(this)
            addView(this, 0)
            isReAddingSurfaceView = false
        }
    }
}
