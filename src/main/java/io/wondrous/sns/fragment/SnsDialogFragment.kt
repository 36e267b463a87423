/*
 * Dialog fragment base that inflates views with an SnsTheme-wrapped context, clears Rx disposables
 * when its view is destroyed, and ties Observable subscriptions to a lifecycle owner. The themed
 * context is built on the first getContext call and dropped in onDestroy, so a later attach builds
 * a fresh one.
 */
package io.wondrous.sns.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.core.util.Consumer
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner

import com.meetme.util.androidx.lifecycle.LiveDataUtils

import io.reactivex.Observable
import io.wondrous.sns.di.Injector
import io.wondrous.sns.di.SnsFragmentComponent
import io.wondrous.sns.util.SnsTheme

import sns.mixins.RxDisposables

open class SnsDialogFragment : DialogFragment(), RxDisposables by RxDisposables.Mixin() {

    private var snsContext: Context? = null

    init {
        Bundle()
    }

    /**
     * Builds a new fragment component bound to this dialog on every call; requireContext throws if
     * the fragment is not attached.
     */
    protected fun fragmentComponent(): SnsFragmentComponent {
        val builder = Injector.get(requireContext()).fragmentComponentBuilder()
        builder.fragment(this)
        return builder.build()
    }

    final override fun getContext(): Context? {
        if (snsContext == null) {
            snsContext = SnsTheme.create(super.getContext(), theme)
        }
        return snsContext
    }

    @SuppressLint("RestrictedApi")
    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // Cloning into the themed context makes inflated views pick up the SnsTheme styling.
        return super.onGetLayoutInflater(savedInstanceState).cloneInContext(context)
    }

    override fun onDestroyView() {
        clearDisposables()

        super.onDestroyView()
    }

    final override fun onDestroy() {
        super.onDestroy()

        snsContext = null
    }

    /**
     * Subscribes through viewLifecycleOwner, so it only works between view creation and
     * onDestroyView.
     */
    protected fun <T : Any> Observable<T>.observe(consumer: Consumer<T>) {
        LiveDataUtils.observe(this, viewLifecycleOwner) { consumer.accept(it) }
    }

    protected fun <T : Any> Observable<T>.observe(owner: LifecycleOwner, function: (T) -> Unit) {
        LiveDataUtils.observe(this, owner, function)
    }
}
