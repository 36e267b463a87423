/*
 * Pins a nag card above a RecyclerView through HeaderItemDecoration, sized by a dimension
 * resource, and turns taps on it into callbacks. The constructor registers a touch listener on the
 * list. inflateHeaderView caches the close button, arrow and message views, and bindHeader shows
 * either the close button or the arrow and sets the message from the callback. On finger-up, the
 * listener tests the close button first and then the whole header, both shifted by the header's
 * current translation. It consumes the event when either one is hit.
 */
package io.wondrous.sns.ui

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.HeaderItemDecoration
import sns.core.R

class FavoriteNagHeaderItemDecoration(
        private val callback: NagCardCallback,
        val recyclerView: RecyclerView,
        private val isCloseButtonEnabled: Boolean
) : HeaderItemDecoration(
        recyclerView.resources.getDimensionPixelSize(R.dimen.sns_follower_nag_card_header_height),
        false,
        callback,
        R.layout.sns_notifications_nag,
        R.id.sns_nag_header
) {

    companion object

    /**
     * Supplies the header text and receives the dismiss and whole-card taps.
     */
    interface NagCardCallback : HeaderItemDecoration.HeaderCallback {
        val sectionMessage: String
        fun onDismissed()
        fun onViewClicked()
    }

    /**
     * Null until inflateHeaderView runs; a finger-up with the close button enabled before then
     * throws in requireNotNull.
     */
    private var closeButton: View? = null
    private var arrowIcon: View? = null
    private var nagMessage: TextView? = null
    val onItemTouchListener: RecyclerView.OnItemTouchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Only finger-up is checked, so downs and moves pass through and the list still
            // scrolls.
            if (e.action == MotionEvent.ACTION_UP) {
                if (isCloseButtonEnabled) {
                    val x = e.x.toInt()
                    val y = e.y.toInt()
                    val closeButtonBounds = Rect()
                    requireNotNull(closeButton).getGlobalVisibleRect(closeButtonBounds)
                    // The header is drawn shifted by mHeaderTranslationY, so the hit area moves
                    // with it.
                    closeButtonBounds.offset(0, mHeaderTranslationY.toInt())
                    // Inclusive on all four edges, unlike Rect.contains, so a tap exactly on the
                    // bottom or right edge still dismisses.
                    if (y >= closeButtonBounds.top && y <= closeButtonBounds.bottom && x >= closeButtonBounds.left && x <= closeButtonBounds.right) {
                        callback.onDismissed()
                        return true
                    }
                }

                // Prioritize close button first, otherwise just trigger the entire view click
                val globalVisibleRect = Rect()
                mHeaderView.getGlobalVisibleRect(globalVisibleRect)
                globalVisibleRect.offset(0, mHeaderTranslationY.toInt())
                // Rect.contains excludes the right and bottom edges.
                if (globalVisibleRect.contains(e.x.toInt(), e.y.toInt())) {
                    callback.onViewClicked()
                    return true
                }
            }
            // Returning false leaves the event to the RecyclerView and its items.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    init {
        // onItemTouchListener is declared above this block, so it is already set when registered
        // here; it stays public so callers can remove it.
        recyclerView.addOnItemTouchListener(onItemTouchListener)
    }

    override fun bindHeader(title: CharSequence, child: View, headerView: View, view: RecyclerView) {
        super.bindHeader(title, child, headerView, view)
        // The close button and the arrow are never shown together.
        closeButton?.visibility = if (isCloseButtonEnabled) View.VISIBLE else View.GONE
        arrowIcon?.visibility = if (isCloseButtonEnabled) View.GONE else View.VISIBLE
        nagMessage?.text = callback.sectionMessage
    }

    override fun inflateHeaderView(parent: RecyclerView): View {
        // Caches the child views once the base class has inflated the header, for bindHeader and
        // the touch test.
        return super.inflateHeaderView(parent).also {
            closeButton = it.findViewById(R.id.sns_nag_close)
            arrowIcon = it.findViewById(R.id.sns_nag_arrow_icon)
            nagMessage = it.findViewById(R.id.sns_nag_message)
        }
    }
}
