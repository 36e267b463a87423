/*
 * Fragment base that routes its context through an optional theme from the subclass and inflates
 * views with the material inflater.
 */
package io.wondrous.sns.theme.material

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.RestrictTo
import androidx.fragment.app.Fragment
import io.wondrous.sns.theme.SnsTheme

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
abstract class SnsMaterialFragment : Fragment() {

    private val materialInflaterFactory = SnsMaterialTheme.snsMaterialLayoutInflaterFactory()

    abstract val snsTheme: SnsTheme?

    private var themedContext: Context? = null

    /**
     * The context is wrapped once per instance and cached. A null theme yields the plain host
     * context, and before attach the result is null.
     */
    final override fun getContext(): Context? =
        super.getContext()?.let { context ->
            snsTheme?.let { snsTheme ->
                themedContext ?: snsTheme.wrap(context, materialInflaterFactory).also { themedContext = it }
            } ?: context
        }

    final override fun onDestroy() {
        super.onDestroy()
        themedContext = null
    }

    /**
     * The inflater is cloned into the themed context, so the inflater handed to the factory reads
     * theme attributes from that context.
     */
    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).cloneInContext(context).run {
            materialInflaterFactory.create(this, requireContext())
        }
}
