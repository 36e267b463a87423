package com.rensavik.android.features.confirm_dialog

/**
 * Contract for the confirm-dialog view: it can show and dismiss its dialog.
 */
internal interface ConfirmDialogContracts {

    interface View {

        fun showDialog()

        fun dismissDialog()
    }
}
