/*
 * Provides views with no reuse. Each getView creates a new surface from the producer and adds the
 * release callbacks. Each releaseView removes the view from its parent and destroys its surface.
 * invalidatePreparedState and destroy only log, because there is no state to reset.
 */
package com.meetme.broadcast.render

import android.view.View

import com.meetme.broadcast.BroadcastUtils
import com.meetme.broadcast.BroadcastUtils.logD
import com.meetme.util.android.Views

class DefaultRenderViewProvider(private val producer: RenderViewFactory<View>) : RenderViewProvider {
    override fun invalidatePreparedState() {
        logD(TAG, "invalidatePreparedState()")
    }

    override fun destroy() {
        logD(TAG, "destroy()")
    }

    override fun getView(key: ViewKey): View {
        return producer.create(key).withRelease()
    }

    override fun releaseView(view: View) {
        logD(TAG, "Destroying surface view $view")
        Views.removeFromParent(view)
        BroadcastUtils.destroySurfaceView(view)
    }

    companion object {
        private const val TAG = "DefaultRenderViewProvider"
    }
}
