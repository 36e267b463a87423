/*
 * A single function object that dispatches on classId to one of many unrelated callbacks. Each
 * branch casts the stored first and second values, and the invocation argument, to the types it
 * needs. An instance is built with a classId and two captured values and then invoked with each
 * result, so a mismatched classId or argument type fails with a ClassCastException at the cast.
 * Most branches return Unit; case 15 returns a span count, and the forwarding branches return
 * whatever the called function returns.
 */
package com.meetme.broadcast

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.Purchase
import com.rensavik.android.commons.components.legacy.CustomSwitch
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.commons.toPrettyJson
import com.rensavik.android.features.purchase.restore.RestorePurchaseHelper
import com.rensavik.android.features.purchase.restore.RestorePurchaseViewModel
import com.rensavik.android.features.screenshot.PreventScreenShotResponse
import com.rensavik.android.features.screenshot.PrivacyScreenShotViewHelper
import com.rensavik.android.features.vls.carousel.view.VLSCarouselView
import com.rensavik.android.features.vls.carousel.view.VLSCarouselViewPresenter
import com.rensavik.android.features.vls.carousel.view.VlsCarouselDataType
import com.rensavik.android.fragments.activity.TimelineFeedPresenter
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.product.PlaystoreTransaction
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.LocationInfo
import com.rensavik.android.repositories.discover.guys.MembersRepositoryImpl
import com.rensavik.android.repositories.member_repo.FullMemberInteractor
import com.rensavik.android.user_video.UserVideoInteractor
import com.rensavik.android.user_video.consume.UserVideoEntryFragmentPresenter
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.views.GridRecyclerView
import com.rensavik.commons.extensions.SingleLiveEvent
import com.rensavik.commons.net.models.BasicDisplayMember
import com.rensavik.feature.discover.data.model.DiscoverSearchCard
import com.rensavik.feature.discover.ui.DiscoverViewModel
import com.rensavik.feature.discover.ui.explore.`$r8$lambda$R7sKo2RBEyRYsKM1DzmeOUTGkAM`
import com.rensavik.feature.discover.ui.search.`$r8$lambda$VF0_tpo17m_6XJDo_vShYj57FZU`
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType
import com.rensavik.feature.purchases.ui.entitlements.PurchaseAction
import com.rensavik.feature.settings.data.ProfileSettingWrapper
import com.selvetor.verification.VerificationRepository
import com.selvetor.verification.configurable.ConfigurableVerificationNavigator
import com.selvetor.verification.model.VerificationFlowType
import io.reactivex.functions.Consumer
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.SingleEmitter
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApiImpl
import io.wondrous.sns.data.config.VerificationConfig
import io.wondrous.sns.data.tmg.experiment.ExperimentConfigCallbacks
import io.wondrous.sns.logger.SnsLogger
import kotlin.jvm.internal.Ref
import okhttp3.WebSocket

/**
 * classId selects the branch in invoke; first and second are captured values whose meaning depends
 * entirely on that branch.
 */
class BroadcastUtilsLambda1(
    @JvmField val classId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        return when (classId) {
            // Matches the detach handling in BroadcastUtils.destroySurfaceView: it drops the
            // pending delayed recheck so the teardown is not also started from there.
            0 -> {
                val view = first as View
                val cleanup = second as BroadcastUtilsLambda0
                view.removeCallbacks(cleanup)
                BroadcastUtils.destroySurfaceView(view)
                Unit
            }
            // Cases 1 and 2 differ only in their debug label. Each converts every purchase to a
            // PlaystoreTransaction and passes the filterOutIfConsumed result to onComplete. An
            // empty purchase list still reaches onComplete, through the filter.
            1 -> {
                val helper = first as RestorePurchaseHelper
                val onComplete = second as (Any?) -> Any?
                val purchases = argument as List<Purchase>
                val products = ArrayList(purchases.map { purchase -> PlaystoreTransaction.build(purchase) })
                debug("products>> h " + products.toPrettyJson, helper)
                onComplete(RestorePurchaseHelper.filterOutIfConsumed(products))
                Unit
            }
            2 -> {
                val helper = first as RestorePurchaseHelper
                val onComplete = second as (Any?) -> Any?
                val purchases = argument as List<Purchase>
                val products = ArrayList(purchases.map { purchase -> PlaystoreTransaction.build(purchase) })
                debug("products>> s " + products.toPrettyJson, helper)
                onComplete(RestorePurchaseHelper.filterOutIfConsumed(products))
                Unit
            }
            // Merges newly fetched titles into the shared id-to-title map and stamps each
            // transaction with its title, which is null when its productId is not in the map. The
            // stamped transactions are then put ahead of the current list. A null title list
            // leaves the map unchanged but still updates the list.
            3 -> {
                val viewModel = first as RestorePurchaseViewModel
                val productTitles = viewModel.idAndTitles
                val products = second as List<PlaystoreTransaction>
                val titles = argument as List<Pair<String, String>>?
                if (titles != null) {
                    for (pair in titles) {
                        productTitles[pair.first] = pair.second
                    }
                }
                val productsState = viewModel.productsState
                val currentList = productsState.value
                val updatedTransactions = products.map { transaction ->
                    transaction.productTitle = productTitles[transaction.productId]
                    transaction
                }
                productsState.value = updatedTransactions + currentList
                Unit
            }
            4 -> {
                val fail = first as (Any?) -> Any?
                val success = second as (Any?) -> Any?
                val results = argument as List<*>
                // An empty result list goes to fail with an exception; a non-empty one is passed
                // to success unchanged.
                if (results.isEmpty()) {
                    fail(Exception("empty"))
                } else {
                    success(results)
                }
                Unit
            }
            // Swaps the screenshot setting in the session. It first removes every stored setting
            // flagged as preventing screenshots, then adds the new one, so a repeated response
            // leaves no older flagged entry behind. If the client or session is null, each step is
            // skipped, but the toast still shows.
            5 -> {
                val customSwitch = first as CustomSwitch
                val helper = second as PrivacyScreenShotViewHelper
                val response = argument as PreventScreenShotResponse
                debug("sc>onSuccess " + response.profileSetting.toPrettyJson, customSwitch)
                val profileSetting = response.profileSetting
                // Drop the previously stored screenshot setting before adding the new one
                SimpleDi.client()?.session?.profileSettings?.removeIf { it.profileSetting.isPreventScreenShot }
                SimpleDi.client()?.session?.profileSettings?.add(ProfileSettingWrapper(profileSetting))
                val settingsJson = SimpleDi.client()?.session?.profileSettings?.toPrettyJson
                debug("sc> update $settingsJson", helper)
                SimpleDi.toastShort(
                    if (response.isScreenShotDisabled) com.rensavik.android.R.string.screen_shot_disabled
                    else com.rensavik.android.R.string.screen_shot_enabled
                )
                Unit
            }
            6 -> {
                val range = first as AnnotatedString.Range<*>
                val onFound = second as () -> Any?
                val offset = argument as Int
                // Start is inclusive and end is exclusive. For a range with start 3 and end 7,
                // offsets 3 and 6 match and offset 7 does not.
                if (offset < range.end && range.start <= offset) {
                    // Runs once for each offset that falls in the range; this branch gives no
                    // early exit.
                    onFound()
                }
                Unit
            }
            // A trending request binds directly. A nearby request with fewer items than
            // SIZE_LIMIT, counting a failed Result as 0, retitles the view and loads trending
            // instead. For example, 3 nearby items against a limit of 10 fall back to trending.
            // Any other type binds nothing.
            7 -> {
                val type = first as String
                val presenter = second as VLSCarouselViewPresenter
                val view = presenter.view
                val result = argument as Result<List<*>>
                val typeTrending = VLSCarouselViewPresenter.typeTrending
                if (type == typeTrending) {
                    view.bindData(result, VlsCarouselDataType.trending.name)
                } else if (type == VLSCarouselViewPresenter.typeNearby) {
                    val size = result.getOrNull()?.size ?: 0
                    if (size < VLSCarouselView.SIZE_LIMIT) {
                        view.setTitleToLiveAndTrending()
                        presenter.getAndBindData(typeTrending)
                    } else {
                        view.bindData(result, VlsCarouselDataType.nearby.name)
                    }
                }
                Unit
            }
            8 -> {
                val presenter = first as TimelineFeedPresenter
                val guid = second as String
                val error = argument as Throwable
                // Records the failure to Crashlytics before telling the view which activity guid
                // could not be deleted.
                Crashlytics.logException(error)
                presenter.view.onActivityDeletionFailure(guid, error)
                Unit
            }
            9 -> {
                val interactor = first as FullMemberInteractor
                val onSuccess = second as () -> Any?
                val member = argument as FullMemberWrapper.FullMember
                // Caches the member first, then splits its photos by the public flag and pushes
                // both lists to the session. A null photo list gives two empty lists, and
                // onSuccess runs only after the update.
                MembersRepositoryImpl.storeMember(member)
                val publicPhotos = ArrayList<PhotoWrapper>()
                val nonPublicPhotos = ArrayList<PhotoWrapper>()
                for (photo in member.photos.orEmpty()) {
                    if (photo.photo.isPublic) {
                        publicPhotos.add(photo)
                    } else {
                        nonPublicPhotos.add(photo)
                    }
                }
                interactor.client.sessionKernel.updatePhotos(publicPhotos, nonPublicPhotos)
                onSuccess()
                Unit
            }
            // The success handler here is itself an instance of this class, so anything it throws,
            // including a failed cast inside it, reaches onError instead of propagating. Case 11
            // does the same with any function.
            10 -> {
                val onSuccess = first as BroadcastUtilsLambda1
                val onError = second as (Throwable) -> Any?
                val member = argument as FullMemberWrapper.FullMember
                try {
                    onSuccess(member)
                } catch (error: Throwable) {
                    onError(error)
                }
                Unit
            }
            11 -> {
                val onSuccess = first as (Any?) -> Any?
                val onError = second as (Throwable) -> Any?
                val member = argument as FullMemberWrapper.FullMember
                try {
                    onSuccess(member)
                } catch (error: Throwable) {
                    onError(error)
                }
                Unit
            }
            12 -> {
                val interactor = first as UserVideoInteractor
                val emitter = second as SingleEmitter<Any?>
                val styles = argument as List<Nothing>
                // The cache is set before the emitter fires, so subscribers that read
                // cachedMusicTrackStyles see the new styles.
                interactor.cachedMusicTrackStyles = styles
                emitter.onSuccess(styles)
                Unit
            }
            13 -> {
                val doneCallback = first as (Boolean) -> Any?
                val presenter = second as UserVideoEntryFragmentPresenter
                val error = argument as Throwable
                Crashlytics.logException(error)
                // doneCallback(false) runs before the view is told; the message passed on may be
                // null, since localizedMessage can return null.
                doneCallback(false)
                val message = error.localizedMessage
                presenter.view.commentPostedFailure(message)
                Unit
            }
            14 -> {
                val prefs = first as PrefsDecorator
                val emitter = second as CompletableEmitter
                val info = argument as LocationInfo
                // The three values go under fixed preference keys, with an empty string written
                // when serialisedParams is null. The emitter completes only after all three puts
                // have been called.
                prefs.getStringPref("gpsCountry", "").put(info.latLongCountry)
                prefs.getBooleanPref("IpAndLocationMatch").put(info.matches)
                prefs.getStringPref("ipqScore", "").put(info.serialisedParams ?: "")
                emitter.onComplete()
                Unit
            }
            // Span size lookup. The two full-row item types get the layout manager's span count
            // and every other position gets 1; with a span count of 3, a type 311 item spans 3. A
            // null list or adapter gives a null type and so 1, and the cast throws if the manager
            // is not a GridLayoutManager.
            15 -> {
                val recycler = first as GridRecyclerView
                val layoutManager = second as LinearLayoutManager?
                val position = argument as Int
                val type = recycler.list?.adapter?.getItemViewType(position)
                // These item view types take up the whole row
                if (type == 506 || type == 311) (layoutManager as GridLayoutManager).spanCount else 1
            }
            16 -> {
                val liveData = first as SingleLiveEvent<*>
                val observer = second as Observer<Any?>
                // The compare-and-set clears the pending flag atomically, so each pending value
                // reaches at most one observer wrapped this way, and values set without the flag
                // are dropped.
                if (liveData.mPending.compareAndSet(true, false)) {
                    observer.onChanged(argument)
                }
                Unit
            }
            17 -> {
                val onSuccessWrapper = first as (String) -> Any?
                val onCancelWrapper = second as () -> Any?
                val action = argument as String
                // Both wrappers are called, success first and then cancel, with no condition
                // between them.
                onSuccessWrapper(action)
                onCancelWrapper()
                Unit
            }
            18 -> {
                val state = first as MutableState<Any?>
                val languages = second as List<*>
                val editText = argument as EditText
                // Adds a new watcher on every call, so running this twice on the same EditText
                // stacks watchers. After each edit, state holds the languages whose toString
                // contains the query, ignoring case.
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        val query = s?.toString().orEmpty()
                        state.value = languages.filter { it.toString().contains(query, ignoreCase = true) }
                    }
                })
                Unit
            }
            19 -> {
                val levels = first as FloatArray
                val brush = second as Brush
                val scope = argument as DrawScope
                val canvasSize = scope.drawContext.size
                val spacing = 12f
                // Each bar's width is the canvas width split evenly across the levels, minus the
                // 12-pixel gap. For a canvas 120 wide with 4 levels, each bar is 18 wide. Bar 0
                // starts at 6 + 120 − 30 = 96, bar 1 at 66 and bar 3 at 6. An empty array draws
                // nothing.
                val barWidth = canvasSize.width / levels.size - spacing
                // Bars are laid out from the right edge towards the left, vertically centered
                levels.forEachIndexed { index, level ->
                    val barHeight = canvasSize.height * level * 0.85f
                    val left = spacing / 2f + (canvasSize.width - (barWidth + spacing) * (index + 1))
                    // A level of 1.0 fills 85% of the height; on a 100-high canvas the bar is 85
                    // tall with its top at 7.5, which centers it.
                    val top = (canvasSize.height - barHeight) / 2f
                    scope.drawRoundRect(
                        brush = brush,
                        topLeft = Offset(left, top),
                        size = Size(barWidth, barHeight),
                        cornerRadius = CornerRadius(barWidth / 2f)
                    )
                }
                Unit
            }
            20 -> `$r8$lambda$R7sKo2RBEyRYsKM1DzmeOUTGkAM`(
                first as MutableIntState, second as State<*>, argument as Density
            )
            21 -> `$r8$lambda$VF0_tpo17m_6XJDo_vShYj57FZU`(
                first as DiscoverViewModel, second as DiscoverSearchCard, argument as BasicDisplayMember
            )
            22 -> {
                val onAction = first as (PurchaseAction) -> Any?
                val type = second as EntitlementType
                val product = argument as String
                // Wraps the chosen product with its entitlement type as a purchase action for the
                // single onAction handler.
                onAction(PurchaseAction.Purchase(type, product))
                Unit
            }
            23 -> {
                // Cases 23 and 24 suppress repeats. The argument is stored and the listener fires
                // only when it differs, by equals, from the last stored value, so a first call
                // equal to the ref's initial element fires nothing.
                val lastValueRef = first as Ref.ObjectRef<Any?>
                val checkListeners = second as (Any?) -> Any?
                if (lastValueRef.element != argument) {
                    lastValueRef.element = argument
                    checkListeners(argument)
                }
                Unit
            }
            24 -> {
                val lastValueRef = first as Ref.ObjectRef<Any?>
                val listener = second as Consumer<Any?>
                if (lastValueRef.element != argument) {
                    lastValueRef.element = argument
                    listener.accept(argument)
                }
                Unit
            }
            25 -> {
                val logger = first as SnsLogger
                val callbacks = second as ExperimentConfigCallbacks
                val error = argument as Throwable
                // The error is tracked and logged before the experiments to log are cleared to
                // null.
                logger.trackException(error)
                Log.e("TmgConfigService", "Remote config failed: $error")
                callbacks.setExperimentsToLog(null)
                Unit
            }
            26 -> {
                val navigator = first as ConfigurableVerificationNavigator
                val context = second as Activity
                // The config flag chooses which single delegate preloads for the activity; the
                // other delegate is not touched.
                if ((argument as VerificationConfig).shouldUseAlternate) {
                    navigator.alternateDelegate.preload(context)
                } else {
                    navigator.defaultDelegate.preload(context)
                }
                Unit
            }
            27 -> {
                val email = first as String
                val type = second as VerificationFlowType
                val repository = argument as VerificationRepository
                // Returns whatever sendBiometricsConfirmationEmail returns, unlike the
                // Unit-returning branches.
                repository.sendBiometricsConfirmationEmail(email, type)
            }
            // This branch and the next both pass the api instance and the socket; they differ only
            // in taking a single String or an array of them.
            28 -> TmgRealtimeApiImpl.`$r8$lambda$ovPC__UHQ_ulFEQG_eG5P905LwM`(
                first as TmgRealtimeApiImpl, second as String, argument as WebSocket
            )
            else -> TmgRealtimeApiImpl.`$r8$lambda$ujAfxQtXGiea_W5nePiABKq75Ag`(
                first as TmgRealtimeApiImpl, second as Array<String>, argument as WebSocket
            )
        }
    }
}
