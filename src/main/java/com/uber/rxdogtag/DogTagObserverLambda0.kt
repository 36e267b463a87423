/*
 * Bundles several unrelated single-method callbacks into one class. Each override casts the stored
 * `target` to the type it needs, so the caller must pass a matching object, or that callback
 * throws `ClassCastException`. The callbacks cover decoder scoring, pull-to-refresh, prebid
 * results, fragment results, cursor grouping, error reporting, item formatting, a three-argument
 * predicate and search closing.
 */
package com.uber.rxdogtag

import android.database.Cursor
import android.os.Bundle

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.smaato.sdk.core.util.Threads
import com.smaato.sdk.ub.UBBid
import com.smaato.sdk.ub.UBBidRequestError
import com.smaato.sdk.ub.UnifiedBidding
import com.smaato.sdk.ub.prebid.PrebidProvider

import io.reactivex.functions.Function3
import io.wondrous.sns.challenges.bottomsheet.ChallengesBottomSheetDialogFragment
import io.wondrous.sns.data.model.InterestedIn
import io.wondrous.sns.followers.AbsFollowersFragment
import io.wondrous.sns.userslist.AbsUserListFragment

import sns.profile.edit.page.module.interested.ProfileEditInterestedModuleFragment
import sns.profile.edit.page.module.select.ProfileEditSelectAdapter

/** Shared callback holder; each callback casts [target] to the object it works on. */
class DogTagObserverLambda0(val target: Any) : MediaCodecUtil.ScoreProvider<MediaCodecInfo>, SwipeRefreshLayout.OnRefreshListener, PrebidProvider.PrebidListener, FragmentResultListener, SQLiteEventStore.Function<Cursor, Any?>, RxDogTag.NonCheckingConsumer<Throwable>, Function3<Any, Any, Any, Boolean>, SearchView.OnCloseListener, ProfileEditSelectAdapter.Formatter<Any> {

    /**
     * Returns 1 when the decoder supports the format in `target`, 0 when it does not, and -1 when
     * the capability query throws `DecoderQueryException`.
     */
    override fun getScore(decoderInfo: MediaCodecInfo): Int { return (target as Format).let { format ->
        try {
            if (decoderInfo.isFormatSupported(format)) 1 else 0
        } catch (e: MediaCodecUtil.DecoderQueryException) {
            -1
        }
    } }

    override fun onRefresh() { return (target as AbsFollowersFragment).run {
        // Notification settings are saved before the refresh is signalled, so the refresh sees
        // them.
        saveUserNotificationsSettingsIfNeeded(true)
        // Emitting `Unit` on the view model's subject is what triggers the reload.
        viewModel.refreshSubject.onNext(Unit)
    } }

    override fun onPrebidResult(bid: UBBid?, ubBidRequestError: UBBidRequestError?) { return (target as UnifiedBidding.PrebidListener).let { listener ->
        Threads.runOnUi {
            listener.onPrebidResult(bid, ubBidRequestError)
        }
    } }

    override fun onFragmentResult(requestKey: String, result: Bundle) { return (target as ChallengesBottomSheetDialogFragment).run {
        // Any fragment result, whatever its key or bundle, dismisses the sheet.
        dismiss()
    } }

    /**
     * Fills the map in `target` in place and returns null. Column 0 is the grouping key and
     * columns 1 and 2 build each `Metadata`. For example, rows (5, a, b) and (5, c, d) leave key 5
     * mapped to a set holding both entries.
     */
    override fun apply(cursor: Cursor): Any? {
        @Suppress("UNCHECKED_CAST")
        val metadataSets = target as MutableMap<Long, MutableSet<SQLiteEventStore.Metadata>>
        while (cursor.moveToNext()) {
            val backendId = cursor.getLong(0)
            var set = metadataSets[backendId]
            // A key's set is created the first time that key appears, so keys with no rows never
            // get an entry.
            if (set == null) {
                set = HashSet()
                metadataSets[backendId] = set
            }
            set.add(SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    override fun accept(error: Throwable) { return (target as DogTagObserver<*>).run {
        // Reported with the "onSubscribe" label, using the wrapped observer's config and creation
        // trace.
        RxDogTag.reportError(config, t, error, "onSubscribe")
    } }

    override fun formatItem(item: Any): CharSequence {
        return (target as ProfileEditInterestedModuleFragment).run {
            // The item must be an `InterestedIn`; the fragment must be attached, since
            // `requireContext()` throws otherwise.
            this.formatter.formatInterestedIn(requireContext(), item as InterestedIn)
        }
    }

    override fun apply(followers: Any, followersRequested: Any, onlyOnline: Any): Boolean {
        @Suppress("UNCHECKED_CAST")
        val function = target as (Any, Any, Any) -> Any
        // The wrapped function's result must be a `Boolean`, or the cast throws.
        return function(followers, followersRequested, onlyOnline) as Boolean
    }

    override fun onClose(): Boolean { return (target as AbsUserListFragment).run {
        hideSearch()
        // Returning false lets `SearchView` go on with its default close handling after the search
        // UI is hidden.
        false
    } }
}
