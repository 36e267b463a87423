package com.rensavik.commons.ui

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

// Dismisses itself as soon as it is created
class EmptyDismissedDialogFragment : BottomSheetDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super so the fragment is attached when it dismisses, before any sheet
        // shows.
        dismiss()
    }
}
