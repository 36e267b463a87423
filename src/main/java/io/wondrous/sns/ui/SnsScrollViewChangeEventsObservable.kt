/*
 * Turns scroll changes of a NestedScrollView into an Rx stream of ViewScrollChangeEvent, letting
 * any number of subscriptions share the view's single scroll-listener slot. On subscribe, after
 * the main-thread check, it reuses or installs a CompositeListener kept in a view tag. It then
 * hands the observer an ObservableListener, which joins the composite's list when created and
 * leaves it when disposed. The composite passes each scroll callback on to whoever is in its list
 * at that moment.
 */
package io.wondrous.sns.ui

import androidx.core.widget.NestedScrollView
import com.jakewharton.rxbinding3.view.ViewScrollChangeEvent
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import sns.common.ui.R

internal class SnsScrollViewChangeEventsObservable(private val view: NestedScrollView) : Observable<ViewScrollChangeEvent>() {

    override fun subscribeActual(observer: Observer<in ViewScrollChangeEvent>) {
        // Off the main thread, checkMainThread has already sent the observer an error, so nothing
        // is registered.
        if (!checkMainThread(observer)) {
            return
        }

        // A single composite listener is kept in the view's tag so several subscribers can share the one scroll listener slot
        val listener = if (view.getTag(R.id.sns_nested_scroll_view_composite_listener) != null) {
            // The tag id must only ever hold a CompositeListener, otherwise this cast throws.
            view.getTag(R.id.sns_nested_scroll_view_composite_listener) as CompositeListener
        } else {
            CompositeListener().apply {
                // This replaces any scroll listener set earlier on the view.
                view.setOnScrollChangeListener(this)
                view.setTag(R.id.sns_nested_scroll_view_composite_listener, this)
            }
        }

        observer.onSubscribe(
            ObservableListener(
                listener,
                observer
            )
        )
    }

    class ObservableListener(
        private val compositeListener: CompositeListener,
        private val observer: Observer<in ViewScrollChangeEvent>
    ) : MainThreadDisposable(), NestedScrollView.OnScrollChangeListener {

        init {
            // Registration happens at construction, so events can reach the observer as soon as it
            // is subscribed.
            compositeListener.listeners.add(this)
        }

        /**
         * MainThreadDisposable runs this on the main thread, the same thread that dispatches
         * scroll callbacks.
         */
        override fun onDispose() {
            compositeListener.listeners.remove(this)
        }


        override fun onScrollChange(
            v: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            // This skips delivery to a subscription disposed while this dispatch round was already
            // under way.
            if (!isDisposed) {
                observer.onNext(ViewScrollChangeEvent(v, scrollX, scrollY, oldScrollX, oldScrollY))
            }
        }

    }

    class CompositeListener : NestedScrollView.OnScrollChangeListener {

        val listeners = mutableListOf<NestedScrollView.OnScrollChangeListener>()

        override fun onScrollChange(
            v: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            // Iterating a copy lets a listener dispose, and so leave the list, during dispatch
            // without a ConcurrentModificationException.
            listeners.toList().forEach { it.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY) }
        }

    }
}
