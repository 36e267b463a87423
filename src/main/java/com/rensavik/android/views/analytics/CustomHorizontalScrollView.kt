/*
 * Horizontal scroller that, after each scroll, reports for every child of innerLayout whether that
 * child's horizontal midpoint lies inside the visible window. Reports go out only while isValid is
 * true. Lifecycle callbacks set isValid on resume and clear it on pause once registerLifecycle has
 * added the view as an observer. Results reach onGetChildrenVisibility as (child index, visible)
 * pairs.
 */
package com.rensavik.android.views.analytics

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import java.util.ArrayList

class CustomHorizontalScrollView : HorizontalScrollView, LifecycleObserver {
    /**
     * False until ON_RESUME or setValid(true), so scrolling reports nothing before then.
     */
    private var isValid = false

    fun isValid() = isValid

    fun setValid(valid: Boolean) {
        isValid = valid
    }

    var innerLayout: LinearLayout? = null
    var onGetChildrenVisibility: ((ArrayList<Pair<Int, Boolean>>) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Each scroll event posts the check to the main thread, so onGetChildrenVisibility runs on
        // the main thread.
        post {
            try {
                // Checked when the posted runnable runs, so a pause between the scroll and that
                // moment suppresses the report.
                if (isValid()) {
                    getChildrenVisibility()
                }
            } catch (e: NullPointerException) {
            }
        }
    }

    private fun getChildrenVisibility() {
        val visibility = ArrayList<Pair<Int, Boolean>>()
        val innerLayout = innerLayout
        if (innerLayout != null) {
            // The range is empty when there are no children, so the callback then gets an empty
            // list.
            for (i in 0..innerLayout.childCount.minus(1)) {
                val view = innerLayout.getChildAt(i)
                val middlePoint = view.width.div(2)
                visibility.add(
                    Pair(
                        i,
                        scrollX <= view.x + middlePoint && view.x + middlePoint - scrollX <= width
                    )
                )
            }
            onGetChildrenVisibility?.invoke(visibility)
        }
    }

    fun registerLifecycle(lifecycle: Lifecycle?) {
        // A null lifecycle falls back to the host activity only if it is an AppCompatActivity;
        // otherwise nothing is registered and isValid changes only through setValid.
        if (lifecycle == null) {
            (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
        } else {
            lifecycle.addObserver(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        isValid = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        isValid = false
    }
}
