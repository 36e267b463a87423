/*
 * Forwards each lifecycle callback of the fragment to its presenter. On the way up (create, view
 * created, start, resume) the fragment's own super call runs first and the presenter follows. On
 * the way down (pause, stop, destroy view, destroy) the presenter runs first, while the fragment
 * is still in the earlier state. Activity and permission results go to the presenter first and
 * reach super only when the presenter returns false.
 */
package com.rensavik.android.core

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper

/**
 * Base for fragments driven by a [LifecycleBoundPresenter]. A non-zero [themeResId] inflates the
 * layout with that theme on top of the activity's.
 */
abstract class PresenterBaseFragment<P : LifecycleBoundPresenter>(
    @LayoutRes layoutId: Int,
    @StyleRes private val themeResId: Int = 0
) : BaseFragment(layoutId) {

    /**
     * This is read as early as onCreate, so it must be usable before any view exists.
     */
    abstract val presenter: P

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return if (themeResId != 0) {
            // The clone resolves theme attributes through the wrapped context, so every view this
            // fragment inflates gets the overlay.
            inflater.cloneInContext(ContextThemeWrapper(requireContext(), themeResId))
        } else {
            inflater
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // On a first creation the bundle is null, and the presenter gets no restore call.
        savedInstanceState?.let { presenter.onRestoreInstanceState(it) }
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

    override fun onDestroyView() {
        presenter.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Super runs first, so the fragment's own state is already in outState when the presenter
        // adds its values.
        presenter.onSaveInstanceState(outState)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // True means the presenter consumed the result; false passes it on to the default
        // handling.
        if (!presenter.onActivityResult(requestCode, resultCode, data)) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Same contract as onActivityResult: super runs only when the presenter declines the
        // result.
        if (!presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            @Suppress("DEPRECATION")
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
