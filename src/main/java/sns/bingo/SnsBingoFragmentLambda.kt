/*
 * Bundles many unrelated one-argument callbacks behind one function type. The constructor stores
 * up to three captured objects plus a selector, and invoke casts them to the types the chosen
 * branch needs before it applies the incoming value. Most branches update views or view-model
 * state on a screen and return Unit. The rest build and return a stream, a LiveData or a list, so
 * the caller decides when that work runs or is used. The media upload branch creates a new
 * instance with selector 16 inside its own stream, so that watchdog work is enqueued only after
 * the main upload chain has been accepted.
 */
package sns.bingo

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.paging.PageKeyedDataSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.viewpager2.widget.ViewPager2
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.OverwritingInputMerger
import androidx.work.WorkContinuation
import androidx.work.WorkManager

import com.google.android.material.progressindicator.IndeterminateDrawable
import com.google.android.material.textfield.TextInputLayout
import com.rensavik.commons.ui.components.`TagSelectComposeKt$$ExternalSyntheticLambda7`
import com.meetme.broadcast.data.tokens.ChannelToken
import com.meetme.broadcast.data.tokens.TokenType
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.Views
import com.meetme.util.android.ui.EmptyView
import com.meetme.util.androidx.fragment.findOrAddNow
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.sns.features.SnsFeature

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.profile.response.ProfileResponse
import io.wondrous.sns.battles.`BattlesViewModel$$ExternalSyntheticLambda156`
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.NextDateConfig
import io.wondrous.sns.data.config.SocialsConfig
import io.wondrous.sns.data.model.Product
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.SnsStreamerToolsConfig
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.data.model.gifts.bingo.BingoItem
import io.wondrous.sns.data.model.gifts.bingo.isGifted
import io.wondrous.sns.data.model.nextdate.SnsNextDateQueueInfo
import io.wondrous.sns.data.model.scheduledshows.ScheduledShowsUserInfo
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.livetools.LiveToolsViewModel
import io.wondrous.sns.marquee.MarqueeViewModel
import io.wondrous.sns.marquee.`MarqueeViewModel$$ExternalSyntheticLambda12`
import io.wondrous.sns.marquee.`MarqueeViewModel$$ExternalSyntheticLambda7`
import io.wondrous.sns.miniprofile.BaseMiniProfileDialogFragment
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.nextdate.streamer.FilterData
import io.wondrous.sns.nextdate.streamer.StreamerNextDateFilterViewModel
import io.wondrous.sns.nextdate.viewer.ViewerNextDateHelper
import io.wondrous.sns.paging.PaginationDataSource
import io.wondrous.sns.polls.start.PollsStartViewModel
import io.wondrous.sns.polls.start.RequestPollData
import io.wondrous.sns.scheduledshows.create.CreateScheduledShowFragment
import io.wondrous.sns.scheduledshows.details.ScheduledShowDetailsFragment
import io.wondrous.sns.scheduledshows.list.ScheduledShowState
import io.wondrous.sns.tokens.ConfigurableChannelTokenManager
import io.wondrous.sns.userslist.AbsUsersListDataSource
import io.wondrous.sns.util.CenteredImageSpan
import io.wondrous.sns.util.Phrase
import io.wondrous.sns.util.Truss
import io.wondrous.sns.util.extensions.setVisible

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import net.pubnative.lite.sdk.`HyBid$$ExternalSyntheticLambda1`

import okhttp3.`CertificatePinner$$ExternalSyntheticLambda0`

import sns.events.tmg.`TmgEventsRepoModel$$ExternalSyntheticLambda14`
import sns.live.gifts.favorite.FavoriteGiftsPanelAdapter
import sns.live.gifts.favorite.FavoriteGiftsPanelFragment
import sns.live.gifts.favorite.FavoriteGiftsPanelViewModel
import sns.media.uploader.UploaderConfig
import sns.media.uploader.WorkManagerMediaUploader
import sns.media.uploader.data.UploadRequest
import sns.media.uploader.db.MediaUploaderDao_Impl
import sns.media.uploader.toTagBundleId
import sns.media.uploader.work.MediaProcessingWorker2
import sns.media.uploader.work.MediaUploadResultsInputMerger
import sns.media.uploader.work.MediaUploadWatchDogWorker
import sns.media.uploader.work.MediaUploadWorker2
import sns.media.uploader.work.NoOpWorker
import sns.media.uploader.work.UploadConfigSerializer
import sns.media.uploader.work.`UploadFileWorker$$ExternalSyntheticLambda2`
import sns.profile.edit.page.ProfiledEditPageCallback
import sns.profile.edit.page.SnsProfileEditPagerFragment
import sns.profile.edit.page.`SnsProfileEditPagerFragment$onViewCreated$setupPageChangeHandler$2`
import sns.profile.edit.page.`SnsProfileEditPagerFragment$provideProfiledEditPageCallback$1`
import sns.profile.edit.page.adapter.ProfileEditModuleFragmentFactory
import sns.profile.edit.page.adapter.ProfileEditModulePagerAdapter
import sns.profile.edit.page.module.interests.ProfileEditInterestsModuleFragment
import sns.profile.edit.page.module.interests.ProfileEditSelectCategorizedInterestsAdapter
import sns.profile.edit.page.module.location.ProfileEditLocationModuleFragment
import sns.profile.edit.page.view.ProfilePagerIndicatorAttacher
import sns.purchase.SnsPurchaseUseCase
import sns.purchase.result.SnsPurchaseResult
import sns.settings.tmg.TmgSettingsRepository
import sns.settings.tmg.`TmgSettingsRepository$$ExternalSyntheticLambda10`
import sns.vip.adapter.VipUnlockableAdapter
import sns.vip.notification.VipNotificationDialogFragment
import sns.vip.progress.panel.VipProgressPanelFragment
import sns.vip.settings.VipSettingsDialogFragment
import sns.vip.settings.VipSettingsFragment
import sns.vip.settings.`VipSettingsFragment$$ExternalSyntheticLambda18`
import sns.vip.settings.VipSettingsViewModel

/**
 * Several callbacks in one class; [classId] selects which body runs on [invoke].
 */
@Suppress("UNCHECKED_CAST")
class SnsBingoFragmentLambda(
        val captured0: Any?,
        val classId: Int,
        val captured1: Any?,
        val captured2: Any?,
) : (Any?) -> Any? {
    /**
     * Each branch relies on the caller pairing the selector with captured values and an argument
     * of the matching types, and a wrong pairing fails with ClassCastException at the first cast.
     * For the Rx chains built here, subscribeOn and fromAction do their work only once the
     * returned stream is subscribed.
     */
    override fun invoke(value: Any?): Any? {
        return when (classId) {
            0 -> {
                val updateBuyButton = captured0 as Button
                val fragment = captured1 as SnsBingoFragment
                val adapter = captured2 as SnsBingoAdapter
                val item = value as BingoItem
                // A gifted item disables the button and shows the unselected label. Any other item
                // gets a label rebuilt from its product's price.
                updateBuyButton.isEnabled = !item.isGifted
                updateBuyButton.text = if (item.isGifted) fragment.getString(R.string.sns_gift_bingo_gift_send_unselected_btn) else {
                    with(item.product) {
                        Truss().apply {
                            // The image span uses the product's own currency icon when it has one,
                            // and falls back to the economy manager's default currency drawable
                            // when currencyIconResourceId is null.
                            pushSpan(CenteredImageSpan(
                                fragment.requireContext(),
                                currencyIconResourceId ?: fragment.economyManager.currencyDrawable,
                            ))
                            // The placeholder text gives the span characters to cover, and
                            // pushSpan and popSpan bracket it so the icon is drawn in place of
                            // those characters.
                            builder.append("icon")
                            popSpan()
                        }.build().let {
                            // The styled icon and the readable cost fill the image and cost keys
                            // of the string resource.
                            Phrase.from(fragment.requireContext(), R.string.sns_gift_bingo_gift_send_enabled_btn)
                                .apply {
                                    put("image", it)
                                    put("cost", humanReadableCost)
                                }
                                .format()
                        }
                    }
                }
                // The adapter selection is updated after the button reflects the item, and this
                // happens for gifted items as well.
                adapter.setSelection(item)
                Unit
            }
            1 -> {
                val model = captured0 as LiveToolsViewModel
                val liveConfig = captured1 as LiveConfig
                val nextDateConfig = captured2 as NextDateConfig
                val socialsConfig = value as SocialsConfig
                val toolsConfigData = model.toolsConfigData
                // Removing the socialsConfig source inside its own callback makes this a one-shot
                // step, so later social config emissions no longer rebuild the tools config.
                toolsConfigData.removeSource(model.socialsConfig)
                // Most flags come straight from the live and next-date configs. The my-details
                // flag needs both the feature switch and the config flag, so either one being off
                // turns it off.
                toolsConfigData.value = SnsStreamerToolsConfig(
                    liveConfig.blockUsersListConfig.isEnabled,
                    liveConfig.streamerHistoryConfig.enabled,
                    socialsConfig.enabled,
                    liveConfig.streamerDetailsConfig.isEnabledInStreamerTools,
                    liveConfig.scheduledShowsConfig.enabled,
                    model.features.isActive(SnsFeature.TOOLS_MY_DETAILS) && liveConfig.editMyDetailsConfig.enabled,
                    nextDateConfig.enabled,
                )
                Unit
            }
            2 -> {
                val model = captured0 as MarqueeViewModel
                val repository = captured1 as ConfigRepository
                val transformer = captured2 as RxTransformer
                val filters = value as SnsSearchFilters
                // BackpressureStrategy.LATEST keeps only the newest config when configs arrive
                // faster than they are consumed. switchMap drops the work started for an older
                // config once a newer one arrives, so the filters are always applied against the
                // current config.
                val flowable = repository.liveConfig.toFlowable(BackpressureStrategy.LATEST)
                    .switchMap(`HyBid$$ExternalSyntheticLambda1`(9, model, filters))
                    .doOnSubscribe(`MarqueeViewModel$$ExternalSyntheticLambda7`(model, 1))
                // The error and completion hooks are attached before the schedulers are applied,
                // and the final map converts each emission through the view model.
                // onErrorResumeNext swaps an error for what Result.fail() supplies, because
                // LiveDataReactiveStreams rethrows publisher errors instead of delivering them.
                LiveDataReactiveStreams.fromPublisher(
                    flowable.doOnError(`MarqueeViewModel$$ExternalSyntheticLambda7`(model, 2))
                        .doOnComplete(`MarqueeViewModel$$ExternalSyntheticLambda12`(model, 0))
                        .compose(transformer.composeSchedulers())
                        .map(`MarqueeViewModel$$ExternalSyntheticLambda7`(model, 3))
                        .onErrorResumeNext(Result.fail())
                )
            }
            3 -> {
                val fragment = captured0 as BaseMiniProfileDialogFragment
                val product = captured1 as VideoGiftProduct
                val details = captured2 as SnsUserDetails
                // The recipient's first name is formatted before it goes into the toast text, next
                // to the gift product name.
                val firstName = Profiles.formatFirstName(details.firstName)
                Toast.makeText(
                    fragment.context,
                    fragment.getString(sns.core.R.string.sns_chat_gift_sent_from_miniprofile, product.name, firstName),
                    Toast.LENGTH_LONG,
                ).show()
                // The gift menu child dialog is found by its tag and dismissed once the toast is
                // on screen.
                FragmentUtils.dismissDialog(fragment.childFragmentManager, "ChatGiftMenuDialogFragment")
                Unit
            }
            4 -> {
                val model = captured0 as StreamerNextDateFilterViewModel
                val gameName = captured1 as String
                val filterData = captured2 as FilterData
                // Only an explicit true asks for the restart dialog. Both false and null take the
                // update path.
                if ((value as Boolean?) == true) {
                    // postValue can be called from any thread. The setValue on the other path
                    // requires the caller to be on the main thread.
                    model._restartGameDialog.postValue(null)
                } else {
                    model._showLoadingProgressBar.setValue(null)
                    // The progress bar is signalled before updateGame starts with the captured
                    // game name and filter data.
                    model.updateGame(gameName, filterData)
                }
                Unit
            }
            5 -> {
                val helper = captured0 as ViewerNextDateHelper
                val listener = captured1 as NextDateListener
                val activity: FragmentActivity = captured2 as AppCompatActivity
                val pair = value as Pair<*, *>
                // The pair carries a numeric status and a message. The status drives two separate
                // switches, the first for view state and the second for listener calls.
                val status = (pair.first as Number).toInt()
                val message = pair.second as String
                val joinView = helper.nextDateJoinView
                val joinHeartImage = joinView.joinHeartImage
                val joinDateMeLabel = joinView.joinDateMeLabel
                // Each status from 0 to 7 falls into one view group, and any other status leaves
                // the join views untouched.
                when (status) {
                    0, 5, 6 -> {
                        joinHeartImage.isEnabled = true
                        joinDateMeLabel.visibility = View.VISIBLE
                    }
                    1, 4 -> {
                        joinHeartImage.isEnabled = false
                        Views.setVisible(false, joinDateMeLabel, joinView.queueStatus, joinView.positionInQueue)
                    }
                    // These statuses hide only the label and keep whatever enabled state the heart
                    // image already had.
                    2, 3, 7 -> joinDateMeLabel.visibility = View.GONE
                }
                // Status 2 matches no branch here, so it changes views without telling the
                // listener whether the user can join.
                when (status) {
                    0 -> {
                        // Status 0 takes its position from the view model's current queue info,
                        // and uses 0 when no queue info has been loaded yet.
                        val queueInfo = helper.viewModel.queueInfo.value as SnsNextDateQueueInfo?
                        val positionInQueue = queueInfo?.positionInQueue ?: 0
                        joinView.updatePosition(positionInQueue)
                        helper.updatePosition(positionInQueue, message)
                        listener.setNextDateUserCanJoinGame(true)
                    }
                    1, 4 -> listener.setNextDateUserCanJoinGame(false)
                    3, 7 -> {
                        // Statuses 3 and 7 also close the leave-queue dialog, found by its tag
                        // through the activity's support fragment manager.
                        FragmentUtils.dismissDialog(activity.supportFragmentManager, "leave_date_queue_dialog")
                        listener.setNextDateUserCanJoinGame(false)
                    }
                    5, 6 -> listener.setNextDateUserCanJoinGame(true)
                }
                // This passes true for every status except 3 and 7. For example, status 2 passes
                // true and status 7 passes false.
                helper.displayJoinViewWithAnim(status != 3 && status != 7)
                Unit
            }
            // The failed page load's source, params, callback and error go to a static handler on
            // PaginationDataSource, and its result becomes this branch's result.
            6 -> PaginationDataSource.`$r8$lambda$4hOGarDvtMzksJoC3G_DzbIBepA`(
                captured0 as PaginationDataSource<*>,
                captured1 as PageKeyedDataSource.LoadParams<*>,
                captured2 as PageKeyedDataSource.LoadCallback<*, *>,
                value as Throwable,
            )
            7 -> {
                val model = captured0 as PollsStartViewModel
                val request = captured1 as RequestPollData
                val pollData = captured2 as PollsStartViewModel.CreatePollData
                // The poll is built from the request's broadcast id, question and options, plus
                // the price and timer held in pollData. subscribeOn places the call on the IO
                // scheduler once the returned stream is subscribed.
                model.pollsRepository.createPoll(
                    request.broadcastId,
                    request.question,
                    request.options,
                    pollData.price,
                    pollData.pollTimerDuration,
                ).subscribeOn(Schedulers.io())
            }
            8 -> {
                val countView = captured0 as TextView
                val dividerView = captured1 as View
                val fragment = captured2 as CreateScheduledShowFragment
                val info = value as ScheduledShowsUserInfo
                // The count and divider stay hidden until the first user info arrives.
                countView.visibility = View.VISIBLE
                dividerView.visibility = View.VISIBLE
                val resources = fragment.requireContext().resources
                // The plural form is chosen by weeklyLimit, and the two format arguments are the
                // count and the limit. For 2 shows out of a limit of 3, the quantity is 3 and the
                // arguments are 2 and 3.
                countView.text = resources.getQuantityString(
                    sns.core.R.plurals.sns_shows_scheduled,
                    info.weeklyLimit,
                    info.weeklyScheduledShowsCount,
                    info.weeklyLimit,
                )
                Unit
            }
            9 -> {
                val reportView = captured0 as View
                val dividerView = captured1 as View
                val fragment = captured2 as ScheduledShowDetailsFragment
                val state = value as ScheduledShowState
                // The report option and its divider are hidden before the state is pushed to the
                // shared view model's reportShow subject.
                reportView.setVisible(false)
                dividerView.setVisible(false)
                fragment.sharedShowsViewModel.reportShow.onNext(state)
                Unit
            }
            10 -> {
                val manager = captured0 as ConfigurableChannelTokenManager
                val channelName = captured1 as String
                val type = captured2 as TokenType
                val config = value as LiveConfig
                // When channel tokens are turned off in the live config, the stream emits one
                // DISABLED token instead of observing the delegate, so subscribers receive a token
                // in both cases.
                if (config.channelTokensEnabled) manager.delegate.observeTokens(channelName, type)
                else Observable.just(ChannelToken.DISABLED)
            }
            11 -> {
                val source = captured0 as AbsUsersListDataSource<*>
                val params = captured1 as PageKeyedDataSource.LoadInitialParams<*>
                val callback = captured2 as PageKeyedDataSource.LoadInitialCallback<*, *>
                val error = value as Throwable
                // Initial-load failures reach initialLoadListener as an error state. Nothing is
                // reported when no listener is set.
                source.initialLoadListener?.invoke(NetworkState.error(error))
                // retryCall is replaced with a callable built from the same source, params and
                // callback, so the failed request's values stay available for a later call.
                source.retryCall = `CertificatePinner$$ExternalSyntheticLambda0`(source, 20, params, callback)
                Unit
            }
            12 -> {
                val source = captured0 as AbsUsersListDataSource<*>
                val params = captured1 as PageKeyedDataSource.LoadParams<*>
                val callback = captured2 as PageKeyedDataSource.LoadCallback<*, *>
                val error = value as Throwable
                // Page-load failures go to pageLoadListener instead, with null as its second
                // argument.
                source.pageLoadListener?.invoke(NetworkState.error(error), null)
                source.retryCall = `CertificatePinner$$ExternalSyntheticLambda0`(source, 21, params, callback)
                Unit
            }
            13 -> {
                val contentView = captured0 as View
                val errorView = captured1 as EmptyView
                val noConnectionView = captured2 as EmptyView
                val contentState = value as ContentState
                // Each view is shown only for its own state, so at most one of the three is
                // visible. Any other ContentState hides all three.
                contentView.visibility = if (contentState == ContentState.CONTENT) View.VISIBLE else View.GONE
                errorView.visibility = if (contentState == ContentState.ERROR) View.VISIBLE else View.GONE
                noConnectionView.visibility = if (contentState == ContentState.ERROR_NO_CONNECTION) View.VISIBLE else View.GONE
                Unit
            }
            14 -> {
                val panelView = captured0 as View
                val fragment = captured1 as FavoriteGiftsPanelFragment
                val adapter = captured2 as FavoriteGiftsPanelAdapter
                val show = value as FavoriteGiftsPanelViewModel.State.Show
                val isVisible = show.isVisible
                val isEditMode = show.isEditMode
                // The panel's visibility follows the state directly. The edit fragment handling
                // below runs only while the fragment has a callback.
                panelView.visibility = if (isVisible) View.VISIBLE else View.GONE
                val callback = fragment.callback
                if (callback != null) {
                    val source = show.source
                    val themeStyleOverlay = fragment.args.themeStyleOverlay
                    val fragmentManager = callback.`$fragmentManager`
                    val listener = callback.`this$0`
                    // In edit mode, the edit fragment is looked up in or added immediately to the
                    // listener's container, carrying the panel source and theme overlay. Outside
                    // edit mode it is removed.
                    if (isEditMode) {
                        val context = listener.context
                        val editFragmentContainerId = listener.editFragmentContainerId
                        fragmentManager.findOrAddNow(
                            editFragmentContainerId,
                            `TagSelectComposeKt$$ExternalSyntheticLambda7`(context, fragmentManager, source, themeStyleOverlay),
                        )
                    } else {
                        listener.removeEditFragment(fragmentManager)
                    }
                }
                // Toggling edit mode affects every row, so the whole adapter is rebound. This
                // happens only when the mode actually changes, not on every emitted state.
                if (adapter.editModeEnabled != isEditMode) {
                    adapter.editModeEnabled = isEditMode
                    adapter.notifyDataSetChanged()
                }
                // The list is submitted after the mode switch, so the new items bind with the
                // current mode.
                adapter.submitList(show.items)
                if (!isEditMode) {
                    // The tooltip is shown anchored to the recycler view, and only outside edit
                    // mode.
                    fragment.tooltip.show(fragment.recyclerView, false, false)
                }
                // fragment.callback is read again through safe calls, so both notifications are
                // skipped when it is null.
                fragment.callback?.showMaximizeButton(show.isMaximizeButtonVisible)
                // onMinimized receives the inverse of visibility, so a hidden panel reports true.
                fragment.callback?.onMinimized(!show.isVisible)
                Unit
            }
            15 -> {
                val finalRequest = captured0 as OneTimeWorkRequest?
                val config = captured1 as UploaderConfig
                val uploader = captured2 as WorkManagerMediaUploader
                val context = uploader.context
                val pair = value as Pair<*, *>
                val requests = pair.first as List<UploadRequest>
                val bundleId = pair.second as String
                // Every work request in the batch carries the bundle tag and the media_uploader
                // tag, so the whole batch can be queried by either tag.
                val tags = listOf(bundleId.toTagBundleId(), "media_uploader")
                for (request in requests) {
                    // A request with no original URI fails here with IllegalArgumentException,
                    // before any work is enqueued.
                    val originalUri = requireNotNull(request.originalUri)
                    if (originalUri.scheme == "content") {
                        try {
                            // A persistable read grant on a content URI keeps access after this
                            // process ends, which matters because the workers may run later. A
                            // SecurityException or any other failure, such as a provider that
                            // offered no persistable grant, is ignored.
                            context.contentResolver.takePersistableUriPermission(originalUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        } catch (e: Exception) {
                            // Persisting the read permission is best effort.
                        }
                    }
                }
                // Each request becomes its own two-step chain, processing first and then upload.
                // Both steps are tagged with the upload id and the request target.
                val chains = requests.map { request ->
                    val uploadId = request.uploadId

                    val processingTags = mutableListOf("tagid_$uploadId", request.target)
                    processingTags.addAll(tags)
                    // The same uploader config is serialized to JSON for each request and reaches
                    // the processing worker through its input data.
                    val configJson = UploadConfigSerializer().gson.toJson(config)
                    val processingData = Data.Builder()
                        .putString("upload_id", uploadId)
                        .putString("upload_configuration", configJson)
                        .build()
                    // Retries back off exponentially from 10000 ms, so the waits are 10 s, then 20
                    // s, then 40 s, and so on.
                    val processingBuilder = OneTimeWorkRequest.Builder(MediaProcessingWorker2::class.java)
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
                        .setInputData(processingData)
                    for (tag in processingTags) {
                        processingBuilder.addTag(tag)
                    }
                    val processingRequest = processingBuilder.addTag("media_processor2").build()

                    val uploadTags = mutableListOf("tagid_$uploadId", request.target)
                    uploadTags.addAll(tags)
                    val uploadData = Data.Builder()
                        .putString("upload_id", uploadId)
                        .putLong("chunk_size", config.chunkSizeInBytes)
                        .putInt("max_attempts", config.maxUploadAttempts)
                        .build()
                    // OverwritingInputMerger combines the upload's own input data with the
                    // processing step's output, with equal keys overwritten. The upload waits for
                    // a connected network.
                    val uploadBuilder = OneTimeWorkRequest.Builder(MediaUploadWorker2::class.java)
                        .setInputMerger(OverwritingInputMerger::class.java)
                        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
                        .setInputData(uploadData)
                    for (tag in uploadTags) {
                        uploadBuilder.addTag(tag)
                    }
                    val uploadRequest = uploadBuilder.addTag("uploader2").build()

                    // beginWith only builds a continuation. Nothing is enqueued until the combined
                    // continuation further down is enqueued.
                    WorkManager.getInstance(context).beginWith(processingRequest).then(uploadRequest)
                }
                // The no-op request depends on all the per-request chains and uses
                // MediaUploadResultsInputMerger to join their outputs into one input.
                val noOpRequest = OneTimeWorkRequest.Builder(NoOpWorker::class.java)
                    .setInputMerger(MediaUploadResultsInputMerger::class.java)
                    .addTag("noop")
                    .addTag("media_uploader")
                    .addTag(bundleId.toTagBundleId())
                    .build()
                // The optional final request is chained after the no-op step, so it starts only
                // after every upload chain has succeeded.
                var continuation = WorkContinuation.combine(chains).then(noOpRequest)
                if (finalRequest != null) {
                    continuation = continuation.then(finalRequest)
                }
                // Watchdogs are built only when uploadTimeoutSeconds is non-zero, and each is
                // delayed by that timeout, so 300 gives a 300 s initial delay. They are not
                // enqueued in this branch.
                val watchDogRequests: List<OneTimeWorkRequest> = if (config.uploadTimeoutSeconds != 0) {
                    requests.map { request ->
                        val uploadId = request.uploadId
                        val uploadTimeoutSeconds = config.uploadTimeoutSeconds
                        val watchDogTags = mutableListOf("tagid_$uploadId")
                        watchDogTags.addAll(tags)
                        val data = Data.Builder()
                            .putString("upload_id", uploadId)
                            .putInt("timeout", uploadTimeoutSeconds)
                            .build()
                        val builder = OneTimeWorkRequest.Builder(MediaUploadWatchDogWorker::class.java)
                            .setInitialDelay(uploadTimeoutSeconds.toLong(), TimeUnit.SECONDS)
                        builder.setInputData(data)
                        for (tag in watchDogTags) {
                            builder.addTag(tag)
                        }
                        builder.addTag("uploader_watchdog").build()
                    }
                } else {
                    emptyList()
                }
                // The enqueue-state LiveData becomes an Observable. Each state passes through the
                // doOnNext side effect, then through a selector-16 instance that enqueues the
                // watchdogs, then through a last switchMap built from the uploader and bundle id
                // that produces the returned stream.
                val state = continuation.enqueue().state
                LiveDataUtils.toObservable(state)
                    .doOnNext(`UploadFileWorker$$ExternalSyntheticLambda2`(
                        `BattlesViewModel$$ExternalSyntheticLambda156`(uploader, requests, 13), 6))
                    .switchMap(`UploadFileWorker$$ExternalSyntheticLambda2`(
                        SnsBingoFragmentLambda(watchDogRequests, 16, uploader, requests), 7))
                    .switchMap(`UploadFileWorker$$ExternalSyntheticLambda2`(
                        `TmgEventsRepoModel$$ExternalSyntheticLambda14`(11, uploader, bundleId), 8))
            }
            16 -> {
                val watchDogRequests = captured0 as List<OneTimeWorkRequest>
                val uploader = captured1 as WorkManagerMediaUploader
                val requests = captured2 as List<UploadRequest>
                val state = value as Operation.State
                // Watchdogs are enqueued only for a SUCCESS state and only when at least one
                // exists. IN_PROGRESS, FAILURE or an empty watchdog list pass the state through
                // unchanged.
                if (state is Operation.State.SUCCESS && watchDogRequests.isNotEmpty()) {
                    // Because watchdogs are enqueued as a separate operation, their delay starts
                    // once the main chain has been accepted, not once it has finished.
                    val watchDogState = WorkManager.getInstance(uploader.context).enqueue(watchDogRequests).state
                    LiveDataUtils.toObservable(watchDogState)
                        .doOnNext(`UploadFileWorker$$ExternalSyntheticLambda2`(
                            `BattlesViewModel$$ExternalSyntheticLambda156`(uploader, requests, 12), 3))
                } else {
                    Observable.just(state)
                }
            }
            17 -> {
                val batchId = captured1 as String?
                val userId = captured2 as String?
                val connection = value as SQLiteConnection
                // Both parameters are bound by position from 1, and a null id is bound as SQL
                // NULL. Since NULL never compares equal under =, a null batch or user id yields an
                // empty list.
                val statement = connection.prepare("SELECT * FROM media_upload WHERE batch_id = ? AND user_id = ?")
                try {
                    if (batchId == null) statement.bindNull(1) else statement.bindText(1, batchId)
                    if (userId == null) statement.bindNull(2) else statement.bindText(2, userId)
                    // These lookups check that each expected column is present, throwing before
                    // any row is read when one is missing.
                    getColumnIndexOrThrow(statement, "upload_id")
                    getColumnIndexOrThrow(statement, "user_id")
                    getColumnIndexOrThrow(statement, "target")
                    getColumnIndexOrThrow(statement, "original_uri")
                    getColumnIndexOrThrow(statement, "upload_file_path")
                    getColumnIndexOrThrow(statement, "state")
                    getColumnIndexOrThrow(statement, "result_data")
                    getColumnIndexOrThrow(statement, "progress")
                    getColumnIndexOrThrow(statement, "finished_at")
                    getColumnIndexOrThrow(statement, "media_id")
                    getColumnIndexOrThrow(statement, "media_url")
                    getColumnIndexOrThrow(statement, "batch_id")
                    getColumnIndexOrThrow(statement, "order_in_batch")
                    getColumnIndexOrThrow(statement, "compress_data")
                    val result = ArrayList<Any>()
                    // step() advances one row at a time and returns false after the last one, so
                    // each matching row becomes one entity, in the order the rows are returned.
                    while (statement.step()) {
                        result.add(MediaUploaderDao_Impl.readEntity(statement))
                    }
                    result
                } finally {
                    // The statement is closed on every path, including a throw while a row is
                    // read.
                    statement.close()
                }
            }
            18 -> {
                val pageCallback = captured0 as `SnsProfileEditPagerFragment$provideProfiledEditPageCallback$1`
                val fragment = captured1 as SnsProfileEditPagerFragment
                val pageChangeCallbackRef = captured2 as Ref.ObjectRef<ViewPager2.OnPageChangeCallback?>
                val items = value as List<Nothing>
                // An empty module list skips the pager setup and lets the flow continue.
                if (items.isEmpty()) {
                    pageCallback.flowContinue()
                } else {
                    // The previous page-change callback lives in the shared Ref across emissions.
                    // It is unregistered first, so only one callback reacts to page changes.
                    val previousCallback = pageChangeCallbackRef.element
                    if (previousCallback != null) {
                        fragment.viewPager.unregisterOnPageChangeCallback(previousCallback)
                    }
                    val pageChangeCallback = `SnsProfileEditPagerFragment$onViewCreated$setupPageChangeHandler$2`(items, pageCallback)
                    fragment.viewPager.registerOnPageChangeCallback(pageChangeCallback)
                    pageChangeCallbackRef.element = pageChangeCallback
                    val viewPagerAdapter = fragment.viewPagerAdapter
                    // The adapter is created on the first non-empty list. Later emissions only
                    // replace its items and keep the same adapter on the pager.
                    if (viewPagerAdapter == null) {
                        val factory = ProfileEditModuleFragmentFactory(fragment.args)
                        val adapter = ProfileEditModulePagerAdapter(fragment, factory, items)
                        fragment.viewPagerAdapter = adapter
                        fragment.viewPager.adapter = adapter
                    } else {
                        viewPagerAdapter.setItems(items)
                    }
                    val navView = pageCallback.navView
                    val viewPager = fragment.viewPager
                    // The indicator is attached to the pager again on each non-empty emission,
                    // after the adapter is in place, and then its state is refreshed.
                    navView.indicatorView.indicatorView.attachToPager(viewPager, ProfilePagerIndicatorAttacher())
                    fragment.updateIndicatorState()
                }
                Unit
            }
            19 -> {
                val adapter = captured0 as ProfileEditSelectCategorizedInterestsAdapter
                val callback = captured1 as ProfiledEditPageCallback
                val fragment = captured2 as ProfileEditInterestsModuleFragment
                val pair = value as Pair<*, *>
                // The first pair element is the interest list and the second is the set of
                // selected interests.
                adapter.submitList(pair.first as List<Nothing>)
                val nextButton = callback.navView.nextButton
                val minSelectCount = fragment.args.config.minSelectCount
                val maxSelectCount = fragment.args.config.maxSelectCount
                val selectedCount = (pair.second as Set<*>).size
                // Next is enabled only when the selected count lies within the configured bounds,
                // inclusive of both ends. With min 3 and max 5, two selections disable it, while
                // three or five enable it.
                nextButton.isEnabled = minSelectCount <= selectedCount && selectedCount <= maxSelectCount
                Unit
            }
            20 -> {
                val layout = captured0 as TextInputLayout
                val progressDrawable = captured1 as IndeterminateDrawable<*>
                val fragment = captured2 as ProfileEditLocationModuleFragment
                val isLoading = value as Boolean
                // While loading, the progress drawable replaces the end icon and the field is
                // disabled.
                if (isLoading) {
                    layout.endIconDrawable = progressDrawable
                    layout.isEndIconVisible = true
                    layout.isEnabled = false
                } else {
                    layout.endIconDrawable = ContextCompat.getDrawable(
                        fragment.requireContext(),
                        sns.profile.edit.page.R.drawable.sns_ic_locator_24dp,
                    )
                    // After loading, the locator icon is restored but is visible only when the
                    // args report the location service as enabled.
                    layout.isEndIconVisible = fragment.args.locationServiceEnabled
                    layout.isEnabled = true
                }
                Unit
            }
            21 -> {
                val product = captured0 as Product
                val useCase = captured1 as SnsPurchaseUseCase
                val source = captured2 as String
                val balanceResult = value as Result<*>
                // A failed balance lookup does not block the purchase. Only a successful lookup
                // showing a lower balance stops it.
                if (balanceResult.isSuccess) {
                    // The balance is read as a Long and compared with the product amount. A
                    // balance of 50 against 100 gives the insufficient-funds result, while 100
                    // against 100 goes ahead with the purchase.
                    if ((balanceResult.data as Long) >= product.purchaseValue.amount) {
                        useCase.makePurchase(product, source)
                    } else {
                        var single: Single<SnsPurchaseResult> = Single.just(SnsPurchaseResult.InsufficientFundsFailure)
                        val rechargeParams = useCase.rechargeParams
                        if (rechargeParams != null) {
                            // When recharge params exist, navigation to recharge completes first
                            // and the insufficient-funds result is emitted after it.
                            single = useCase.navigateToRecharge(rechargeParams).andThen(single)
                        }
                        single
                    }
                } else {
                    useCase.makePurchase(product, source)
                }
            }
            22 -> {
                val repository = captured0 as TmgSettingsRepository
                val key = captured1 as String
                val storedValue = captured2 as Long?
                val response = value as ProfileResponse
                val userId = response.userId
                // A key already present in preferences is used as it is. Otherwise the key is
                // prefixed with the user id, so key k for user 42 becomes 42_k.
                val preferenceKey = if (!repository.preferences.contains(key)) "${userId}_$key" else key
                // fromAction holds the write back until subscription, and subscribeOn runs it on
                // the IO scheduler.
                Completable.fromAction(`TmgSettingsRepository$$ExternalSyntheticLambda10`(repository, 0, preferenceKey, storedValue))
                    .subscribeOn(Schedulers.io())
            }
            23 -> {
                val adapter = captured0 as VipUnlockableAdapter
                val titleView = captured1 as View
                val listView = captured2 as View
                val unlockableList = value as List<Nothing>
                adapter.submitList(unlockableList)
                // The title and list are shown or hidden together, so an empty list leaves neither
                // of them visible.
                if (unlockableList.isNotEmpty()) {
                    titleView.visibility = View.VISIBLE
                    listView.visibility = View.VISIBLE
                } else {
                    titleView.visibility = View.GONE
                    listView.visibility = View.GONE
                }
                Unit
            }
            24 -> {
                val fragment = captured0 as VipProgressPanelFragment
                val firstExtra = captured1 as String?
                val secondExtra = captured2 as String?
                VipSettingsDialogFragment.showSingle(fragment.parentFragmentManager, null, null, firstExtra, secondExtra)
                Unit
            }
            else -> {
                // Any selector outside 0 to 24 lands in this branch.
                val entranceSwitch = captured0 as SwitchCompat
                val badgeSwitch = captured1 as SwitchCompat
                val fragment = captured2 as VipSettingsFragment
                val vip = value as VipSettingsViewModel.Vip
                // Only the Enabled state touches the switches. Other states leave them as they
                // were.
                if (vip is VipSettingsViewModel.Vip.Enabled) {
                    val settings = vip.settings
                    // The entrance switch can be used only while the badge setting is on.
                    entranceSwitch.isEnabled = settings.badgeEnabled
                    entranceSwitch.isChecked = settings.entranceNotificationEnabled
                    // The checked states are set before each switch gets its new listener, so
                    // setting them does not call these new listeners. Each listener is built with
                    // the other switch and the fragment.
                    entranceSwitch.setOnCheckedChangeListener(`VipSettingsFragment$$ExternalSyntheticLambda18`(fragment, badgeSwitch))
                    badgeSwitch.isChecked = settings.badgeEnabled
                    badgeSwitch.setOnCheckedChangeListener(`VipSettingsFragment$$ExternalSyntheticLambda18`(entranceSwitch, fragment))
                }
                Unit
            }
        }
    }
}
