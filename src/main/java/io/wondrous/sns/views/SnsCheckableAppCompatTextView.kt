/*
 * Text view that keeps a checked flag and exposes it through both the Checkable interface and the
 * drawable state. setChecked and toggle store the flag and call refreshDrawableState. That makes
 * the framework call onCreateDrawableState again, which merges in state_checked so that selectors
 * can react to it.
 */
package io.wondrous.sns.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatTextView

/**
 * AppCompatTextView that implements Checkable and reflects its checked state
 * in the drawable state (android:state_checked).
 */
class SnsCheckableAppCompatTextView : AppCompatTextView, Checkable {

    companion object {
        private val CHECKED_STATE = intArrayOf(android.R.attr.state_checked)
    }

    private var checkedState = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun isChecked(): Boolean {
        return checkedState
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so that mergeDrawableStates has room for the checked state.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checkedState) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        checkedState = checked
        refreshDrawableState()
    }

    override fun toggle() {
        setChecked(!checkedState)
    }
}
