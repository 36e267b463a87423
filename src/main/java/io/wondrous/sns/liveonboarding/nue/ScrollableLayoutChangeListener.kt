/*
 * Waits for a layout pass after which the view can scroll further down. It then detaches the
 * listener held in the shared reference from the scroll view and runs the callback.
 */
package io.wondrous.sns.liveonboarding.nue

import android.view.View
import androidx.core.widget.NestedScrollView
import kotlin.jvm.internal.Ref

class ScrollableLayoutChangeListener(private val scrollView: NestedScrollView,
                                     private val listener: Ref.ObjectRef<View.OnLayoutChangeListener?>,
                                     private val block: () -> Unit)
    : View.OnLayoutChangeListener {
    /**
     * A positive direction asks canScrollVertically about scrolling down.
     */
    private val direction = 1
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // While the content fits the viewport, nothing happens and the listener stays attached.
        if (view.canScrollVertically(direction)) {
            // The shared reference must be filled before the first scrollable layout, or this
            // throws.
            val element = listener.element
                ?: throw UninitializedPropertyAccessException("lateinit property listener has not been initialized")
            // Detaching first stops later layouts from running block again, provided the reference
            // holds this listener.
            scrollView.removeOnLayoutChangeListener(element)
            block.invoke()
        }
    }
}
