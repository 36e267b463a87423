/*
 * Loads the badge progress for the signed-in user and hands it to the view. fetchHornetBadge shows
 * a spinner and requests the progress on an IO thread. On the main thread it maps the returned
 * cards to card models and passes them to the view. It then passes the header data: the first
 * public photo's large thumbnail and the progress. Card button hooks come back through
 * onActionClicked and are routed as URIs tagged "badge_progress". The routing service is built in
 * onCreate, and onDestroyView clears the view so that later results update nothing.
 */
package com.rensavik.android.discover.guys.profile.badge

import android.content.Context
import android.os.Bundle

import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.discover.guys.profile.badge.models.HornetBadgeCardModel
import com.rensavik.android.discover.guys.profile.badge.models.ModelMappel
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.subscribeBy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HornetBadgePresenter(
        var view: HornetBadgeView?,
        context: Context,
        var router: Router,
        client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) : LifecycleBoundPresenter(context, client) {
    private var uriRouterService: UriRouterService? = null
    private var hornetBadgeProgress: Float = 0.0f
    private var hornetBadgeCards: List<HornetBadgeCardModel>? = null

    private val primaryPhoto: PhotoWrapper.Photo
        get() = if (getPublicPhotos().isNotEmpty()) getPublicPhotos()[0].photo else PhotoWrapper.Photo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires an active session at creation, because the session is force-unwrapped here.
        uriRouterService = UriRouterService(router, context, client.sessionKernel.session!!)
    }

    fun onActionClicked(hook: String) {
        // Does nothing if onCreate has not yet built the service.
        uriRouterService?.handleUri(hook, "badge_progress")
    }

    private fun getPublicPhotos(): ArrayList<PhotoWrapper> = client.sessionKernel.publicPhotos

    override fun onDestroyView() {
        this.view = null
        super.onDestroyView()
    }

    fun fetchHornetBadge() {
        view?.showProgressBar()

        client.getHornetBadgeProgress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    view?.hideProgressBar()
                    view?.showError()
                }, onSuccess = { result ->
                    view?.hideProgressBar()

                    try {
                        // A missing progress value is treated as 0.
                        hornetBadgeProgress = result.progress ?: 0.0f

                        hornetBadgeCards = result.cards
                                ?.map { ModelMappel.toHornetBadgeContentModel(it.card) }

                        // A null card list leaves the view's cards as they were. An empty list
                        // still reaches the view.
                        hornetBadgeCards?.let { cards ->
                            view?.configureCards(cards)
                        }

                        // The header is configured after the cards, from the same result.
                        view?.configureHeader(primaryPhoto.thumbnailLarge, result.progress ?: 0.0f)
                    } catch (e: Exception) {
                        // An exception while mapping or updating the view is printed and dropped.
                        // The spinner has already been hidden, and no error is shown.
                        e.printStackTrace()
                    }
                })
    }
}
