/*
 * A vertical LinearLayout with no children or binding of its own, whose two constructors set it to
 * full parent width and content height.
 */
package com.rensavik.android.views.nativeads

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class NativeMopubAdView: LinearLayout {
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
