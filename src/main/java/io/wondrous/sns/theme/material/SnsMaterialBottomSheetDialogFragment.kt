/*
 * Base bottom sheet whose context and inflater pass through a theme that each subclass supplies.
 * getContext wraps the host context once and caches it until onDestroy. onGetLayoutInflater
 * rebuilds the inflater in that context through the material factory.
 */
package io.wondrous.sns.theme.material

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.RestrictTo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.wondrous.sns.theme.SnsTheme

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
abstract class SnsMaterialBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private val materialInflaterFactory = SnsMaterialTheme.snsMaterialLayoutInflaterFactory()

    abstract val snsTheme: SnsTheme?

    private var themedContext: Context? = null

    /**
     * A null snsTheme returns the host context unwrapped. Before attach the result is null, and
     * nothing is cached.
     */
    final override fun getContext(): Context? = super.getContext()?.let {
        snsTheme?.let { snsTheme ->
            themedContext ?: snsTheme.wrap(it, materialInflaterFactory).also { themedContext = it }
        } ?: it
    }

    final override fun onDestroy() {
        super.onDestroy()
        themedContext = null
    }

    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).cloneInContext(context).run {
            materialInflaterFactory.create(this, requireContext())
        }
}
