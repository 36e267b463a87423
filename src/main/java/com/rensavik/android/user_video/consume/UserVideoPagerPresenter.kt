/*
 * Feeds user video entry ids to a paging view once the view is created and a session exists. In
 * single-video mode it passes only userVideoId and turns off paging. Otherwise it first loads the
 * locally stored entries, then fetches further pages of 10 when the view asks. hasMorePages is
 * shared by these paths: an empty result or single mode clears it, and that stops later page
 * requests.
 */
package com.rensavik.android.user_video.consume

import android.content.Context

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.models.net.lookup.ReportLookup
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.user_video.UserVideoInteractor
import com.rensavik.android.utils.subscribeBy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign

import org.threeten.bp.ZonedDateTime

class UserVideoPagerPresenter(
        val view: UserVideoPagingContract.UserVideoPagingView,
        context: Context,
        client: HornetApiClient = HornetApiClientImpl.getInstance(context),
        val userVideoInteractor: UserVideoInteractor = UserVideoInteractor(context),
        val userVideoId: Long = 0,
        val isSingleVideo: Boolean = false,
        val isInsightsMode: Boolean = false
) : LifecycleBoundPresenter(context, client) {

    /**
     * 0 means unset, so getOwnId falls back to the session profile id.
     */
    private var ownId = 0L

    /**
     * Checked by handleShouldLoadNextViewPage; once false, no more pages are requested.
     */
    private var hasMorePages = true

    fun setOwnId(ownId: Long) {
        this.ownId = ownId
    }


    /**
     * The id set by setOwnId, else the current session's; 0 when there is no session or profile.
     */
    fun getOwnId() = if (ownId != 0L) ownId else client.sessionKernel.session?.profile?.id ?: 0L

    override fun onViewCreated() {
        super.onViewCreated()

        // Stops here without loading anything when there is no session.
        if (!ensureSessionExists(context, client)) {
            return
        }

        if (isSingleVideo){
            getSingleUserVideo()
        }else{
            getAllUserVideoFeedEntries()
        }
    }

    fun getSingleUserVideo(){
        hasMorePages = false
        view.addUserVideoFeedEntry(listOf(userVideoId))
    }

    private fun getAllUserVideoFeedEntries() {
        // Keeps entries owned by the user, or entries whose expiresAt is still in the future. An
        // entry with a null expiresAt is dropped unless owned. Errors are ignored. An empty result
        // ends paging.
        compositeDisposable += userVideoInteractor.getAllLocalUserVideoFeedEntries()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {},
                        onSuccess = {
                            if (it.size == 0)
                                hasMorePages = false

                            val userVideoEntryIds=  it.filter { it.ownedByMe || it.expiresAt?.isAfter(ZonedDateTime.now()) == true } .map { it.id }

                            view.addUserVideoFeedEntry(userVideoEntryIds, first = true)
                        }
                )
    }

    private fun getUserVideoFeedEntries() {
        // The page number comes from how many entries the view already holds. Errors are ignored,
        // and an empty page ends paging.
        compositeDisposable += userVideoInteractor.getUserVideoFeedEntries(pageNumber(view.getUserVideoFeedEntryCount()), 10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {},
                        onSuccess = {
                            if (it.isEmpty())
                                hasMorePages = false

                            val userVideoEntryIds = it.map { it.id }
                            view.addUserVideoFeedEntry(userVideoEntryIds)
                        }
                )
    }

    private fun pageNumber(entryCount: Int): Int {
        // For example, 0 entries gives page 0, 10 gives 1, and 15 gives 2.
        return Math.ceil(entryCount.toDouble() / 10).toInt()
    }

    /**
     * Returns whether a page request was started.
     */
    fun handleShouldLoadNextViewPage():Boolean {
        if (hasMorePages) {
            getUserVideoFeedEntries()

            return true
        }else{
           return false
        }
    }

    fun onReportUserVideoClicked(userVideoEntryId: Long, userVideoId: Long, reportReason: ReportLookup, reportText: String) {
        // Calls view.reportSent on success. Errors are ignored.
        userVideoInteractor.reportUserVideo(userVideoEntryId, userVideoId, reportReason, reportText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy({}, {
                    view.reportSent()
                })
    }

    private fun observeEvents() {
        compositeDisposable += RxEventBus.observable
                .filter { true }
                .subscribeBy(onNext = {})
    }

    override fun onPause() {
        super.onPause()
    }

    private fun deleteOwnEntry() {}

}
