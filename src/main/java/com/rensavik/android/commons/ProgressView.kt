package com.rensavik.android.commons

interface ProgressView {
    // Allow omitting default task name
    fun showProgressDialog(task: String = "")
    /**
     * Show and dismiss pair up by task name, and omitting it uses the empty string.
     */
    fun dismissProgressDialog(task: String = "")
}
