/*
 * Fetches marquee broadcasts for a carousel and hands them to its view. The data component is
 * resolved once, at construction, from the current activity's application; when that is not a
 * VLSApplication it stays null and every request does nothing. Each request cancels the previous
 * subscription, so only the latest result reaches view.bindData.
 */
package com.rensavik.android.features.vls.carousel.view

import com.rensavik.android.HornetApplication
import com.rensavik.android.features.vls.utils.VLSApplication

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.di.SnsDataComponent

import timber.log.Timber

class VLSCarouselViewPresenter(private val view: VLSCarouselViewInterface) {


    private val vlsRepositories: SnsDataComponent?
    private var disposable: Disposable? = null
    init {
        vlsRepositories = (HornetApplication.currentActivityReference?.get()?.application as? VLSApplication)?.snsLive?.run {
            mSnsLiveComponent.dataComponent()
        }
    }
    fun getAndBindData(type: String) {
        var page = "0"
        disposable?.dispose()
        vlsRepositories?.video()?.run {
            // Nearby and trending each ask for 20 items from page "0"; any other type yields null,
            // so no subscription is made.
            disposable = (when(type) {
                typeNearby -> getNearbyMarqueeBroadcasts(20, page, null)
                typeTrending -> getMarqueeBroadcasts(20, page, null)
                else -> null
            })?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.map {
                        it.score?.let { nextPage -> page = nextPage }
                        it.items
                    }?.subscribe({ data ->
                        view.bindData(data, type)
                    }, {
                        // Errors are only logged, so the view keeps its placeholders.
                        Timber.e(it)
                    })

        }
    }

    companion object {
        const val typeTrending = "trending"
        val typeNearby = VlsCarouselDataType.nearby.value
    }
}
