/*
 * FrameLayout that inflates view_hornet_loader into itself and keeps its four layered views so
 * animation code, such as AnimateCenterListener, can change them.
 */
package com.rensavik.android.views.loaders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.rensavik.android.R

class HornetLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var outter: View
    lateinit var inner: View
    lateinit var middle: View
    lateinit var centerOff: View

    init {
        // Passing this as root attaches the layout and returns this, so these lookups search the
        // loader's own children and fill every lateinit field during construction.
        inflate(getContext(), R.layout.view_hornet_loader, this).apply {
            centerOff = findViewById(R.id.centerOff)
            middle = findViewById(R.id.middle)
            inner = findViewById(R.id.inner)
            outter = findViewById(R.id.outter)
        }
    }
}
