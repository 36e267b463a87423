/*
 * Gives a bottom sheet dialog fragment a themed Context. getContext lazily builds an overlay of
 * the injected theme plus the dialog's own theme and caches it. The layout inflater is cloned onto
 * that context, and onDestroy drops the cache.
 */
package io.wondrous.sns.theme

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.RestrictTo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.reactivex.Observable
import javax.inject.Inject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class SnsThemedBottomSheetDialogFragment : BottomSheetDialogFragment() {

    @JvmField
    @Inject
    var snsTheme: SnsTheme? = null
    private var themedContext: Context? = null

    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // Cloning onto getContext() makes inflated views use the themed context.
        return super.onGetLayoutInflater(savedInstanceState).cloneInContext(context)
    }

    final override fun getContext(): Context? {
        // Without an injected theme, the plain context is returned and nothing is cached.
        val theme = snsTheme ?: return super.getContext()
        if (themedContext == null) {
            val context = super.getContext() ?: return null
            themedContext = theme.overlay(context, getTheme())
        }
        return themedContext
    }

    fun <T : Any> Observable<T>.observe(onNext: (T) -> Unit) {
        LiveDataUtils.observe(this, viewLifecycleOwner, onNext)
    }

    override fun onDestroy() {
        super.onDestroy()
        themedContext = null
    }
}
