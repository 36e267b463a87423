/*
 * Base bottom sheet that wraps its context in the SNS theme and inflates views through that themed
 * context. It also gives access to the live and fragment dependency components, and clears Rx
 * disposables when its view is destroyed.
 */
package io.wondrous.sns.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.reactivex.Observable
import io.wondrous.sns.di.Injector
import io.wondrous.sns.di.SnsFragmentComponent
import io.wondrous.sns.di.SnsLiveComponent
import io.wondrous.sns.util.SnsTheme
import sns.mixins.RxDisposables

open class SnsBottomSheetDialogFragment : BottomSheetDialogFragment(), RxDisposables by RxDisposables.Mixin() {

    fun snsComponent(): SnsLiveComponent {
        return Injector.get(requireContext())
    }

    fun fragmentComponent(): SnsFragmentComponent {
        return snsComponent().fragmentComponentBuilder().fragment(this).build()
    }

    private var snsContext: Context? = null

    /**
     * The themed context is built once from the host context and cached until onDestroy; null is
     * returned while there is no host context.
     */
    override fun getContext(): Context? {
        if (snsContext == null) {
            snsContext = SnsTheme.create(super.getContext() ?: return null)
        }
        return snsContext
    }

    fun <T : Any> Observable<T>.observe(lifecycleOwner: LifecycleOwner, consumer: (T) -> Unit) {
        LiveDataUtils.observe(this, lifecycleOwner, consumer)
    }

    override fun onDestroy() {
        super.onDestroy()
        snsContext = null
    }

    override fun onDestroyView() {
        clearDisposables()
        super.onDestroyView()
    }

    @SuppressLint("RestrictedApi")
    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // Cloning the inflater with the themed context makes layouts inflated by this dialog pick
        // up the SNS theme.
        return super.onGetLayoutInflater(savedInstanceState).cloneInContext(context)
    }
}
