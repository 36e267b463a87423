/*
 * Bundles many small one-argument callbacks into a single function object. The constructor stores
 * three captured values and an integer selector, and each invoke casts those captures and its
 * argument to the types the selected branch expects. Some branches build and return a reactive
 * pipeline or a repository result, such as bouncer privileges, free gifts, follow actions, claim
 * codes, boost usage or leaderboard navigation. The others update views or UI state, after which
 * invoke returns Unit. Selectors 0 through 28 each have their own branch, and any other value runs
 * the level-progress binding at the end. A selector paired with captures of the wrong types fails
 * at runtime with a ClassCastException, because nothing checks them beforehand.
 */
package io.wondrous.sns.data

import android.database.Cursor
import android.graphics.Point
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.meetme.util.android.Views
import com.meetme.util.android.ui.TooltipHelper
import com.meetme.utils.rxjava.toResult
import com.my.target.`g$$ExternalSyntheticLambda0`
import com.my.target.`g7$$ExternalSyntheticLambda0`
import com.squareup.phrase.Phrase
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.flowable.FlowableIgnoreElementsCompletable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsBroadcastFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsSubscriptionsFeature
import io.wondrous.sns.api.tmg.metadata.response.TmgBroadcastMetadataResponse
import io.wondrous.sns.battles.BattlesViewModelExternalSyntheticLambda173
import io.wondrous.sns.broadcast.BroadcastTimedIconFragment
import io.wondrous.sns.broadcast.BroadcastViewModel
import io.wondrous.sns.broadcast.BroadcastViewModelExternalSyntheticLambda57
import io.wondrous.sns.broadcast.BroadcastViewModelExternalSyntheticLambda58
import io.wondrous.sns.broadcast.BroadcastViewModelExternalSyntheticLambda7
import io.wondrous.sns.broadcast.BroadcastViewModelExternalSyntheticLambda8
import io.wondrous.sns.broadcast.OverlayQueueViewModel
import io.wondrous.sns.broadcast.ads.VideoAdsViewModelExternalSyntheticLambda13
import io.wondrous.sns.broadcast.diamond.milestone.history.DiamondMilestonesHistoryPageAdapter
import io.wondrous.sns.broadcast.end.viewer.BroadcastEndViewerViewModel
import io.wondrous.sns.broadcast.end.viewer.BroadcastEndViewerViewModelExternalSyntheticLambda3
import io.wondrous.sns.broadcast.guest.GuestUserRoleExternalSyntheticLambda1
import io.wondrous.sns.broadcast.guest.request.MultiGuestAddGuestFragment
import io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusOverlayPreference
import io.wondrous.sns.broadcast.reportStream.ReportStreamDetailsFragment
import io.wondrous.sns.broadcast.start.BroadcastStartFragment
import io.wondrous.sns.broadcast.start.BroadcastStartFragmentExternalSyntheticLambda12
import io.wondrous.sns.challenges.main.data.ClaimPrizeData
import io.wondrous.sns.challenges.realtime.toast.completed.ChallengeCompletedToastFragment
import io.wondrous.sns.challenges.view.ChallengeView
import io.wondrous.sns.challenges.view.ClaimPrizeView
import io.wondrous.sns.chat.GiftMessageUseCaseExternalSyntheticLambda3
import io.wondrous.sns.consumables.mysterybox.ConsumablesUseMysteryBoxDialogFragment
import io.wondrous.sns.consumables.mysterybox.ConsumablesUseMysteryBoxDialogFragmentExternalSyntheticLambda28
import io.wondrous.sns.consumables.useboost.ConsumablesUseBoostViewModel
import io.wondrous.sns.consumables.useboost.ConsumablesUseBoostViewModelExternalSyntheticLambda0
import io.wondrous.sns.consumables.useboost.ConsumablesUseBoostViewModelExternalSyntheticLambda2
import io.wondrous.sns.consumables.useboost.ConsumablesUseBoostViewModelExternalSyntheticLambda9
import io.wondrous.sns.consumables.useboost.data.UseBoostPreference
import io.wondrous.sns.data.challenges.catalog.Challenge
import io.wondrous.sns.data.challenges.progress.ChallengeStatus
import io.wondrous.sns.data.economy.TmgGiftUrl
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody
import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.SnsTimedIconPlacement
import io.wondrous.sns.data.model.SnsUser
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.SnsVideoViewer
import io.wondrous.sns.data.model.gifts.bingo.BingoGame
import io.wondrous.sns.data.model.levels.LevelCatalog
import io.wondrous.sns.data.model.levels.UserLevel
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.data.rx.filterValue
import io.wondrous.sns.droprate.gift.GiftDropRateDialog
import io.wondrous.sns.economy.AbsPurchasableMenuDialogFragment
import io.wondrous.sns.economy.AbsPurchasableMenuDialogFragmentKtShowRechargeButtonTooltipLambda3InlinedDoOnPreDraw1
import io.wondrous.sns.economy.RechargeLegacyFragmentAbs
import io.wondrous.sns.economy.SnsEconomy
import io.wondrous.sns.economy.favorite.FavoriteGiftsEditFragment
import io.wondrous.sns.fans.FansViewModelExternalSyntheticLambda18
import io.wondrous.sns.favorites.AbsFavoritesDataSource
import io.wondrous.sns.goals.widget.GoalsWidgetExternalSyntheticLambda2
import io.wondrous.sns.leaderboard.LeaderboardSlice
import io.wondrous.sns.leaderboard.fragment.LeaderboardPresenter
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem
import io.wondrous.sns.levels.grantxp.ViewerGrantedXpViewModelExternalSyntheticLambda11
import io.wondrous.sns.livetools.LiveToolsDialogFragment
import io.wondrous.sns.livetools.LiveToolsLevelProgressView
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.tracking.BroadcastTracker
import io.wondrous.sns.tracking.createBroadcastDetailedSourceInfo
import io.wondrous.sns.util.FileData
import io.wondrous.sns.util.Truss
import io.wondrous.sns.util.extensions.inflate
import it.sephiroth.android.library.tooltip.Tooltip
import java.io.InputStream
import java.text.NumberFormat
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda1`
import okhttp3.`CertificatePinner$$ExternalSyntheticLambda0`
import sns.bingo.SnsBingoViewModelExternalSyntheticLambda16
import sns.bingo.icon.BingoTooltipListener
import sns.bingo.icon.GiftBingoIconView
import sns.bingo.icon.SnsGiftBingoIconView
import sns.live.ext.tooltip.CompositeTooltipExtension
import sns.live.ext.tooltip.TooltipRequest
import sns.mixins.RxDisposables
import sns.option.Option
import sns.settings.tmg.TmgSettingsRepositoryExternalSyntheticLambda10
import sns.tags.data.model.Tag
import sns.text.style.UrlSpanNoUnderline

/**
 * One function object shared by several call sites; [classId] selects the body that runs.
 */
class TmgBingoRepositoryExternalSyntheticLambda35(
    private val captured0: Any?,
    private val classId: Int,
    private val captured1: Any?,
    private val captured2: Any?
) : (Any?) -> Any? {

  /**
   * Secondary constructor with a different argument order: the second argument becomes captured2
   * and the third becomes captured1. So a call with (disposables, x, label, id) ends up with
   * captured0 = disposables, captured1 = label and captured2 = x.
   */
  constructor(disposables: RxDisposables, captured2: Any?, captured1: String?, classId: Int) :
      this(disposables, classId, captured1, captured2)

  /**
   * Unchecked casts are needed because the captures and the argument are typed Any?. Generic casts
   * such as List<Tag> or PagedList<Any?> are not verified at runtime, so a wrong element type
   * fails only later, when an element is used.
   */
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(p01: Any?): Any? {
    // Each branch either returns its own value directly or falls out of the when, so that invoke
    // ends with Unit. A selector outside 0..28 reaches the else branch rather than failing.
    when (classId) {
      // Forwards the timer tick, passed as a Long, to the repository's static helper and returns
      // that helper's result unchanged.
      0 -> return TmgBingoRepository.onTimerTick(captured0 as TmgBingoRepository, captured1 as String, captured2 as FlowableIgnoreElementsCompletable, p01 as Long)
      1 -> {
        val fragment = captured0 as BroadcastTimedIconFragment
        val impressionView = captured1 as View
        val listener = captured2 as BingoTooltipListener
        val result = p01 as Option<*>

        // Only top-placed icons react, and only when the Option holds a game. Otherwise the
        // flipper is left untouched and only the visibility update at the end of this branch runs.
        if (fragment.iconPlacement == SnsTimedIconPlacement.TOP && result.isDefined) {
          val bingoGame = result.get() as BingoGame
          val flipperView = fragment.flipperView
          val views = flipperView.views
          // drop bingo icons of cards other than the current one
          for (id in views.keys - bingoGame.card.cardId) {
            // Only entries that are bingo icons are removed, so other timed icons in the same
            // flipper stay. The loop iterates the new set produced by keys minus the card id, so
            // removing from views inside the loop does not disturb the iteration.
            if (views[id] is GiftBingoIconView) {
              // The icon is dropped both from the map and from the flipper's children, which keeps
              // the two in step.
              val removed = views.remove(id) as View?
              if (removed != null) {
                flipperView.removeView(removed)
              }
            }
          }
          val card = bingoGame.card
          // Reuses the view already stored for the current card, so repeated emissions for the
          // same card rebind it instead of adding another icon. A non-bingo view under that key
          // counts as missing and its map entry is overwritten.
          var bingoCardView = views[card.cardId] as? GiftBingoIconView
          if (bingoCardView == null) {
            // A new icon gets the tooltip listener and the flipper's image loader before it is
            // registered under its card id and added as a child.
            val view = SnsGiftBingoIconView(flipperView.context)
            view.tooltipListener = listener
            view.setImageLoader(flipperView.imageLoader)
            views[card.cardId] = view
            flipperView.addView(view)
            bingoCardView = view
          }
          bingoCardView.bind(card)
          // The animation check runs only while the flipper is attached, so an update that arrives
          // before attach just binds the data.
          if (flipperView.isAttachedToWindowLocal) {
            flipperView.checkIfCurrentViewNeedsAnimation()
          }
        }
        // Runs for every emission. The impression view is VISIBLE (0) while the flipper has any
        // child and GONE (8) otherwise, so an empty Option with no earlier icons gives GONE.
        impressionView.setVisibility(if (fragment.flipperView.childCount > 0) 0 else 8)
      }
      2 -> {
        val model = captured0 as BroadcastViewModel
        // The stream id may be null here, but the privilege subscription below asserts it with !!,
        // which throws a NullPointerException as soon as this branch runs with null.
        val streamId = captured1 as String?
        val user = captured2 as SnsUser
        val currentUser = p01 as SnsUser
        // Asks, on the io scheduler, whether the current user is a bouncer for the given user. A
        // failed lookup becomes false instead of an error, so the concatenated stream still moves
        // on to the live privilege subscription.
        val isPrivateBouncer = model.bouncerRepository.isBouncer(currentUser.objectId, user.objectId)
          .subscribeOn(Schedulers.io())
          .onErrorReturnItem(false)
          .toFlowable()

        val emitPrivileges = isPrivateBouncer.doOnNext(
          BroadcastViewModelExternalSyntheticLambda58(
            BattlesViewModelExternalSyntheticLambda173(27, model, streamId), 6
          )
        )
        // concatArray subscribes to the repository's privilege stream only after the one-shot
        // bouncer check completes. So any value that passes the filter and map is emitted first,
        // and live updates follow.
        val publisher2 = Flowable.concatArray(
          emitPrivileges
            .filter(BroadcastViewModelExternalSyntheticLambda58(BroadcastViewModelExternalSyntheticLambda7(8), 7))
            .map(BroadcastViewModelExternalSyntheticLambda58(BroadcastViewModelExternalSyntheticLambda7(9), 8)),
          model.broadcastRepository.subscribeToBroadcastBouncerPrivileges(streamId!!, currentUser)
        )
        return publisher2
      }
      3 -> {
        val model = captured0 as BroadcastViewModel
        val streamId = captured1 as String
        val viewer = captured2 as SnsVideoViewer
        // Subscribes to free-gift events for this viewer. Retry with Long.MAX_VALUE attempts
        // resubscribes after each error as long as the wrapped predicate built on the model
        // accepts that error. The stream therefore ends with an error only when that predicate
        // rejects it.
        return model.broadcastRepository.subscribeToBroadcastFreeGift(streamId, viewer.objectId)
          .toObservable()
          .retry(Long.MAX_VALUE,
            BroadcastViewModelExternalSyntheticLambda58(
              BroadcastViewModelExternalSyntheticLambda57(
                model,
                28
              ), 23
            )
          )
      }
      4 -> {
        val model = captured0 as OverlayQueueViewModel
        val chatNewGifterBonusPreference = captured1 as NewGifterBonusOverlayPreference
        val currentProfileRepository = captured2 as SnsProfileRepository
        val overlayDisplayingLimit = p01 as Int
        // Each message pushed to the subject is combined with the latest preference value and the
        // latest value of the filtered current-profile stream, and the combiner also holds
        // overlayDisplayingLimit and the model. Messages that arrive before both of those streams
        // have emitted are dropped.
        return model.addNewGifterBonusMessageSubject.withLatestFrom(
          chatNewGifterBonusPreference.toObservable(),
          filterValue(currentProfileRepository.currentProfile),
          BroadcastViewModelExternalSyntheticLambda8(
            `BufferedChannel$$ExternalSyntheticLambda1`(
              10,
              overlayDisplayingLimit,
              model
            ), 23
          )
        )
      }
      5 -> {
        val adapter = captured0 as DiamondMilestonesHistoryPageAdapter
        val contentView = captured1 as View
        val recyclerView = captured2 as RecyclerView
        val pagedList = p01 as PagedList<Any?>
        (adapter as PagedListAdapter<Any?, *>).submitList(pagedList, GoalsWidgetExternalSyntheticLambda2(recyclerView, 5))
        // The content view is shown only for a non-empty page list: size 0 gives GONE (8) and size
        // 3 gives VISIBLE (0).
        contentView.setVisibility(if (pagedList.size <= 0) 8 else 0)
      }
      6 -> {
        val profileRepository = (captured0 as BroadcastEndViewerViewModel).profileRepository
        val streamId = captured1 as String?
        val tracker = captured2 as BroadcastTracker
        // Splits the pair into the requested follow state and the video whose owner is followed or
        // unfollowed. The owner's userDetails must be non-null in both branches, or !! throws.
        val (follow, video) = p01 as Pair<Boolean, SnsVideo>

        if (follow) {
          // Following records the source label and the stream id. Completion becomes a single
          // Unit, and toResult wraps success or failure. The tracker side effect runs for each
          // wrapped result before it is mapped.
          return profileRepository.follow(
              video.userDetails!!.tmgUserId,
              true,
              "end_stream_viewer",
              streamId
            )
            .subscribeOn(Schedulers.io())
            .andThen(Observable.just(Unit))
            .toResult()
            .doOnNext(
              GuestUserRoleExternalSyntheticLambda1(
                VideoAdsViewModelExternalSyntheticLambda13(
                  15,
                  tracker,
                  video
                ), 7
              )
            )
            .map(
              GuestUserRoleExternalSyntheticLambda1(
                BroadcastEndViewerViewModelExternalSyntheticLambda3(21),
                8
              )
            )
        } else {
          // Unfollowing sends no source or stream id. Completion becomes true and any error from
          // the call becomes false before the map, so errors from the follow call never reach the
          // subscriber.
          return profileRepository.follow(
              video.userDetails!!.tmgUserId,
              false,
              null,
              null
            )
            .subscribeOn(Schedulers.io())
            .andThen(Observable.just(true))
            .onErrorReturnItem(false)
            .map(
              GuestUserRoleExternalSyntheticLambda1(
                BroadcastEndViewerViewModelExternalSyntheticLambda3(22),
                9
              )
            )
        }
      }
      7 -> {
        val spotsLeftView = captured0 as TextView
        val fragment = captured1 as MultiGuestAddGuestFragment
        val container = captured2 as View
        val remaining = p01 as Int
        // The text is updated only for a positive count. At zero the old text stays, but the
        // container is hidden. For example, remaining 2 selects the plural form for 2 and also
        // passes 2 as the format argument.
        val isVisible = remaining > 0
        if (isVisible) {
          spotsLeftView.text =
            fragment.resources.getQuantityString(sns.core.R.plurals.sns_multi_guest_spots_left, remaining, remaining)
        }
        Views.setVisible(isVisible, container)
      }
      8 -> {
        val fragment = captured0 as ReportStreamDetailsFragment
        val mimeType = captured1 as String
        val uri = captured2 as Uri
        val cursor = p01 as Cursor
        // use closes the cursor after reading, even if reading throws. The first row supplies the
        // size from the _size column and the name from _display_name, and the uri string and the
        // given MIME type complete the FileData.
        return cursor.use {
          val columnIndexOrThrow = it.getColumnIndex("_size")
          val idx = it.getColumnIndex("_display_name")
          it.moveToFirst()
          fragment.appSpecifics
          FileData(uri.toString(), it.getLong(columnIndexOrThrow), mimeType, it.getString(idx))
        }
      }
      9 -> {
        val fragment = captured0 as BroadcastStartFragment
        val tagsContainer = captured1 as ViewGroup?
        val impressionView = captured2 as View
        val tags = p01 as List<Tag>

        // The container is rebuilt from scratch for each list, so chips never pile up. It must be
        // non-null, or !! throws.
        tagsContainer!!.removeAllViews()
        // The impression view is shown only when there are no tags, which is the opposite of the
        // chip content.
        impressionView.setVisibility(if (tags.isEmpty()) 0 else 8)
        for (tag in tags) {
          // Each chip is inflated without attaching and wired to the fragment for close-icon and
          // body clicks. Chips are appended in list order.
          val itemView =
            tagsContainer.inflate(sns.tags.R.layout.sns_selected_tag_item, false) as Chip
          itemView.setOnCloseIconClickListener(`g$$ExternalSyntheticLambda0`(22, fragment, tag))
          itemView.setOnClickListener(
            BroadcastStartFragmentExternalSyntheticLambda12(
              fragment,
              5
            )
          )
          itemView.text = tag.title
          itemView.setEnsureMinTouchTargetSize(false)
          val imageUrl = tag.imageUrl
          // Images are loaded asynchronously only for non-empty URLs, with a callback built from
          // the fragment and this particular chip.
          if (!imageUrl.isNullOrEmpty()) {
            fragment.imageLoader.getBitmapAsync(imageUrl, `g7$$ExternalSyntheticLambda0`(22, fragment, itemView))
          }
          tagsContainer.addView(itemView)
        }
      }
      10 -> {
        val challengeView = captured0 as ChallengeView
        val fragment = captured1 as ChallengeCompletedToastFragment
        val prizeView = captured2 as ClaimPrizeView
        val challenge = p01 as Challenge
        // The challenge is always shown as completed in toast mode. The prize view gets the
        // exchange amount converted to Int, along with the image URL, the auto-claim flag and the
        // vault flag.
        challengeView.bind(challenge, ChallengeStatus.COMPLETED, fragment.imageLoader, isToast = true)
        prizeView.bind(ClaimPrizeData(challenge.exchangeValue.amount.toInt(), challenge.productImageUrl, challenge.autoClaim, challenge.isAwardsVaultProduct()), fragment.imageLoader)
      }
      11 -> {
        val claimCodeRepository = captured0 as ClaimCodeRepository
        val rxTransformer = captured1 as RxTransformer
        val economy = captured2 as SnsEconomy
        val claimCode = p01 as String
        // Claims the code on the transformer's schedulers and runs a side effect on the economy
        // for each emitted value. toResult then wraps both values and errors.
        return claimCodeRepository.claimCode(claimCode)
          .compose(rxTransformer.composeObservableSchedulers())
          .doOnNext(
            GiftMessageUseCaseExternalSyntheticLambda3(
              SnsBingoViewModelExternalSyntheticLambda16(
                economy,
                1
              ), 12
            )
          )
          .toResult()
      }
      12 -> {
        val impressionView = captured0 as View
        val fragment = captured1 as ConsumablesUseMysteryBoxDialogFragment
        val animationIconView = captured2 as LottieAnimationView
        val imageUrl = p01 as String
        // Shows the impression view at once, before the animation has loaded. The composition is
        // fetched from the URL, and both success and failure are routed to the animation view
        // through listeners built with index 0 and 1.
        impressionView.setVisibility(0)
        val lottieTask = LottieCompositionFactory.fromUrl(fragment.requireContext(), imageUrl)
        lottieTask.addListener(ConsumablesUseMysteryBoxDialogFragmentExternalSyntheticLambda28(animationIconView, 0))
        lottieTask.addFailureListener(ConsumablesUseMysteryBoxDialogFragmentExternalSyntheticLambda28(animationIconView, 1))
      }
      13 -> {
        val leftButton = captured0 as Button
        val messageView = captured1 as TextView
        val rightButton = captured2 as Button
        // Shows the left button and the message; the right button's visibility is not changed
        // here.
        Views.setVisible(true, leftButton, messageView)
        // join the two buttons visually by squaring the corners where they meet
        if (rightButton is MaterialButton && leftButton is MaterialButton) {
          // Each shape is rebuilt from the button's current model, so only the inner corners
          // change and the other corner sizes are kept. Plain Buttons skip this step.
          rightButton.setShapeAppearanceModel(
            rightButton.getShapeAppearanceModel().toBuilder().setTopLeftCornerSize(
              0.0f
            ).setBottomLeftCornerSize(0.0f).build()
          )
          leftButton.setShapeAppearanceModel(
            leftButton.getShapeAppearanceModel().toBuilder().setTopRightCornerSize(
              0.0f
            ).setBottomRightCornerSize(0.0f).build()
          )
        }
      }
      14 -> {
        val model = captured0 as ConsumablesUseBoostViewModel
        val tracker = captured1 as SnsTracker
        val preference = captured2 as UseBoostPreference
        val quantity = p01 as Int
        // The id, source, broadcast and recipient all come from the model's newBoostData. Only the
        // quantity comes from the invoke argument.
        val boostData = model.newBoostData
        return model.giftsRepository.useConsumableProduct(
            boostData.id,
            boostData.screenSource,
            boostData.broadcastId,
            quantity,
            model.newBoostData.recipientUserId
          )
          .subscribeOn(Schedulers.io())
          .doOnError(
            ConsumablesUseBoostViewModelExternalSyntheticLambda2(
              ConsumablesUseBoostViewModelExternalSyntheticLambda9(
                model,
                4
              ), 19
            )
          )
          .onErrorResumeNext(
            ConsumablesUseBoostViewModelExternalSyntheticLambda2(
              ConsumablesUseBoostViewModelExternalSyntheticLambda0(13), 21
            )
          )
          .doOnComplete(
            TmgSettingsRepositoryExternalSyntheticLambda10(tracker, 1, model, preference)
          )
          .andThen(Observable.just(Unit))
      }
      // Selectors 15 to 20 forward straight to static repository helpers, passing the captures and
      // the argument in the order each helper declares.
      15 -> return TmgBattlesRepository.onSendSubscribed(captured0 as TmgBattlesRepository, captured1 as String, captured2 as ProductTrackingInfo, p01 as Disposable)
      16 -> return TmgMediaRepository.uploadStream(captured0 as TmgMediaRepository, captured1 as String, captured2 as FileData, p01 as InputStream)
      // Here the response comes first and the repository second, unlike most neighbouring
      // forwards.
      17 -> return TmgMetadataRepository.convertFullMetadata(captured0 as TmgBroadcastMetadataResponse, captured1 as TmgMetadataRepository, captured2 as List<*>, p01 as LevelCatalog)
      18 -> {
        val repository = captured0 as TmgMetadataRepository
        val streamId = captured1 as String
        // The feature capture comes first and the argument string last, with the stream id and the
        // repository in between.
        return TmgMetadataRepository.emitSubscriptionMetadata(captured2 as TmgSnsSubscriptionsFeature, streamId, repository, p01 as String)
      }
      19 -> return TmgMetadataRepository.convertBroadcastMetadata(captured0 as TmgBroadcastMetadataResponse, captured1 as TmgMetadataRepository, captured2 as TmgGiftUrl, p01 as TmgSnsBroadcastFeature)
      20 -> return TmgVideoCallRepository.endGuestCall(captured0 as TmgVideoCallRepository, captured1 as String, captured2 as String, p01 as String)
      21 -> {
        val numberFormat = captured0 as NumberFormat
        val value = captured1 as TextView
        val dialog = captured2 as GiftDropRateDialog
        val limitedSendUsage = p01 as Int

        // The count selects the plural form, while the formatted string supplies the displayed
        // number. That number follows the NumberFormat's grouping, so 1500 appears as 1,500 under
        // an English-locale format.
        value.text = dialog.resources.getQuantityString(
          sns.core.R.plurals.sns_mystery_wheel_limited_send_usage_description,
          limitedSendUsage,
          numberFormat.format(limitedSendUsage)
        )
      }
      22 -> {
        val fragment = captured0 as AbsPurchasableMenuDialogFragment
        val anchorView = captured1 as View
        val tooltipExtension = captured2 as CompositeTooltipExtension
        val request = p01 as TooltipRequest

        val tooltipHelper = fragment.tooltipHelper
        // A show request first hides any tooltip with id 0, so this path keeps at most one such
        // tooltip up.
        if (request is TooltipRequest.TooltipShowRequest) {
          tooltipHelper.hideTooltip(0)
          val location = IntArray(2)
          anchorView.getLocationInWindow(location)
          // The anchor is the horizontal centre of the anchor view's top edge, in window
          // coordinates. For example, a view 200 px wide at window x 40, y 900 gives (140, 900),
          // with the tooltip placed above it.
          val anchorX = anchorView.width / 2 + location[0]
          val anchorY = location[1]
          val closePolicy = Tooltip.ClosePolicy()
          // Taps inside the tooltip close it and are consumed. Taps outside close it without being
          // consumed, so those touches still reach the views beneath.
          closePolicy.insidePolicy(true, true)
          closePolicy.outsidePolicy(true, false)
          val builder = tooltipHelper.createTooltipBuilder(0)
          builder.withStyleId(
            fragment.requireContext().resolveAttribute(sns.core.R.attr.snsGiftMenuRechargeButtonTooltipStyle, 0)
          )
          builder.anchor(Point(anchorX, anchorY), Tooltip.Gravity.TOP)
          builder.text(request.message)
          builder.withOverlay(false)
          // The request's autoDismissMs is passed as the timeout together with the close policy.
          builder.closePolicy(closePolicy, request.autoDismissMs)
          builder.build()
          val tooltip = Tooltip.make(fragment.context, builder)
          val tooltipView = tooltip as View
          // The pre-draw listener is registered before the tooltip is shown in the window, so it
          // fires once before the tooltip's first draw.
          OneShotPreDrawListener.add(
            tooltipView,
            AbsPurchasableMenuDialogFragmentKtShowRechargeButtonTooltipLambda3InlinedDoOnPreDraw1(
              tooltipView, tooltip, fragment
            )
          )
          TooltipHelper.showInWindow(tooltip, anchorView, 0)
          // The extension receives the request id only after the tooltip has been handed to the
          // window.
          tooltipExtension.onTooltipShown(request.id)
        } else if (request is TooltipRequest.TooltipHideRequest) {
          tooltipHelper.hideTooltip(0)
        } else {
          // Any request subtype other than show or hide throws.
          throw NoWhenBranchMatchedException()
        }
      }
      23 -> {
        val fragment = captured0 as RechargeLegacyFragmentAbs
        val priceExample = captured1 as CharSequence
        val urlTitle = captured2 as CharSequence
        val url = p01 as String

        val textView2 = fragment.termsOfService
        val urlText = urlTitle.toString()
        // Builds a link span that covers just the title text. The price template is then formatted
        // with optional currency_name and link keys, so a template that lacks either key still
        // formats.
        val span = Truss()
        span.pushSpan(UrlSpanNoUnderline(url))
        span.append(urlText)
        span.popSpan()
        val link = span.build()
        val phrase = Phrase.from(priceExample)
        phrase.putOptional("currency_name", fragment.getCurrencyName())
        phrase.putOptional("link", link)
        val message = phrase.format()
        textView2.text = message
      }
      24 -> {
        val fragment = captured0 as FavoriteGiftsEditFragment
        val giftsMessage = captured1 as TextView
        val giftsMaxMessage = captured2 as TextView
        // The pair holds the selected SKUs and the maximum number allowed.
        val (selectedSkus, maxSize) = p01 as Pair<List<String>, Int>

        for (adapter in fragment.innerAdapters) {
          // Each inner adapter's selection is recomputed from its own products by SKU membership,
          // and its config is given the full SKU list.
          val selectedProducts = adapter._products.filter { product -> selectedSkus.contains(product.productSku) }
          adapter.setSelected(selectedProducts.map { product -> product })
          adapter.config.selectedSkus = selectedSkus
        }
        // The counter shows the selected and maximum counts, for example 3 and 5.
        giftsMessage.text = fragment.resources.getString(
          sns.common.ui.R.string.sns_counter_pattern, selectedSkus.size, maxSize
        )
        // The max-reached message appears once the selection reaches or exceeds the maximum: 5 of
        // 5 shows it, and 4 of 5 hides it.
        giftsMaxMessage.setVisibility(if (selectedSkus.size >= maxSize) 0 else 8)
      }
      25 -> {
        val dataSource = captured0 as AbsFavoritesDataSource
        val params = captured1 as PageKeyedDataSource.LoadParams<*>
        val callback = captured2 as PageKeyedDataSource.LoadCallback<*, *>
        // The error must be non-null, or !! throws.
        val throwable = (p01 as Throwable?)!!

        // A page-load failure notifies only the optional page listener, with null as the second
        // argument. It then stores a retry call built from the data source, the params and the
        // callback, so the same page request can be issued again.
        dataSource.pageLoadListener?.invoke(NetworkState.error(throwable), null)
        dataSource.retryCall = `CertificatePinner$$ExternalSyntheticLambda0`(dataSource, 16, params, callback)
      }
      26 -> {
        val dataSource = captured0 as AbsFavoritesDataSource
        val params = captured1 as PageKeyedDataSource.LoadInitialParams<*>
        val callback = captured2 as PageKeyedDataSource.LoadInitialCallback<*, *>
        val throwable = (p01 as Throwable?)!!

        // An initial-load failure notifies every registered listener, with true as the second
        // argument, and replaces retryCall in the same way.
        for (listener in dataSource.initialLoadListeners) {
          listener.invoke(NetworkState.error(throwable), true)
        }
        dataSource.retryCall = `CertificatePinner$$ExternalSyntheticLambda0`(dataSource, 17, params, callback)
      }
      27 -> {
        val presenter = captured0 as LeaderboardPresenter
        val leaderboardService = presenter.model
        val model = captured1 as LeaderboardItem.Item
        var followedUserIds = captured2 as List<String>?
        val (slice, isLiveNavigation, isFollowsNavigation) = p01 as Triple<LeaderboardSlice, Boolean, Boolean>

        val isNowSlice = slice == LeaderboardSlice.NOW
        val liveNowNavigationEnabled = leaderboardService.isLiveNowNavigateToStream()
        val isContest = model is LeaderboardItem.Contest
        // Followed user ids are dropped unless follows navigation is on, and the fetches below
        // then receive null.
        if (!isFollowsNavigation) {
          followedUserIds = null
        }

        val observable: Observable<*>
        // The first match wins, and every broadcast path needs live-now navigation enabled. The
        // order is: a live item under live navigation, then a live item in the NOW slice (always
        // without followed ids), then any contest item. Otherwise the current user id is mapped
        // together with the item. For example, a live NOW item with live navigation off takes the
        // second path and ignores followed ids.
        if (isLiveNavigation && model.isLive() && liveNowNavigationEnabled) {
          observable = presenter.fetchBroadcasts(model, followedUserIds)
        } else if (isNowSlice && model.isLive() && liveNowNavigationEnabled) {
          observable = presenter.fetchBroadcasts(model, null)
        } else if (isContest && liveNowNavigationEnabled) {
          observable = presenter.fetchBroadcasts(model, followedUserIds)
        } else {
          observable = leaderboardService
            .currentUserId()
            .map(ViewerGrantedXpViewModelExternalSyntheticLambda11(FansViewModelExternalSyntheticLambda18(model, 26), 1))
        }
        return observable
      }
      28 -> {
        val item = captured0 as LeaderboardItem.Item
        val presenter = captured1 as LeaderboardPresenter
        val view = presenter.view
        val listId = captured2 as Ref.ObjectRef<String?>
        val selection = p01 as LeaderboardPresenter.UserSelected
        // The tracking info always uses the NONE card type and derivative. The label comes from
        // the first true flag in order, so an item that is both top gifter and promoted is
        // labelled topGifter.
        val cardType =
          SnsEventLiveViewBroadcastBody.DetailedSourceInfo.CardType.NONE.cardTypeName
        val derivative =
          SnsEventLiveViewBroadcastBody.DetailedSourceInfo.Derivative.NONE.derivativeName
        val isFollowed = item.isFollowed()
        val cardLabel = when {
          item.isTopGifter -> "topGifter"
          item.isTopStreamer -> "topStreamer"
          item.isPromoted -> "promoted"
          item.isPromotedNew -> "promotedNew"
          else -> null
        }
        val latestDetails = createBroadcastDetailedSourceInfo(
          "leaderboards", cardType, derivative, isFollowed, cardLabel
        )
        // Profile and single-broadcast selections do not use the tracking details; only the list
        // navigation passes them on, along with the next cursor. Ignore does nothing, and any
        // other subtype throws.
        if (selection is LeaderboardPresenter.UserSelected.ShowProfile) {
          view.showProfile(selection.user, selection.isUserMe)
        } else if (selection is LeaderboardPresenter.UserSelected.ShowBroadcast) {
          // The list id is read from the shared ref when the selection arrives, so a value stored
          // after this callback was built is still used.
          view.navigateToBroadcast(selection.broadcastId, listId.element)
        } else if (selection is LeaderboardPresenter.UserSelected.ShowBroadcastFromList) {
          presenter.view.navigateToBroadcastsList(selection.broadcastIds, selection.position, presenter.model.nextCursor(), listId.element, latestDetails)
        } else if (selection != LeaderboardPresenter.UserSelected.Ignore) {
          throw NoWhenBranchMatchedException()
        }
      }
      else -> {
        val dialogFragment = captured0 as LiveToolsDialogFragment
        val progressViewToBind = captured1 as LiveToolsLevelProgressView
        val impressionView2 = captured2 as View
        val userLevel = p01 as UserLevel?
        if (userLevel != null) {
          progressViewToBind.setProgress(userLevel)
          progressViewToBind.setCurrentLevelName(userLevel.currentLevel.name)
          userLevel.currentLevel.mediumImageUrl?.let { url ->
            dialogFragment.imageLoader.loadImage(url, progressViewToBind.levelBadgeImage, dialogFragment.imageLoaderOptions)
          }
          impressionView2.setVisibility(0)
        }
      }
    }
    // Branches that only update views end here, so their caller receives Unit.
    return Unit
  }
}
