package com.rensavik.android.core

/**
 * Composite presenters OR these results, so false means another presenter may handle the code.
 */
interface PermissionsHandlingPresenter {
    /**
     * @return true, if requestCode has been handled
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean
}
