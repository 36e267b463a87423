package com.rensavik.android.core

import android.os.Bundle

/**
 * Mirrors the activity save and restore callbacks for presenters.
 */
interface InstanceStateHandlingPresenter {
    fun onSaveInstanceState(outState: Bundle)
    fun onRestoreInstanceState(savedInstanceState: Bundle)
}
