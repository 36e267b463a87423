/*
 * Starts or ends a fake drag on a ViewPager when LockableViewPagerEvent posts arrive on the
 * RxEventBus: a non-swiping event begins a fake drag and a swiping event ends it. attach
 * subscribes and detach disposes. attach after detach makes a fresh CompositeDisposable, since a
 * disposed one would dispose anything added to it right away.
 */
package com.rensavik.android.discover.guys.profile.edit.reorder_photos

import androidx.viewpager.widget.ViewPager

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.LockableViewPagerEvent
import com.rensavik.android.utils.subscribeBy

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class ViewPagerEventObserver(private val viewPager: ViewPager?) {

    private var disposable: CompositeDisposable = CompositeDisposable()

    fun detach() {
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }

    fun attach() {
        if (disposable.isDisposed) {
            disposable = CompositeDisposable()
        }
        // Each call adds another subscription, so calling attach twice without detach handles
        // every event twice.
        disposable += RxEventBus.observable.subscribeBy(onNext = {
            if (it is LockableViewPagerEvent) {
                if (it.isSwiping) {
                    viewPager?.endFakeDrag()
                } else {
                    viewPager?.beginFakeDrag()
                }
            }
        })
    }
}
