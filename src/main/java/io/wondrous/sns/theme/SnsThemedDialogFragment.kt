/*
 * Applies the same themed-context scheme to an AppCompat dialog fragment. getContext caches the
 * injected theme overlaid with getTheme(), and onGetLayoutInflater clones the inflater onto it.
 */
package io.wondrous.sns.theme

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.RestrictTo
import androidx.appcompat.app.AppCompatDialogFragment
import javax.inject.Inject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class SnsThemedDialogFragment : AppCompatDialogFragment() {

    @JvmField
    @Inject
    var snsTheme: SnsTheme? = null
    private var themedContext: Context? = null

    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return super.onGetLayoutInflater(savedInstanceState).cloneInContext(context)
    }

    final override fun getContext(): Context? {
        val theme = snsTheme ?: return super.getContext()
        if (themedContext == null) {
            // With no host context yet, null is returned and nothing is cached, so a later call
            // tries again.
            val context = super.getContext() ?: return null
            themedContext = theme.overlay(context, getTheme())
        }
        return themedContext
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Clearing the cache lets a later getContext() rebuild from the current host context.
        themedContext = null
    }
}
