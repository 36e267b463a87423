/*
 * Packs many small conversion functions into one function object: the integer given at
 * construction picks which branch invoke runs, and each branch casts its argument to the type it
 * expects, so a mismatched argument throws ClassCastException. Branches read flags out of live,
 * onboarding, preview and video configs, read or write the first-gift cooldown preference, turn
 * broadcast pages into feed or preview items, and map events to LivePreviewState values. Error
 * branches return empty lists, so a failed fetch yields nothing rather than an error.
 */
package io.wondrous.sns.livepreview

import android.util.Log
import io.reactivex.Observable
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.LiveOnboardingConfig
import io.wondrous.sns.data.config.LivePreviewConfig
import io.wondrous.sns.data.config.VideoConfig
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.feed2.model.UserVideoFeedItem
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerFirstGiftCooldownPreference
import io.wondrous.sns.livepreview.common.LivePreviewBroadcastsUseCase
import io.wondrous.sns.livepreview.common.LivePreviewConverter
import io.wondrous.sns.livepreview.data.LivePreviewVideoItem
import java.util.concurrent.TimeUnit
import sns.option.Option

class LivePreviewViewModelLambda(private val classId: Int) : (Any?) -> Any? {
    constructor(useCase: LivePreviewBroadcastsUseCase, i: Int) : this(i)

    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            0 -> {
                p1 as LiveConfig
                p1.livePreviewConfig
            }
            1 -> {
                p1 as LiveOnboardingConfig
                // Both streams emit 0L; the legal dialog setting only decides whether that
                // emission waits 100 ms.
                if (!p1.nueDialogLegalEnabled) Observable.just(0L)
                else Observable.timer(100, TimeUnit.MILLISECONDS)
            }
            2 -> {
                p1 as LiveOnboardingConfig
                true
            }
            // Long.MAX_VALUE is the value branch 9 stores, so this reports whether that marker was
            // written.
            3 -> (p1 as Long) == Long.MAX_VALUE
            4 -> p1 as Boolean
            5 -> {
                p1 as LiveConfig
                p1.liveOnboardingConfig
            }
            6 -> {
                p1 as ViewerFirstGiftCooldownPreference
                // Emits the stored value first, then whatever asObservable emits afterwards.
                p1.asObservable().startWith(p1.get())
            }
            7 -> {
                p1 as ViewerFirstGiftCooldownPreference
                p1.isSet
            }
            8 -> {
                p1 as ViewerFirstGiftCooldownPreference
                p1.delete()
                Unit
            }
            9 -> {
                p1 as ViewerFirstGiftCooldownPreference
                p1.set(Long.MAX_VALUE)
                Unit
            }
            // Any non-zero value counts as set, e.g. 5L gives true and 0L gives false.
            10 -> (p1 as Long) != 0L
            11 -> {
                p1 as LiveOnboardingConfig
                p1.viewerGiftingEnabled
            }
            12 -> !(p1 as Boolean)
            13 -> {
                p1 as ScoredCollection<out VideoItem>
                // Same result as applyBroadcastFilter: one feed item per broadcast, page order
                // kept, nothing filtered.
                val source = p1.items
                val destination = ArrayList<UserVideoFeedItem>(source.size)
                for (item in source) {
                    val result = UserVideoFeedItem(item.video, item.metadata)
                    destination.add(result)
                }
                destination
            }
            14 -> {
                p1 as Throwable
                emptyList<UserVideoFeedItem>()
            }
            15 -> {
                p1 as LivePreviewConfig
                p1.enabled
            }
            16 -> {
                p1 as LivePreviewConfig
                p1.isNueEnabled
            }
            17 -> {
                p1 as Throwable
                emptyList<LivePreviewVideoItem>()
            }
            18 -> {
                p1 as ScoredCollection<out VideoItem>
                // Inactive broadcasts are dropped before conversion, so a page of three with one
                // inactive gives two preview items, in page order.
                val active = ArrayList<VideoItem>()
                for (element in p1.items) {
                    if (element.video.isActive) active.add(element)
                }
                val destination = ArrayList<LivePreviewVideoItem>(active.size)
                for (item in active) {
                    val result = LivePreviewConverter.convertToLivePreviewVideoItem(item)
                    destination.add(result)
                }
                destination
            }
            19 -> {
                p1 as Throwable
                emptyList<LivePreviewVideoItem>()
            }
            20 -> {
                // Same filter and conversion as branch 18, but on a plain list instead of a page.
                p1 as List<out VideoItem>
                val active = ArrayList<VideoItem>()
                for (element in p1) {
                    if (element.video.isActive) active.add(element)
                }
                val destination = ArrayList<LivePreviewVideoItem>(active.size)
                for (item in active) {
                    val result = LivePreviewConverter.convertToLivePreviewVideoItem(item)
                    destination.add(result)
                }
                destination
            }
            21 -> {
                p1 as Throwable
                emptyList<LivePreviewVideoItem>()
            }
            22 -> {
                p1 as List<*>?
                Log.v("ForYouPreviewFragment", "receiving more items ${p1?.size}")
                Unit
            }
            23 -> {
                p1 as List<*>
                // Each element must be a UserVideoFeedItem; any other element throws
                // ClassCastException.
                p1.map { it as UserVideoFeedItem }
            }
            24 -> {
                p1 as VideoConfig
                p1.isPreemptiveVideoEnabled
            }
            25 -> {
                p1 as LiveConfig
                p1.forYouConfig
            }
            26 -> {
                p1 as Option<LivePreviewVideoItem>
                // An empty Option gives Empty; otherwise the wrapped item becomes the Loading
                // state.
                if (p1.isDefined().not()) {
                    LivePreviewState.Empty
                } else {
                    LivePreviewState.Loading(p1.get())
                }
            }
            27 -> {
                p1 as Long
                // The Long value is ignored; any tick means Overtime.
                LivePreviewState.Overtime
            }
            28 -> {
                p1 as Unit
                LivePreviewState.Closed
            }
            else -> {
                p1 as Unit
                // Every classId outside 0 to 28, negatives included, lands here and needs a Unit
                // argument.
                LivePreviewState.ConnectionError
            }
        }
    }
}
