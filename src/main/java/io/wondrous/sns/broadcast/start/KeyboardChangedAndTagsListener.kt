/*
 * Passes two callbacks back into BroadcastStartFragment. Keyboard open or close toggles the
 * description container's visibility, and a tag-selection result under the tags request key goes
 * into the view model's tagsSelectedSubject; other keys and missing lists are ignored.
 */
package io.wondrous.sns.broadcast.start

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentResultListener
import io.wondrous.sns.util.KeyboardChangeListener
import sns.tags.data.model.Tag

class KeyboardChangedAndTagsListener(private val fragment: BroadcastStartFragment) : FragmentResultListener, KeyboardChangeListener.OnKeyboardChangedListener {

    override fun onKeyboardChanged(open: Boolean) {
        fragment.streamDescriptionContainer.isVisible = open
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        if ("TagsSelectionFragment.RESULT_TAGS" == requestKey) {
            bundle.getParcelableArrayList<Tag>("TagsSelectionFragment.KEY_FOR_TAGS")?.let { fragment.viewModel.tagsSelectedSubject.onNext(it) }
        }
    }
}
