/*
 * Deprecated view model base that acts as a lifecycle observer, owns a CompositeDisposable for
 * subscriptions and notifies the API client's kernels on create, start and resume. Classes
 * annotated DoesNotRequireSession skip those kernel calls.
 */
package com.rensavik.android.commons.base

import android.app.Application

import androidx.lifecycle.LifecycleOwner

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.core.DoesNotRequireSession
import com.rensavik.commons.base.viewmodel.HornetViewModel

import io.reactivex.rxjava3.disposables.CompositeDisposable

@Deprecated("")
abstract class AViewModel(app: Application) : HornetViewModel(app) {

    @JvmField
    var disposable = CompositeDisposable()
    @JvmField
    val isSessionRequired = javaClass.getAnnotation(DoesNotRequireSession::class.java) == null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        debug("onCreate", this)
        // A fresh container is needed because onDestroy disposes the old one, and a disposed
        // CompositeDisposable at once disposes anything added to it later.
        disposable = CompositeDisposable()

        if (isSessionRequired) SimpleDi.client()?.onCreateKernels()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        debug("onDestroy", this)
        disposable.clear()
        disposable.dispose()
        super.onDestroy(owner)
    }

    /**
     * user onResume for all Views which require Session
     */
    final override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (isSessionRequired) SimpleDi.client()?.onResumeKernels()
    }

    /**
     * user onStart  for all Views which require Session
     */
    final override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Start reuses onCreateKernels, so a view model that needs a session makes that call on
        // both create and start.
        if (isSessionRequired) SimpleDi.client()?.onCreateKernels()
    }

}
