/*
 * Makes an AppCompatDialogFragment use the SNS theme by overlaying it on the host context. It also
 * clones the layout inflater onto that context, so views inflated by the fragment pick up the
 * theme.
 */
package io.wondrous.sns.economy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.RestrictTo
import androidx.appcompat.app.AppCompatDialogFragment
import io.wondrous.sns.theme.SnsTheme

/**
 * Wrapper class that overlays our SNS theme on an AppCompatDialogFragment.
 */
@Deprecated("")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
abstract class ProductMenuThemedFragment : AppCompatDialogFragment() {

    var snsTheme: SnsTheme? = null
    var themedContext: Context? = null

    final override fun getContext(): Context? {
        val theme = snsTheme ?: return super.getContext()

        if (themedContext == null) {
            // Built once with the dialog's theme and then reused. If the base context is still
            // null, the method returns null and tries again on the next call.
            themedContext = super.getContext()?.let { theme.overlay(it, getTheme()) } ?: return null
        }

        return themedContext
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Cleared on destroy so a later call builds a fresh themed context instead of reusing the
        // old one.
        themedContext = null
    }

    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return super.onGetLayoutInflater(savedInstanceState).cloneInContext(context)
    }
}
