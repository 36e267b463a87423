/*
 * Inflates the progress_view layout into a HornetProgress once and assigns its child views to
 * progress, text, icon and content. The constructor registers this view as a listener on its own
 * private notifier, and onFinishInflate inflates the layout and fires that notifier, which calls
 * onViewChanged to do the lookups.
 */
package com.rensavik.android.views

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.rensavik.android.R
import org.androidannotations.api.view.HasViews
import org.androidannotations.api.view.OnViewChangedListener
import org.androidannotations.api.view.OnViewChangedNotifier

class HornetProgress_ : HornetProgress, HasViews, OnViewChangedListener {
    private var alreadyInflated_ = false

    private val onViewChangedNotifier_ = OnViewChangedNotifier()

    constructor(context: Context) : super(context) {
        init_()
    }

    private fun init_() {
        // The private notifier is swapped in only while registering and the previous one is
        // restored afterwards, so this listener is tied to this instance's notifier alone.
        val contextNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_)
        OnViewChangedNotifier.registerOnViewChangedListener(this)
        OnViewChangedNotifier.replaceNotifier(contextNotifier)
    }

    public override fun onFinishInflate() {
        // The flag keeps a repeated onFinishInflate call from inflating the layout a second time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true
            View.inflate(context, R.layout.progress_view, this)
            onViewChangedNotifier_.notifyViewChanged(this)
        }
        super.onFinishInflate()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : View> internalFindViewById(id: Int): T = findViewById<View>(id) as T

    override fun onViewChanged(hasViews: HasViews) {
        // The casts are to nullable types, so a null lookup result is assigned instead of
        // throwing.
        progress = hasViews.internalFindViewById(R.id.progress) as ProgressBar?
        text = hasViews.internalFindViewById(R.id.text) as TextView?
        icon = hasViews.internalFindViewById(R.id.icon) as ImageView?
        content = hasViews.internalFindViewById(R.id.content) as LinearLayout?
    }

    companion object {
        @JvmStatic
        fun build(context: Context): HornetProgress {
            val instance = HornetProgress_(context)
            instance.onFinishInflate()
            return instance
        }
    }
}
