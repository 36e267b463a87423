/*
 * A dialog fragment whose negative button dismisses it once the dialog is resumed, with a Builder
 * that puts the inherited config into the fragment's arguments.
 */
package io.wondrous.sns.ui.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.meetme.util.android.SimpleDialogFragment

class UserWarningDialogFragment : SimpleDialogFragment() {
    override fun onResume() {
        super.onResume()
        // Only an AlertDialog has a negative button to rewire; any other dialog type is left
        // unchanged.
        if (dialog !is AlertDialog) {
            return
        }
        val dialog = dialog as AlertDialog?
        val button = dialog!!
            .getButton(Dialog.BUTTON_NEGATIVE)
        button.setOnClickListener { _: View? -> dismiss() }
    }

    class Builder : SimpleDialogFragment.Builder() {
        override fun create(): SimpleDialogFragment {
            val fragment = UserWarningDialogFragment()
            val args = Bundle()
            // Stores the builder's mConfig under the key config in a fresh argument bundle.
            args.putParcelable("config", mConfig)
            fragment.arguments = args
            return fragment
        }
    }

    companion object
}
