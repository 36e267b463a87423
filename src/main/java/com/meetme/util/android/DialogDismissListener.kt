package com.meetme.util.android

import android.content.Intent

/**
 * Defines the interface for dialog fragments to callback back
 * to their host with its result
 *
 */
@Deprecated("")
interface DialogDismissListener {
    /**
     * data may be null when a result carries no Intent.
     */
    @Deprecated("")
    fun onDialogFragmentDismissed(requestCode: Int, resultCode: Int, data: Intent?)
}
