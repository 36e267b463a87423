package com.meetme.broadcast.render

import android.view.View

/** Generator useful for producing SurfaceView-like objects for connecting to agora video feeds */
interface RenderViewFactory<V : View> {
    /**
     * Provides a new view representing a surface
     */
    fun create(key: ViewKey): InternalSurfaceView
}
