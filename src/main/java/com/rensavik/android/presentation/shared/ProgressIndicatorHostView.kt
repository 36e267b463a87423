/*
 * Host view contract for showing and hiding a progress indicator.
 */
package com.rensavik.android.presentation.shared

interface ProgressIndicatorHostView {
    fun showProgressIndicator()
    fun hideProgressIndicator()
}
