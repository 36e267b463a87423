/*
 * Collects every page of several cursor-paged API calls into one list, each wrapped in a Single.
 * Each function builds an RxPageAccumulationUseCase from a lambda that asks for one page at the
 * given cursor and maps the reply into an SnsPagedCollection of its items and next cursor. Calling
 * getAll on it gives the returned Single. Gift calls that return a Retrofit Response go through
 * success() first.
 */
package io.wondrous.sns.data.common

import io.reactivex.Single
import io.wondrous.sns.api.tmg.announcement.TmgAnnouncementApi
import io.wondrous.sns.api.tmg.announcement.model.TmgAnnouncement
import io.wondrous.sns.api.tmg.battles.TmgBattlesApi
import io.wondrous.sns.api.tmg.challenges.TmgChallengesApi
import io.wondrous.sns.api.tmg.challenges.catalog.TmgChallenge
import io.wondrous.sns.api.tmg.chat.TmgChatApi
import io.wondrous.sns.api.tmg.economy.model.ConsumablesResponseItem
import io.wondrous.sns.api.tmg.economy.model.LiveGift
import io.wondrous.sns.api.tmg.economy.model.UnlockablesResponseItem
import io.wondrous.sns.api.tmg.economy.response.ListGiftsResponse
import io.wondrous.sns.api.tmg.live.TmgLiveApi
import io.wondrous.sns.api.tmg.videocall.TmgVideoCallApi
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.paging.RxPageAccumulationUseCase
import retrofit2.Response

fun TmgAnnouncementApi.getAllAnnouncements(): Single<List<TmgAnnouncement>> {
    return RxPageAccumulationUseCase { cursor ->
        getAnnouncements(100, cursor).map { SnsPagedCollection(it.items, it.nextCursor) }
    }.getAll()
}

fun TmgChallengesApi.getAllChallengesCatalog(): Single<List<TmgChallenge>> {
    return RxPageAccumulationUseCase { cursor ->
        getChallengesCatalog(cursor).map { SnsPagedCollection(it.items, it.nextCursor) }
    }.getAll()
}

/**
 * Starts one accumulation per category and zips them. The combiner receives an array of untyped
 * results, so each is cast back to a list and flattened in category order. In RxJava 2, an empty
 * categories set makes zip fail with NoSuchElementException instead of emitting an empty list.
 */
fun TmgLiveApi.getAllConsumablesProducts(categories: Set<String>): Single<List<ConsumablesResponseItem>> {
    return Single.zip(categories.map { category ->
        RxPageAccumulationUseCase { cursor ->
            getConsumablesProducts(category, cursor).map { SnsPagedCollection(it.items, it.nextCursor) }
        }.getAll()
    }) { it.toList().flatMap { (it as List<ConsumablesResponseItem>) } }
}

/**
 * The live gift endpoint returns a Retrofit Response, so each page is unwrapped by success()
 * before it is mapped.
 */
fun TmgLiveApi.getAllGifts(currency: String?, sort: String?): Single<List<LiveGift>> {
    return RxPageAccumulationUseCase { cursor ->
        getGifts(currency, sort, cursor).success().map { SnsPagedCollection(it.items, it.nextCursor) }
    }.getAll()
}

fun TmgChatApi.getAllGifts(sort: String?): Single<List<LiveGift>> {
    return RxPageAccumulationUseCase { cursor ->
        getGifts(sort, cursor).success().map { SnsPagedCollection(it.items, it.nextCursor) }
    }.getAll()
}

/**
 * This endpoint's page is mapped directly, with no Response unwrapping.
 */
fun TmgBattlesApi.getAllGifts(sort: String?): Single<List<LiveGift>> {
    return RxPageAccumulationUseCase { cursor ->
        getGifts(sort, cursor).map { SnsPagedCollection(it.items, it.nextCursor) }
    }.getAll()
}

fun TmgVideoCallApi.getAllGifts(sort: String?): Single<List<LiveGift>> {
    return RxPageAccumulationUseCase { cursor ->
        getGifts(sort, cursor).map { SnsPagedCollection(it.items, it.nextCursor) }
    }.getAll()
}

fun TmgLiveApi.getAllUnlockableProducts(category: String, faceUnityCategory: String?): Single<List<UnlockablesResponseItem>> {
    return RxPageAccumulationUseCase { cursor ->
        getUnlockableProducts(category, cursor, faceUnityCategory).map { SnsPagedCollection(it.items, it.nextCursor) }
    }.getAll()
}

private fun Single<Response<ListGiftsResponse>>.success(): Single<ListGiftsResponse> {
    // A non-successful status and a successful reply with a null body both throw the same
    // TemporarilyUnavailableException. Inside map, that exception reaches subscribers as onError.
    return map { if (it.isSuccessful) it.body() ?: throw TemporarilyUnavailableException() else throw TemporarilyUnavailableException() }
}
