/*
 * Handles the keyboard action key for five different screens, with classId picking which fragment
 * type the stored fragment is cast to. The branches cover sending a conversation message,
 * geocoding a map search, submitting email login or sign-up, and posting or editing a video
 * comment. The Boolean result tells the TextView whether the action was consumed.
 */
package io.wondrous.sns.conversation

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.rensavik.android.discover.guys.search.ExploreMapFragment
import com.rensavik.android.features.login_email.NewEmailLoginFragment
import com.rensavik.android.features.signup_email.NewEmailSignUpFragment
import com.rensavik.android.user_video.comments.UserVideoCommentsBottomSheet
import com.rensavik.android.utils.KeyboardUtil

class ConversationInputFragmentLambda19(
    private val fragment: Fragment,
    private val classId: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Each branch casts fragment to the type its classId expects, so a fragment of another
        // type throws ClassCastException.
        when (classId) {
            // Only SEND or DONE calls sendMessage and returns true, while any other actionId
            // returns false so the TextView's default handling still runs.
            0 -> {
                (fragment as ConversationInputFragment)
                    .let { fragmentGiftMenu ->
                        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                            fragmentGiftMenu.viewModel.sendMessage()
                            return true
                        }
                    }
                return false
            }
            // Every actionId geocodes the typed location name and consumes the event, with no
            // check on the action or key event.
            1 -> {
                (fragment as ExploreMapFragment).presenter.geocodeLocationNameToLocation()
                return true
            }
            // The event is null for soft-keyboard actions, and for hardware keys only ACTION_DOWN
            // acts, so the matching ACTION_UP is ignored rather than starting a second login.
            2 -> {
                (fragment as NewEmailLoginFragment).let { fragmentGiftMenu ->
                    return if (actionId == EditorInfo.IME_ACTION_DONE && (event == null || event.action == KeyEvent.ACTION_DOWN)) {
                        // The keyboard is hidden first. If presenter is null nothing is submitted,
                        // yet true is still returned.
                        KeyboardUtil.hideKeyboard(fragmentGiftMenu.activity)
                        fragmentGiftMenu.presenter?.onLoginClicked()
                        true
                    } else false
                }
            }
            // This is the same DONE and key-down handling as the login branch, applied to the
            // sign-up fragment, and it also calls onLoginClicked.
            3 -> {
                (fragment as NewEmailSignUpFragment).let { fragmentGiftMenu ->
                    return if (actionId == EditorInfo.IME_ACTION_DONE && (event == null || event.action == KeyEvent.ACTION_DOWN)) {
                        KeyboardUtil.hideKeyboard(fragmentGiftMenu.activity)
                        fragmentGiftMenu.presenter?.onLoginClicked()
                        true
                    } else {
                        false
                    }
                }
            }
            else -> {
                (fragment as UserVideoCommentsBottomSheet).let { fragmentGiftMenu ->
                    v!!
                    // DONE and SEND are both accepted here, with the same null-event or key-down
                    // rule as the login branches.
                    return if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND)
                        && (event == null || event.action == KeyEvent.ACTION_DOWN)
                    ) {
                        val commentText = fragmentGiftMenu.getCommentEditorText()
                        // A non-null editingComment means the editor holds an existing comment.
                        // Changed, non-blank text goes to editComment with that comment's id,
                        // while unchanged or blank text only cancels the edit.
                        if (fragmentGiftMenu.editingComment != null) {
                            // Editing comment
                            if (!commentText.isBlank()) {
                                // Edit comment with text
                                if (fragmentGiftMenu.editingComment!!.body != commentText) {
                                    fragmentGiftMenu.userVideoCommentsController?.editComment(
                                        fragmentGiftMenu.editingComment!!.id,
                                        commentText
                                    )
                                } else {
                                    // User made no change to comment text, close the editor
                                    fragmentGiftMenu.cancelEditComment()
                                }
                            } else {
                                // Comment is empty, close editor
                                fragmentGiftMenu.cancelEditComment()
                            }
                            // Edit mode and the editor text are cleared after every edit attempt,
                            // whether the edit was sent or cancelled.
                            fragmentGiftMenu.editingComment = null
                            fragmentGiftMenu.commentEditorTextView?.setText("")
                        } else {
                            // New comment
                            // Post comment if not empty
                            if (!commentText.isBlank()) {
                                // Blank text is neither posted nor cleared, so any whitespace
                                // stays in the editor.
                                fragmentGiftMenu.userVideoCommentsController?.postTextComment(
                                    fragmentGiftMenu.commentEditorTextView?.text.toString()
                                )
                                fragmentGiftMenu.commentEditorTextView?.setText("")
                            }
                        }
                        true
                    } else {
                        // Non-matching actions are still reported as handled here, unlike the
                        // conversation, login and sign-up branches, which return false.
                        true
                    }
                }
            }
        }
    }
}
