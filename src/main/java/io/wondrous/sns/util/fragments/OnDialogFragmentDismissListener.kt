package io.wondrous.sns.util.fragments

import androidx.fragment.app.DialogFragment

/**
 * Told (by the dialog's parent fragment or activity) when a dialog fragment is dismissed.
 */
interface OnDialogFragmentDismissListener {

    fun onDialogFragmentDismissed(dialog: DialogFragment, tag: String?)
}
