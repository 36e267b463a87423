package com.rensavik.android.core

import android.content.Intent
import android.os.Bundle
import com.rensavik.android.utils.AppUtils

/**
 * Base for activities driven by a [LifecycleBoundPresenter]: every lifecycle callback, activity
 * result and permission result is handed on to [presenter].
 */
abstract class PresenterBaseActivity<P : LifecycleBoundPresenter> : BaseActivity() {

    abstract val presenter: P

    /**
     * False once the activity is finishing or destroyed, so late callbacks can skip view work.
     */
    val isValid: Boolean
        get() = !AppUtils.isActivityReallyFinishing(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.onCreate(savedInstanceState)
    }

    /**
     * Subclasses call this once their views are set up.
     */
    open fun onViewCreated() {
        presenter.onViewCreated()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        presenter.onDestroyView()
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        presenter.onRestoreInstanceState(savedInstanceState)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The presenter gets the first look; the framework default runs only when it declines.
        if (!presenter.onActivityResult(requestCode, resultCode, data)) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (!presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
