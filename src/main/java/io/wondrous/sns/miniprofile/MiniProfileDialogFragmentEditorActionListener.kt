/*
 * Sends the typed message when the keyboard's send action is pressed in the fragment's text field.
 */
package io.wondrous.sns.miniprofile

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal class MiniProfileDialogFragmentEditorActionListener(private val fragment: MiniProfileDialogFragment) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the send action; false leaves every other action to the default
        // handling.
        return if (EditorInfo.IME_ACTION_SEND == actionId) {
            fragment.onSendMessage()
            true
        } else {
            false
        }
    }
}
