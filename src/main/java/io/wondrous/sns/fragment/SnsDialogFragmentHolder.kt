/*
 * Binds the holder's show and dismiss flow to one FragmentManager tag: find looks the dialog up by
 * that tag, add shows it under the tag, and dismiss clears the stored args before dismissing
 * whatever dialog holds the tag.
 */
package io.wondrous.sns.fragment

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Base class for showing and dismissing [DialogFragment] instances by tag.
 */
abstract class SnsDialogFragmentHolder<T : DialogFragment, A>(
    val fm: FragmentManager,
    val tag: String
) : SnsFragmentHolder<T, A>() {

    final override fun find(): T? = fm.findFragmentByTag(tag) as T?

    final override fun add(fragment: T) {
        fragment.show(fm, tag)
    }

    final override fun dismiss() {
        super.dismiss()
        (fm.findFragmentByTag(tag) as DialogFragment?)?.dismiss()
    }
}
