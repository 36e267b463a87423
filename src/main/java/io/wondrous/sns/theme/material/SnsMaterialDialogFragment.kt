/*
 * Dialog fragment base that wraps its host context with an optional theme from the subclass and
 * caches the result until onDestroy. It builds its layout inflater in that context through the
 * material factory.
 */
package io.wondrous.sns.theme.material

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.RestrictTo
import androidx.appcompat.app.AppCompatDialogFragment
import io.wondrous.sns.theme.SnsTheme

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
abstract class SnsMaterialDialogFragment: AppCompatDialogFragment() {

    private val materialInflaterFactory = SnsMaterialTheme.snsMaterialLayoutInflaterFactory()

    abstract val snsTheme: SnsTheme?

    private var themedContext: Context? = null

    final override fun getContext(): Context? = super.getContext()?.let {
        snsTheme?.let { snsTheme ->
            themedContext ?: snsTheme.wrap(it, materialInflaterFactory).also { themedContext = it }
        } ?: it
    }

    /**
     * Unlike the other bases, this method can be overridden. An override must call super so the
     * cached wrapped context is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        themedContext = null
    }

    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).cloneInContext(context).run {
            materialInflaterFactory.create(this, requireContext())
        }
}
