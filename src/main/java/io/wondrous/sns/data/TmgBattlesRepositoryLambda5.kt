/*
 * Packs thirty unrelated callbacks into one Function1. Each instance carries a classId and two
 * captured values, and invoke casts those values and the argument to the types the selected branch
 * needs. The early branches update dialog views with counts, availability labels, image loads and
 * input limits. Two of them build Rx streams on the io scheduler and one downsizes a bitmap, and
 * the later cases forward to repository helpers. Every branch returns a value, Unit for view-only
 * work, and a classId paired with the wrong first, second or p0 types fails with a cast exception
 * when invoke runs.
 */
package io.wondrous.sns.data

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.snackbar.Snackbar
import com.meetme.utils.rxjava.toResult

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.api.tmg.battles.response.TmgBattleVoteResponse
import io.wondrous.sns.api.tmg.metadata.response.TmgBroadcastMetadataResponse
import io.wondrous.sns.api.tmg.relations.response.TmgFavoritedRelationsResponse
import io.wondrous.sns.chat.shoutouts.ShoutoutSendDialogFragment
import io.wondrous.sns.consumables.battleskip.ConsumablesBattleSkipFragment
import io.wondrous.sns.consumables.battleskip.ConsumablesPurchaseBattleSkipFragment
import io.wondrous.sns.consumables.battleskip.data.ConsumablesBattleSkipArgs
import io.wondrous.sns.consumables.key.ConsumablesKeyDialogFragment
import io.wondrous.sns.consumables.mysterybox.ConsumablesMysteryBoxUseArgs
import io.wondrous.sns.consumables.mysterybox.ConsumablesUseMysteryBoxDialogFragment
import io.wondrous.sns.consumables.mysterybox.ConsumablesUseMysteryBoxViewModel
import io.wondrous.sns.consumables.shoutout.ConsumablesShoutoutDialogFragment
import io.wondrous.sns.consumables.streaksaver.ConsumablesBattleStreakSaverFragment
import io.wondrous.sns.consumables.usespotlight.ConsumablesUseSpotlightDialogFragment
import io.wondrous.sns.contentguidelines.ContentGuidelinesFragment
import io.wondrous.sns.conversation.ConversationInputFragment
import io.wondrous.sns.customizable.CustomizableGiftDataSourceImpl
import io.wondrous.sns.data.config.BattlesConfig
import io.wondrous.sns.data.consumables.ConsumablesBattleSkip
import io.wondrous.sns.data.economy.AuthorizeGoogleOrderRequest
import io.wondrous.sns.data.economy.CurrencyAmount
import io.wondrous.sns.data.exception.InsufficientBalanceException
import io.wondrous.sns.data.model.SnsChatParticipant
import io.wondrous.sns.data.model.SnsIapPurchaseConfirmRequest
import io.wondrous.sns.data.model.SnsIapSaleOrderRecoveryRequest
import io.wondrous.sns.data.model.battles.BattleStatusMessage
import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay
import io.wondrous.sns.data.model.customizable.CustomizableGiftMessage
import io.wondrous.sns.data.model.levels.LevelCatalog
import io.wondrous.sns.data.model.metadata.StreamerProfile
import io.wondrous.sns.repo.TimedCache

import kotlin.jvm.functions.Function1

/* Runs one of several unrelated callbacks, selected by classId, on the two captured values and the argument. */
class TmgBattlesRepositoryLambda5(
    private val classId: Int,
    private val first: Any?,
    private val second: Any?,
) : Function1<Any?, Any?> {
    /**
     * The captured values do not follow one fixed order: for example, branch 21 expects the
     * ObservableMap first and the repository second, while branches 26 and 27 put the request
     * first and the repository second.
     */
    override fun invoke(p0: Any?): Any? = when (classId) {
        0 -> TmgBattlesRepository.winnerFromConfig(first as TmgBattlesRepository, second as BattleStatusMessage.Winner, p0 as BattlesConfig)
        1 -> {
            val view = first as TextView
            val fragment = second as ShoutoutSendDialogFragment
            val remaining = p0 as Long
            // The plural form is chosen from remaining.toInt() while the full Long is the format
            // argument, so for counts beyond Int range the plural choice uses the truncated value.
            view.text = fragment.resources.getQuantityString(
                sns.core.R.plurals.sns_shoutout_send_dialog_remaining_count_label,
                remaining.toInt(),
                remaining
            )
            view.visibility = View.VISIBLE
            // The label is made visible before the fade so the alpha animation shows; the 60 ms
            // animation starts on its own and is not awaited.
            view.animate().alpha(1.0f).setDuration(60L)
            Unit
        }
        2 -> {
            val fragment = first as ShoutoutSendDialogFragment
            val view = second as EditText
            val maxLength = p0 as Int
            // The counter limit and the LengthFilter both use maxLength, so the counter shown and
            // the characters accepted agree. Assigning filters replaces any filters the EditText
            // already had.
            fragment.textInputLayout.setCounterMaxLength(maxLength)
            fragment.textInputLayout.setCounterEnabled(true)
            view.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            Unit
        }
        // Branches 3, 7, 11 and 12 share this shape: the same sns_x_available string formatted
        // with the count, differing only in the fragment type cast.
        3 -> {
            val view = first as TextView
            val fragment = second as ConsumablesBattleSkipFragment
            val available = p0 as Int
            view.text = fragment.getString(sns.common.ui.R.string.sns_x_available, available)
            Unit
        }
        4 -> {
            val repository = first as BattlesRepository
            val args = second as ConsumablesBattleSkipArgs
            val product = p0 as ConsumablesBattleSkip
            // The !! throws a NullPointerException when the args carry no battle id, before any
            // request is built.
            val battleId = args.battleId!!
            // The skip request is set to run on the io scheduler, and the stream is returned
            // unsubscribed for the caller to subscribe.
            repository.skipBattle(battleId, product.id)
                .subscribeOn(Schedulers.io())
                .toResult()
        }
        5 -> {
            val fragment = first as ConsumablesPurchaseBattleSkipFragment
            val layout = second as CoordinatorLayout
            val throwable = p0 as Throwable
            // Insufficient balance closes the purchase dialog and shows a long Snackbar on the
            // captured layout. Any other error leaves the dialog open and shows a short generic
            // try-again toast.
            if (throwable is InsufficientBalanceException) {
                fragment.dismiss()
                Snackbar.make(layout, sns.core.R.string.sns_consumables_insufficient_funds_message, Snackbar.LENGTH_LONG).show()
            } else {
                fragment.toast(sns.common.ui.R.string.sns_errors_generic_default_try_again, Toast.LENGTH_SHORT)
            }
            Unit
        }
        6 -> {
            val fragment = first as ConsumablesKeyDialogFragment
            val view = second as ImageView
            val url = p0 as String
            fragment.imageLoader.loadImage(url, view)
            Unit
        }
        7 -> {
            val view = first as TextView
            val fragment = second as ConsumablesUseMysteryBoxDialogFragment
            val available = p0 as Int
            view.text = fragment.getString(sns.common.ui.R.string.sns_x_available, available)
            Unit
        }
        8 -> {
            val data = first as String
            val fragment = second as ConsumablesUseMysteryBoxDialogFragment
            val bitmap = p0 as Bitmap
            val config: Bitmap.Config = bitmap.config
            // HARDWARE bitmaps are immutable, so on API 26+ a hardware bitmap is copied as
            // ARGB_8888. The mutable copy is what the later steps scale and recycle, so the
            // incoming bitmap is left as it is.
            var scaled = bitmap.copy(
                if (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config,
                true
            )
            val maxWidth = fragment.winningAssetWidth
            val maxHeight = fragment.winningAssetHeight
            // Scaling happens only when a side exceeds its limit; a bitmap already within bounds
            // is returned as the unscaled copy.
            if (scaled.width > maxWidth || scaled.height > maxHeight) {
                val halfScale = Matrix()
                halfScale.setScale(0.5f, 0.5f)
                // Halve repeatedly until one more exact scaling step fits the winning asset size
                do {
                    val source = scaled
                    val width = source.width
                    val height = source.height
                    val scaleX = maxWidth.toFloat() / width
                    val scaleY = maxHeight.toFloat() / height
                    // Halves while both remaining factors are below 0.5, then applies one exact
                    // scale. Example: 1000x800 into 200x200 gives 0.2/0.25, so it halves to
                    // 500x400; then 0.4/0.5, scaleY reaches 0.5, and the final step yields
                    // 200x200. The final step sets both sides exactly to the limits, stretching
                    // when aspect ratios differ.
                    val finalStep = scaleX >= 0.5f || scaleY >= 0.5f
                    val matrix = if (finalStep) {
                        Matrix().apply { setScale(scaleX, scaleY) }
                    } else {
                        halfScale
                    }
                    // Each pass creates a filtered bitmap from the previous one and recycles that
                    // source, so only the newest result stays alive.
                    scaled = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true)
                    source.recycle()
                } while (!finalStep)
            }
            Pair(data, scaled)
        }
        9 -> {
            val model = first as ConsumablesUseMysteryBoxViewModel
            val args = second as ConsumablesMysteryBoxUseArgs
            // Unlike branch 4, toResult comes before subscribeOn here, and the stream is again
            // returned unsubscribed.
            model.giftsRepository.useMysteryBox(args.productId)
                .toResult()
                .subscribeOn(Schedulers.io())
        }
        10 -> {
            val fragment = first as ConsumablesShoutoutDialogFragment
            val view = second as ImageView
            val url = p0 as String
            fragment.imageLoader.loadImage(url, view)
            Unit
        }
        11 -> {
            val view = first as TextView
            val fragment = second as ConsumablesShoutoutDialogFragment
            val available = p0 as Int
            view.text = fragment.getString(sns.common.ui.R.string.sns_x_available, available)
            Unit
        }
        12 -> {
            val view = first as TextView
            val fragment = second as ConsumablesBattleStreakSaverFragment
            val available = p0 as Int
            view.text = fragment.getString(sns.common.ui.R.string.sns_x_available, available)
            Unit
        }
        13 -> {
            val fragment = first as ConsumablesUseSpotlightDialogFragment
            val view = second as ImageView
            val url = p0 as String
            val builder = SnsImageLoader.Options.Builder()
            // centerInside is set on the builder before Options is built from it, so this load,
            // unlike branches 6 and 10, asks for centerInside scaling.
            builder.centerInside = true
            fragment.imageLoader.loadImage(url, view, SnsImageLoader.Options(builder))
            Unit
        }
        14 -> {
            val view = first as View
            val fragment = second as ContentGuidelinesFragment
            val age = p0 as Int
            view.findViewById<TextView>(sns.core.R.id.sns_guidelines_minors_row).text =
                if (age < 18) {
                    fragment.getString(sns.core.R.string.sns_guidelines_item_4_underage)
                } else {
                    fragment.getString(sns.core.R.string.sns_guidelines_item_4)
                }
            Unit
        }
        15 -> {
            val view = first as TextView
            val fragment = second as ConversationInputFragment
            // The argument fills the please-wait message as its format argument, and a non-String
            // argument fails the cast.
            view.text = fragment.getString(sns.core.R.string.sns_message_please_wait_for_response, p0 as String)
            Unit
        }
        16 -> {
            val dataSource = first as CustomizableGiftDataSourceImpl
            val broadcastId = second as String
            val message = p0 as CustomizableGiftMessage
            // The participant lookup becomes a Flowable with LATEST backpressure, so a slow
            // downstream receives only the newest participant.
            val participants: Flowable<SnsChatParticipant> = dataSource.chatRepository
                .getParticipant(message.participantId, broadcastId)
                .toObservable()
                .toFlowable(BackpressureStrategy.LATEST)
            val mapper = TmgVipRepositoryLambda8(message, 13)
            // Each participant is mapped through a GiftsRepositoryLambda1 that wraps a
            // TmgVipRepositoryLambda8 holding the message, and the mapped Flowable is returned
            // unsubscribed.
            participants.map(GiftsRepositoryLambda1(mapper, 14))
        }
        // From here each branch forwards to a static repository helper, passing first, second and
        // p0 in that helper's parameter order and returning its result unchanged.
        17 -> TmgBattlesRepository.mapVoteResponse(first as TmgBattlesRepository, second as CurrencyAmount, p0 as TmgBattleVoteResponse)
        18 -> TmgBattlesRepository.handleBattleError(first as TmgBattlesRepository, second as String, p0 as Throwable)
        19 -> TmgContestsRepository.cacheContests(first as TmgContestsRepository, second as TimedCache<*>, p0 as List<*>)
        20 -> TmgContestsRepository.findContest(first as TmgContestsRepository, second as String, p0 as List<*>)
        21 -> TmgMetadataRepository.mapGuestDisplay(first as ObservableMap<*, *>, second as TmgMetadataRepository, p0 as GuestDisplay)
        22 -> TmgMetadataRepository.applyGuestDisplay(first as TmgMetadataRepository, second as GuestDisplay, p0 as List<*>)
        23 -> TmgMetadataRepository.mapLevelCatalog(first as TmgMetadataRepository, second as Pair<*, *>, p0 as LevelCatalog)
        24 -> TmgMetadataRepository.mapBroadcastMetadata(first as TmgMetadataRepository, second as TmgBroadcastMetadataResponse, p0 as List<*>)
        25 -> TmgMetadataRepository.mapStreamerProfile(first as TmgMetadataRepository, second as String, p0 as StreamerProfile)
        26 -> TmgPaymentsRepository.handlePurchaseConfirmError(first as SnsIapPurchaseConfirmRequest, second as TmgPaymentsRepository, p0 as Throwable)
        27 -> TmgPaymentsRepository.handleAuthorizeOrderError(first as AuthorizeGoogleOrderRequest, second as TmgPaymentsRepository, p0 as Throwable)
        28 -> TmgPaymentsRepository.handleSaleOrderRecoveryError(first as TmgPaymentsRepository, second as SnsIapSaleOrderRecoveryRequest, p0 as Throwable)
        else -> TmgRelationsRepository.mapFavoritedRelations(first as TmgRelationsRepository, second as TmgFavoritedRelationsResponse, p0 as List<*>)
    }
}
