/*
 * Inflates the timeline page layout into this FrameLayout and gives its RecyclerView a
 * GuyProfileAdapter built with 20. With JvmOverloads, both XML inflation and code can construct
 * it.
 */
package com.rensavik.android.discover.guys.profile

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.R

class GuyProfileTimelineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        inflate(context, R.layout.layout_profile_page_timeline, this)
        // The layout must contain a RecyclerView with id recyclerView, or this fails at
        // construction.
        findViewById<RecyclerView>(R.id.recyclerView).adapter = GuyProfileAdapter(20)
    }

}
