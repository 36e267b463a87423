/*
 * Reports when the soft keyboard opens or closes, by comparing the window's visible frame with the
 * screen height on each global layout. addOnKeyboardChangeListener creates one
 * KeyboardChangeListener per callback, registers it on the content view's ViewTreeObserver and
 * records it in a static map keyed by the callback. removeOnKeyboardChangeListener looks it up
 * there to unregister it. Because the last open state is stored, the callback fires only when the
 * state changes.
 */
package com.meetme.util.android

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.collection.SimpleArrayMap
import androidx.core.view.ViewCompat

open class KeyboardChangeListener : ViewTreeObserver.OnGlobalLayoutListener {

    private var mOnKeyboardChangedListener: OnKeyboardChangedListener? = null
    private var mContentView: View? = null
    private var mRootView: View? = null
    /**
     * Null until the first measurable layout unless a start state was given; while it is null, the
     * first result always notifies.
     */
    private var mKeyboardIsOpen: Boolean? = null

    interface OnKeyboardChangedListener {
        fun onKeyboardChanged(isOpen: Boolean)
    }

    final override fun onGlobalLayout() {
        val isOpen = mRootView?.let {
            val rootView = it.rootView?.let { rootView ->
                rootView.takeIf { _view -> ViewCompat.isAttachedToWindow(_view) }
            } ?: return@let null

            val visibleRect = Rect()
            rootView.getWindowVisibleDisplayFrame(visibleRect)

            // An empty frame or a detached root gives no result, so the stored state stays as it
            // is and the callback is not called.
            if (visibleRect.isEmpty) {
                return@let null
            }

            // The keyboard is considered open when it covers more than a third of the screen
            val visibleHeight = visibleRect.height()
            val screenHeight = rootView.resources.displayMetrics.heightPixels
            // Example: with a 1920 px screen, 1200 px visible gives 720 > 640, so open; 1500 px
            // visible gives 420, so closed.
            screenHeight - visibleHeight > screenHeight / 3
        }
        val _isOpenNotNUll = isOpen ?: return
        val previousIsOpen = mKeyboardIsOpen
        mKeyboardIsOpen = _isOpenNotNUll
        if (_isOpenNotNUll != previousIsOpen) {
            mOnKeyboardChangedListener?.onKeyboardChanged(_isOpenNotNUll)
        }
    }

    companion object {

        private val mKeyboardChangeListeners = SimpleArrayMap<OnKeyboardChangedListener, KeyboardChangeListener>()

        @JvmStatic
        fun addOnKeyboardChangeListener(
            changedListener: OnKeyboardChangedListener?,
            contentView: View?,
            isOpen: Boolean?
        ) {
            changedListener ?: throw NullPointerException("OnKeyboardChangedListener cannot be null")
            contentView ?: throw NullPointerException("content View cannot be null")
            // Each callback may observe only one view at a time, because the map holds a single
            // listener per callback.
            if (mKeyboardChangeListeners.containsKey(changedListener)) {
                throw IllegalStateException(
                    "Listener is already observing a View, " +
                            "call KeyboardChangeListener.removeOnKeyboardChangeListener first"
                )
            }
            val listener = KeyboardChangeListener()
            listener.mOnKeyboardChangedListener = changedListener
            listener.mContentView = contentView
            listener.mRootView = contentView.rootView
                ?: throw NullPointerException("root View cannot be null")
            listener.mKeyboardIsOpen = isOpen

            contentView.viewTreeObserver.addOnGlobalLayoutListener(listener)

            mKeyboardChangeListeners.put(changedListener, listener)
        }

        @JvmStatic
        fun removeOnKeyboardChangeListener(changedListener: OnKeyboardChangedListener?) {
            changedListener?.let {
                // The map entry is dropped even when the observer is no longer alive; removing
                // from a dead ViewTreeObserver would throw IllegalStateException.
                val listener = mKeyboardChangeListeners.remove(it)
                if (listener != null) {
                    listener.mContentView?.let { view ->
                        val observer = view.viewTreeObserver
                        if (observer != null && observer.isAlive) {
                            observer.removeOnGlobalLayoutListener(listener)
                        }
                    }
                }
            }
        }
    }
}
