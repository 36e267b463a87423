/*
 * Shows the generic error layout as a bottom sheet whose close button dismisses it; the view is
 * inflated through data binding in onCreateView and wired in onViewCreated, which the fragment
 * lifecycle runs afterwards.
 */
package com.rensavik.commons.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rensavik.commons.R
import com.rensavik.commons.databinding.GenericErrorFragmentBinding
import com.rensavik.commons.extensions.debug
import com.rensavik.commons.extensions.setOnClick

class GenericErrorDialogFragment : BottomSheetDialogFragment() {
    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: GenericErrorFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.generic_error_fragment,
                container,
                false,
            )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        debug("onResume", true)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClick {
            dismiss()
        }
    }
}
