package io.wondrous.sns.theme

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.RestrictTo
import androidx.fragment.app.Fragment
import javax.inject.Inject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class SnsThemedFragment : Fragment() {

    @JvmField
    @Inject
    var snsTheme: SnsTheme? = null
    private var themedContext: Context? = null

    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // Clone the inflater to defer onGetLayoutInflater() to our custom getContext() so a
        // new LayoutInflater instance is created if necessary instead of simply returning
        // LayoutInflater.from(getContext())
        return super.onGetLayoutInflater(savedInstanceState).cloneInContext(context)
    }

    /**
     * Without an injected theme the host context is returned as is; while detached, null is
     * returned and nothing is cached.
     */
    final override fun getContext(): Context? {
        val theme = snsTheme ?: return super.getContext()
        if (themedContext == null) {
            val context = super.getContext() ?: return null
            // A plain fragment has no dialog style, so only wrap() is applied, not overlay().
            themedContext = theme.wrap(context)
        }
        return themedContext
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so a later attach rebuilds the wrapper from the new host context.
        themedContext = null
    }
}
