/*
 * Base fragment that themes its context and inflater, runs a second user-visible lifecycle, and
 * owns a Handler and Rx disposables tied to its view. Fragment lifecycle events are forwarded into
 * the user-visible lifecycle. setUserVisibleHint can stop or restart that lifecycle depending on
 * whether this fragment and every parent are resumed, visible and hinted visible. Per-view state
 * (disposables, pending handler posts, the view-resumed owner) is torn down in onDestroyView, and
 * the themed context is dropped in onDestroy.
 */
package io.wondrous.sns.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater

import androidx.annotation.RestrictTo
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.meetme.util.androidx.lifecycle.LiveDataUtils

import io.reactivex.Observable
import io.wondrous.sns.androidx.lifecycle.SkippableStartStateLifecycle
import io.wondrous.sns.androidx.lifecycle.UserVisibleLifecycle
import io.wondrous.sns.androidx.lifecycle.UserVisibleLifecycleOwner
import io.wondrous.sns.di.Injector
import io.wondrous.sns.di.SnsFragmentComponent
import io.wondrous.sns.di.SnsLiveComponent
import io.wondrous.sns.util.SnsTheme

import sns.mixins.RxDisposables

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class SnsFragment : Fragment(), RxDisposables by RxDisposables.Mixin(), UserVisibleLifecycleOwner {

    private var snsContext: Context? = null

    // Forwards the fragment's lifecycle events to the user visible lifecycle
    private val userVisibleLifecycle = UserVisibleLifecycle(this).also { userLifecycle ->
        lifecycle.addObserver(LifecycleEventObserver { _, event -> userLifecycle.handleLifecycleEvent(event) })
    }

    /**
     * Requires an attached fragment, since requireContext throws otherwise.
     */
    fun snsComponent(): SnsLiveComponent = Injector.get(requireContext())

    /**
     * Each call builds a new component bound to this fragment.
     */
    fun fragmentComponent(): SnsFragmentComponent {
        val builder = snsComponent().fragmentComponentBuilder()
        builder.fragment(this)
        return builder.build()
    }

    final override fun getContext(): Context? {
        if (snsContext == null) {
            // While unattached this returns null without caching; once attached, the wrapped
            // context is cached until onDestroy, so later calls reuse the same themed instance.
            snsContext = SnsTheme.create(super.getContext() ?: return null)
        }
        return snsContext
    }

    @SuppressLint("RestrictedApi")
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return super.onGetLayoutInflater(savedInstanceState).cloneInContext(context)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        handleUserVisibilityChange()
    }

    private fun handleUserVisibilityChange() {
        val userVisibleLifecycle = userVisibleLifecycle
        // Walks from this fragment up through parentFragment until null; a single paused, hidden
        // or hint-false ancestor makes the result false, for example a visible child inside a
        // parent whose user-visible hint is false.
        val selfAndParentsVisible = generateSequence<Fragment>(this) { it.parentFragment }.all {
            it.isResumed && it.isVisible && it.userVisibleHint
        }
        when {
            // Restarts only when a stop was deferred earlier and the lifecycle sits at CREATED, so
            // a lifecycle that was never stopped here is not started twice.
            selfAndParentsVisible && userVisibleLifecycle.mDeferStart && userVisibleLifecycle.currentState == Lifecycle.State.CREATED -> {
                userVisibleLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
                userVisibleLifecycle.mDeferStart = false
            }
            // Setting mDeferStart marks this stop as one the next visible transition may undo.
            !selfAndParentsVisible && userVisibleLifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) -> {
                userVisibleLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                userVisibleLifecycle.mDeferStart = true
            }
        }
    }

    private var _viewResumedLifecycleOwner: LifecycleOwner? = null
    private var _viewResumedLifecycle: SkippableStartStateLifecycle? = null

    /**
     * Lazily wraps viewLifecycleOwner in a lifecycle created with setStartStateSkipped(true);
     * reading it before the view exists fails because viewLifecycleOwner throws then. The cached
     * owner is reset in onDestroyView, so each new view gets its own wrapper.
     */
    val viewResumedLifecycleOwner: LifecycleOwner
        get() {
            var owner = _viewResumedLifecycleOwner
            if (owner == null) {
                _viewResumedLifecycle = SkippableStartStateLifecycle(viewLifecycleOwner).apply {
                    setStartStateSkipped(true)
                }
                owner = object : LifecycleOwner {
                    private val skippableLifecycle = _viewResumedLifecycle!!
                    override val lifecycle: Lifecycle get() = skippableLifecycle
                }
                _viewResumedLifecycleOwner = owner
            }
            return owner
        }

    override fun getUserVisibleLifecycle(): Lifecycle = userVisibleLifecycle

    var handler: Handler? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Handler() binds to the calling thread's Looper and lives from attach until onDetach
        // nulls it.
        this.handler = Handler()
    }

    override fun onDetach() {
        this.handler = null

        super.onDetach()
    }

    override fun onDestroyView() {
        clearDisposables()

        // Drops pending posts so none run against the destroyed view; onDetach, which nulls the
        // handler, comes after this callback.
        handler!!.removeCallbacksAndMessages(null)

        super.onDestroyView()

        // Cleared after super so the next view builds a new owner.
        _viewResumedLifecycleOwner = null
        _viewResumedLifecycle = null
    }

    override fun onDestroy() {
        super.onDestroy()

        // onDestroy also precedes onDetach, so the handler is still set here.
        handler!!.removeCallbacksAndMessages(null)
        snsContext = null
    }

    /**
     * Defaults to the view lifecycle, so subscriptions end at onDestroyView.
     */
    protected open fun <T : Any> Observable<T>.observe(function: (T) -> Unit) {
        observe(viewLifecycleOwner, function)
    }

    protected fun <T : Any> Observable<T>.observe(lifecycleOwner: LifecycleOwner, function: (T) -> Unit) {
        LiveDataUtils.observe(this, lifecycleOwner, function)
    }

    @JvmOverloads
    fun <T : Any> Observable<T>.observe(owner: LifecycleOwner = viewLifecycleOwner, consumer: Consumer<T>) {
        LiveDataUtils.observe(this, owner) { consumer.accept(it) }
    }
}
