/*
 * Packs many unrelated one-argument callbacks into a single Function1 type. Each instance holds
 * four captured values and an integer case id, and invoke casts those values and its single
 * argument to the types the chosen case needs, then either delegates or runs the body inline. The
 * cases cover Compose disposable effects and text-field menus, navigation and feature-install
 * callbacks, ad bid completion, profile and session updates, sign-in error dialogs, shop purchases
 * and billing calls, number-picker list items, toast fragments and repository mappings. Some cases
 * chain: case 14 builds a case 15 instance for its success path. Captures are positional, so
 * constructor order must match the casts of the chosen case, or invoke throws ClassCastException
 * when it runs.
 */
package androidx.compose.material

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.collection.`ArraySet$$ExternalSyntheticOutline0`
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.`$r8$lambda$sdnqqgdAo5eJThazXUowd7FaQSs`
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.foundation.text.input.internal.selection.`$r8$lambda$loNy9JUi5w3DXqijgP9OZvOXc3M`
import androidx.compose.foundation.text.input.internal.selection.`$r8$lambda$ajXK0O9BvYJZFDA_F9Spgd8wxnw`
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.dynamicfeatures.DynamicInstallManager
import androidx.navigation.dynamicfeatures.DynamicInstallMonitor
import androidx.navigation.internal.NavControllerImpl

import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.SkuDetailsParams
import com.rensavik.android.HornetApplication
import com.rensavik.android.ads.providers.inmobi.InmobiBidder
import com.rensavik.android.ads.providers.pangle.PangleBidder
import com.rensavik.android.ads.providers.smaato.SmaatoBidder
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.Product_Id
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.Entitlement as EntitlementParameter
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.discover.guys.commons.DialogHelper
import com.rensavik.android.features.video_chat.ComposeVisibility
import com.rensavik.android.features.video_chat.setupVideoIfNeeded
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.product.HoneyPaywall
import com.rensavik.android.models.net.product.currency.CurrencyAccount
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.models.net.product.currency.EntitlementWrapper
import com.rensavik.android.models.net.product.currency.HoneyProductInsufficientFundsError
import com.rensavik.android.models.net.product.currency.HoneyShopProduct
import com.rensavik.android.models.net.product.currency.HoneyShopPurchaseWrapper
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.net.SsoTokensInteractor
import com.rensavik.android.net.SsoTokensInteractorLambda
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.product.ProductInteractorLambda
import com.rensavik.android.routing.showMemberNotFoundByUsernameMessage
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.purchases.PlaystoreServiceController
import com.rensavik.android.utils.purchases.PlaystoreServiceControllerLambda
import com.rensavik.commons.feature.purchases.HornetProduct
import com.rensavik.commons.ui.components.HornetNumberPickerItems1
import com.rensavik.commons.ui.components.HornetNumberPickerItems2
import com.rensavik.commons.ui.components.HornetNumberPickerItems3
import com.rensavik.commons.ui.components.HornetNumberPickerItems4
import com.rensavik.commons.ui.guys.GuysListLambda
import com.rensavik.commons.ui.theme.CustomColorsPalette
import com.rensavik.feature.discover.ui.DiscoverViewModel
import com.rensavik.feature.discover.ui.buildDiscoverNavGraph
import com.inmobi.ads.AdMetaInfo
import com.ironsource.`yr$$ExternalSyntheticLambda4`
import com.my.target.`g$$ExternalSyntheticLambda0`
import com.my.target.`l$$ExternalSyntheticLambda1`
import com.my.target.`rb$$ExternalSyntheticLambda0`
import com.tapjoy.internal.`g1$$ExternalSyntheticLambda1`

import io.livekit.android.renderer.TextureViewRenderer
import io.livekit.android.room.track.VideoTrack
import io.reactivex.Observable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneScreenData
import io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneUtils
import io.wondrous.sns.broadcast.diamond.milestone.battlesMilestone.BattlesMilestoneToastFragment
import io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusFragment
import io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusScreenData
import io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusToastView
import io.wondrous.sns.consumables.battleskip.ConsumablesBattleSkipFragment
import io.wondrous.sns.consumables.battleskip.ConsumablesBattleSkipViewModel
import io.wondrous.sns.consumables.mysterybox.ConsumablesUseMysteryBoxDialogFragment
import io.wondrous.sns.consumables.streaksaver.ConsumablesBattleStreakSaverFragment
import io.wondrous.sns.consumables.streaksaver.ConsumablesBattleStreakSaverViewModel
import io.wondrous.sns.data.TmgBattlesRepository
import io.wondrous.sns.data.TmgBingoRepository
import io.wondrous.sns.data.TmgContestsRepository
import io.wondrous.sns.data.model.SnsTimedIconPlacement
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.battles.BattlesStreakInfo
import io.wondrous.sns.util.extensions.setTextOrHideIfEmpty

import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange

import kotlinx.coroutines.CompletableDeferred

import retrofit2.HttpException

import sns.anim.scene.data.SnsAnimationScene

/**
 * Shared holder for several captured lambdas; [invoke] runs the body selected by `$r8$classId`
 * with the four captured values.
 */
public class `SwipeableKt$$ExternalSyntheticLambda3`(
    @JvmField public val `f$0`: Any?,
    @JvmField public val `f$1`: Any?,
    @JvmField public val `f$2`: Any?,
    @JvmField public val `f$3`: Any?,
    @JvmField public val `$r8$classId`: Int,
) : Function1<Any?, Any?> {
    /**
     * The case id is fixed at construction and checked on every call. Any id outside 0 through 28
     * falls to the final branch and is treated as the timed-icon list mapping. Generic casts such
     * as SwipeableState<Any?> check only the raw class at runtime because type arguments are
     * erased.
     */
    override fun invoke(argument: Any?): Any? = when (`$r8$classId`) {
        // Case 0 passes f$0 without a cast, so any value is accepted there. The other captures and
        // the argument must match the listed types, and the delegate's result is returned
        // unchanged.
        0 -> `$r8$lambda$TvG7fk7rPeSLlRL5sT0vuYbMMo8`(
    `f$0`,
    `f$1` as SwipeableState<Any?>,
    `f$2` as Function1<Density, Float>,
    `f$3` as MutableState<Float>,
    argument as DisposableEffectScope,
        )
        // Cases 1 through 3 forward to text-field helpers. The argument is the disposable-effect
        // scope, context-menu scope or menu session supplied by whoever invokes this callback.
        1 -> `$r8$lambda$sdnqqgdAo5eJThazXUowd7FaQSs`(
    `f$0` as LegacyTextFieldState,
    `f$1` as TextInputService,
    `f$2` as TextFieldValue,
    `f$3` as ImeOptions,
    argument as DisposableEffectScope,
        )
        2 -> `$r8$lambda$loNy9JUi5w3DXqijgP9OZvOXc3M`(
    `f$0` as State<*>,
    `f$1` as ContextMenuState,
    `f$2` as Function2<*, *, *>,
    `f$3` as TextFieldSelectionState,
    argument as ContextMenuScope,
        )
        3 -> `$r8$lambda$ajXK0O9BvYJZFDA_F9Spgd8wxnw`(
    `f$0` as Function0<*>,
    `f$1` as Function0<*>,
    `f$2` as TextFieldSelectionState,
    `f$3` as TextToolbarState,
    argument as TextContextMenuSession,
        )
        // Case 4 reorders the captures (f$2, f$0, f$1, f$3) to undo the layout used by the
        // four-argument constructor below. That constructor stores the transform in f$2 and the
        // provider in f$0. The argument is forwarded without a cast.
        4 -> AnchoredDraggableState.Companion.`$r8$lambda$zsaFnOLloWL_Jh8yPaH1ypMgjso`(
    `f$2` as Function1<Float, Float>,
    `f$0` as Function0<*>,
    `f$1` as AnimationSpec<Float>,
    `f$3` as Function1<Float, Unit>,
    argument,
        )
        // Case 5 passes the argument first, as the backdrop value, followed by the four captures
        // in stored order.
        5 -> BackdropScaffoldState.Companion.`$r8$lambda$TwojOugZtuoocmFPVdmnGnAEf0o`(
    argument as BackdropValue,
    `f$0` as Density,
    `f$1` as AnimationSpec<Float>,
    `f$2` as Function1<BackdropValue, Boolean>,
    `f$3` as SnackbarHostState,
        )
        // Case 6 takes a nullable Int argument and forwards it unchanged, so a null value reaches
        // the delegate as is.
        6 -> DynamicInstallManager.`$r8$lambda$Ds_9ePyNa6mO7hJoAhY4uZ4Pa0A`(
    `f$0` as DynamicInstallMonitor,
    `f$1` as DynamicInstallManager,
    `f$2` as MutableLiveData<*>,
    `f$3` as String,
    argument as Int?,
        )
        // Case 7 shares the BooleanRef with whoever built this instance, so a flag the delegate
        // sets stays visible to that creator after the call.
        7 -> NavControllerImpl.`$r8$lambda$4uXZU3PbxIphHSECSJAeBb4sSwc`(
    `f$0` as Ref.BooleanRef,
    `f$1` as NavControllerImpl,
    `f$2` as NavDestination,
    `f$3` as Bundle?,
    argument as NavBackStackEntry,
        )
        // Cases 8 through 10 resolve the captured deferred with the bidder's result for the two
        // captured strings. complete returns false once the deferred is already done, so only the
        // first result counts. Cases 8 and 9 always pass true as the success flag.
        8 -> {
            (`f$0` as CompletableDeferred<Any?>).complete(
                (`f$1` as InmobiBidder).createBidResult(`f$2` as String, `f$3` as String, argument as AdMetaInfo, true)
            )
            // The Boolean from complete is discarded so that invoke yields Unit, as the callback
            // contract expects.
            Unit
        }
        9 -> {
            (`f$0` as CompletableDeferred<Any?>).complete(
                (`f$1` as PangleBidder).createBidResult(`f$2` as String, `f$3` as String, argument as Double, true)
            )
            Unit
        }
        10 -> {
            val deferred = `f$0` as CompletableDeferred<Any?>
            val bidder = `f$1` as SmaatoBidder
            val first = `f$2` as String
            val second = `f$3` as String
            val response = argument as SmaatoBidder.BidResponse
            // The success flag is true exactly when the response carries no error. A response
            // whose error is set still completes the deferred, but with false.
            deferred.complete(bidder.createBidResult(first, second, response, response.error == null))
            Unit
        }
        11 -> {
            val member = `f$0` as FullMemberWrapper.FullMember
            val update = `f$1` as ProfileSelectiveUpdateWrapper.ProfileSelectiveUpdate
            val client = `f$2` as HornetApiClient
            val function = `f$3` as Function0<*>
            // The captured update is applied to the in-memory member first, so that the session
            // kernel works with the changed member data.
            member.update(update)
            val sessionKernel: SessionKernel = client.sessionKernel
            // onResume runs before the session is read. If the session is still null afterwards,
            // nothing is saved, but the callback below runs anyway.
            sessionKernel.onResume()
            val session = sessionKernel.session
            if (session != null) {
                client.sessionKernel.saveKernel(session)
            }
            // The captured callback runs on every path through this case, whether or not a session
            // was saved.
            function.invoke()
            Unit
        }
        12 -> {
            val track = `f$0` as VideoTrack
            val visibility = `f$1` as ComposeVisibility
            val state = `f$3` as MutableState<VideoTrack?>
            val otherState = `f$2` as MutableState<VideoTrack?>
            val renderer = argument as TextureViewRenderer
            // streamState may be null. The safe call then hands null as the name to the log helper
            // instead of throwing.
            val value = track.streamState
            `ArraySet$$ExternalSyntheticOutline0`.m("updated with track ", value?.name, "VIDEOSHIT")
            // Note the order: f$3 is passed before f$2 as the two state holders, matching the
            // casts above rather than capture order.
            setupVideoIfNeeded(visibility, state, otherState, track, renderer)
            Unit
        }
        13 -> {
            val interactor = `f$0` as SsoTokensInteractor
            val context = `f$1` as Context
            val target = `f$3` as String
            val function = `f$2` as Function1<String, Unit>
            val error = argument as Throwable
            // The error dialog appears only when an activity reference exists, it yields an
            // activity and isValid accepts it. Otherwise the error is dropped without any user
            // feedback.
            val currentActivityReference = HornetApplication.currentActivityReference
            if (currentActivityReference != null) {
                val activity: Activity? = currentActivityReference.get()
                if (activity != null && activity.isValid()) {
                    // A throwable with a null message falls back to the generic global_error
                    // string.
                    val message = error.message ?: activity.getString(com.rensavik.android.R.string.global_error)
                    // The dialog action gets a new callback built from the same interactor,
                    // context, target and function, with case 1 of that lambda class.
                    val retry = SsoTokensInteractorLambda(interactor, context, target, function, 1)
                    val builder: AlertDialog.Builder? = DialogHelper.createAlertDialog(activity, message, retry)
                    // createAlertDialog may return null, in which case no dialog is shown.
                    builder?.show()
                }
            }
            Unit
        }
        14 -> {
            val product = `f$0` as HoneyShopProduct
            val interactor = `f$1` as ProductInteractor
            val paywall = `f$2` as HoneyPaywall
            val emitter = `f$3` as SingleEmitter<*>
            val account = argument as CurrencyAccount
            // A null balance counts as 0, and equality is enough. For example, balance 100 and
            // price 100 buys; balance null and price 1 fails with the insufficient-funds error.
            if ((account.balance ?: 0) >= product.price) {
                // Errors go to a ProductInteractorLambda with case 8. Success goes to a case 15
                // instance of this class, which captures the same interactor, account, paywall and
                // emitter in that order.
                interactor.client.purchaseHoneyShopProduct(paywall.productId).subscribeBy(
                    ProductInteractorLambda(emitter, 8) as (Throwable) -> Unit,
                    `SwipeableKt$$ExternalSyntheticLambda3`(interactor, account, paywall, emitter, 15) as (HoneyShopPurchaseWrapper) -> Unit,
                )
            } else {
                // With too little balance the emitter fails at once and no purchase request is
                // sent.
                emitter.onError(HoneyProductInsufficientFundsError())
            }
            Unit
        }
        15 -> {
            val interactor = `f$0` as ProductInteractor
            val account = `f$1` as CurrencyAccount?
            val paywall = `f$2` as HoneyPaywall
            val emitter = `f$3` as SingleEmitter<Any>
            val purchaseWrapper = argument as HoneyShopPurchaseWrapper
            // The account is asserted non-null with !!. Case 14 always passes a non-null account,
            // so this only throws if built elsewhere with null. The stored account is replaced by
            // account.plus of the purchase amount converted with toInt.
            interactor.honeyAccount = account!!.plus(purchaseWrapper.honeyShopPurchase.honeyActivity.amount.toInt())
            val entitlements: Iterable<EntitlementWrapper> = purchaseWrapper.honeyShopPurchase.entitlements
            // Each wrapper is unwrapped to its entitlement in source order before filtering.
            val list: List<Entitlement> = entitlements.map { it.entitlement }
            // Grid boosts are not handed to the entitlements kernel here.
            for (entitlement in list) {
                if (entitlement.feature != "grid_boost") {
                    interactor.entitlementsKernel.entitlementReceived(entitlement)
                }
            }
            // The analytics event carries the paywall name and the product id converted to Long.
            // toLong throws NumberFormatException if the id is not a whole number string.
            Analytics.log(
                EventIn.Feature.PurchaseCompleted(
                    EntitlementParameter.being(paywall.name),
                    Product_Id.being(paywall.productId.toLong()),
                )
            )
            // Success is emitted last, so subscribers observe the updated account and the
            // entitlements already delivered.
            emitter.onSuccess(purchaseWrapper.honeyShopPurchase)
            Unit
        }
        16 -> {
            val username = `f$0` as String
            val context = `f$1` as Context
            val apiClient = `f$2` as HornetApiClientImpl
            val router = `f$3` as Router
            val error = argument as Throwable
            // The failed username is logged together with the exception before any message is
            // chosen.
            Crashlytics.log("HornetApp", "Error getting full member by username $username")
            Crashlytics.logException(error)
            // An HttpException, meaning the server answered with an error status, shows the
            // API-error text with no extra action. Any other throwable shows the network-error
            // text with a case 17 callback that captures context, apiClient, router and username.
            if (error is HttpException) {
                showMemberNotFoundByUsernameMessage(
                    context,
                    com.rensavik.android.R.string.intent_member_not_found_by_username_api_error,
                    username,
                    null,
                )
            } else {
                showMemberNotFoundByUsernameMessage(
                    context,
                    com.rensavik.android.R.string.intent_member_not_found_by_username_network_error,
                    username,
                    `yr$$ExternalSyntheticLambda4`(context, apiClient, router, username, 17),
                )
            }
            Unit
        }
        17 -> {
            val skus = `f$0` as ArrayList<String>
            val controller = `f$1` as PlaystoreServiceController
            val sku = `f$2` as String
            val emitter = `f$3` as SingleEmitter<*>
            val billingClient = argument as BillingClient
            // The query covers the whole captured SKU list, but its product type is resolved from
            // the single captured sku only.
            val builder = SkuDetailsParams.newBuilder()
            builder.setSkusList(skus).setType(controller.resolveType(sku))
            // The details callback is case 18 of that lambda class and captures the controller,
            // sku and emitter.
            billingClient.querySkuDetailsAsync(builder.build(), `l$$ExternalSyntheticLambda1`(controller, 18, sku, emitter))
            Unit
        }
        18 -> {
            val type = `f$0` as HornetProduct.Type
            val purchaseToken = `f$1` as String
            val controller = `f$2` as PlaystoreServiceController
            val emitter = `f$3` as CompletableEmitter
            val billingClient = argument as BillingClient
            // Subscriptions are acknowledged, while currency and entitlement purchases are
            // consumed so Play Billing allows buying them again. Both paths report to the emitter
            // through the same controller callback. Any other type reaches the empty branch and
            // makes no billing call.
            when (type) {
                HornetProduct.Type.SUBSCRIPTION -> {
                    val builder = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken)
                    billingClient.acknowledgePurchase(builder.build(), PlaystoreServiceControllerLambda(controller, emitter))
                }
                HornetProduct.Type.CURRENCY, HornetProduct.Type.ENTITLEMENT -> {
                    val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
                    billingClient.consumeAsync(params, PlaystoreServiceControllerLambda(controller, emitter))
                }
                else -> {}
            }
            Unit
        }
        19 -> {
            val range = `f$0` as IntRange
            val state = `f$1` as State<Int>
            val function = `f$2` as Function1<Int, Unit>
            val palette = `f$3` as CustomColorsPalette
            val scope = argument as LazyListScope
            // The range is materialised once. For example, 1..5 becomes [1, 2, 3, 4, 5], giving
            // five items whose key, content type and content lambdas all index this same list.
            val list = range.toList()
            val keyFactory = GuysListLambda(7)
            val contentType = HornetNumberPickerItems1
            scope.items(
                list.size,
                HornetNumberPickerItems2(keyFactory, list),
                HornetNumberPickerItems3(contentType, list),
                composableLambdaInstance(802480018, true, HornetNumberPickerItems4(list, state, function, palette)),
            )
            Unit
        }
        // Case 20 builds the discover navigation graph, with the argument as the graph builder.
        20 -> buildDiscoverNavGraph(
    `f$0` as DiscoverViewModel,
    `f$1` as NavHostController,
    `f$2` as Function2<*, *, *>,
    `f$3` as MutableState<*>,
    argument as NavGraphBuilder,
        )
        21 -> {
            val milestoneView = `f$0` as TextView
            val fragment = `f$1` as BattlesMilestoneToastFragment
            val photoView = `f$2` as ImageView
            val contentView = `f$3` as View
            val data = argument as DiamondMilestoneScreenData
            // requireContext throws if the fragment is not attached when the data arrives.
            val context = fragment.requireContext()
            val milestone = data.milestone
            // The milestone value becomes display text through the utility, with true as its flag.
            milestoneView.text = DiamondMilestoneUtils.milestoneValueToText(context, milestone, true)
            val imageLoader = fragment.imageLoader
            // The profile photo loads with the fragment's shared image options. The completion
            // callback captures the fragment and content view, with case 29 of that lambda class.
            imageLoader.loadImage(
                data.profilePhotoUrl,
                photoView,
                fragment.imageOptions,
                `g1$$ExternalSyntheticLambda1`(29, fragment, contentView),
            )
            Unit
        }
        22 -> {
            val toastView = `f$0` as NewGifterBonusToastView
            val fragment = `f$1` as NewGifterBonusFragment
            val textView = `f$2` as TextView
            val layout = `f$3` as ConstraintLayout
            val data = argument as NewGifterBonusScreenData
            val imageLoader = fragment.imageLoader
            // The toast view gets the data, the fragment's loader and a case 20 callback capturing
            // the fragment, text view, data and layout.
            toastView.setData(data, imageLoader, `rb$$ExternalSyntheticLambda0`(fragment, textView, data, layout, 20))
            // The fragment's dialog and its window may both be null, so window flags are cleared
            // only when both exist.
            val dialog: Dialog? = fragment.dialog
            if (dialog != null) {
                val window: Window? = dialog.window
                if (window != null) {
                    // FLAG_NOT_FOCUSABLE | FLAG_NOT_TOUCHABLE | FLAG_ALT_FOCUSABLE_IM
                    window.clearFlags(131096)
                }
            }
            Unit
        }
        23 -> {
            val titleView = `f$0` as TextView
            val descriptionView = `f$1` as TextView
            val fragment = `f$2` as ConsumablesBattleSkipFragment
            val thumbnailView = `f$3` as ImageView
            val data = argument as ConsumablesBattleSkipViewModel.ConsumableDetailsScreenData
            // The title is always set, while the description view is hidden when its text is
            // empty.
            titleView.text = data.title
            descriptionView.setTextOrHideIfEmpty(data.description)
            val imageLoader = fragment.imageLoader
            val thumbnailUrl = data.thumbnailUrl
            val builder = SnsImageLoader.Options.Builder()
            builder.centerInside = true
            // The thumbnail loads scaled with centerInside, using options built fresh for each
            // call.
            imageLoader.loadImage(thumbnailUrl, thumbnailView, SnsImageLoader.Options(builder))
            Unit
        }
        24 -> {
            val fragment = `f$0` as ConsumablesUseMysteryBoxDialogFragment
            val animationView = `f$1` as LottieAnimationView
            val button = `f$2` as View
            val clickListener = `f$3` as `g$$ExternalSyntheticLambda0`
            // The error path shows a connection error toast, stops the animation and rewinds its
            // progress to 0. It then sets the captured click listener on the button so it can be
            // tapped again.
            fragment.toast(sns.common.ui.R.string.sns_error_unknown_check_connection, 1)
            animationView.cancelAnimation()
            animationView.progress = 0.0f
            button.setOnClickListener(clickListener)
            Unit
        }
        25 -> {
            val titleView = `f$0` as TextView
            val descriptionView = `f$1` as TextView
            val fragment = `f$2` as ConsumablesBattleStreakSaverFragment
            val thumbnailView = `f$3` as ImageView
            val data = argument as ConsumablesBattleStreakSaverViewModel.ConsumableDetailsScreenData
            // Case 25 mirrors case 23 for the streak-saver screen: the title is set, an empty
            // description is hidden and the thumbnail loads centered inside.
            titleView.text = data.title
            descriptionView.setTextOrHideIfEmpty(data.description)
            val imageLoader = fragment.imageLoader
            val thumbnailUrl = data.thumbnailUrl
            val builder = SnsImageLoader.Options.Builder()
            builder.centerInside = true
            imageLoader.loadImage(thumbnailUrl, thumbnailView, SnsImageLoader.Options(builder))
            Unit
        }
        // Case 26 forwards the list argument, together with the captured id, scene, params map and
        // streak info, to the repository's reward handling.
        26 -> TmgBattlesRepository.applyStreakRewards(
    `f$0` as String,
    `f$1` as SnsAnimationScene,
    `f$2` as Map<String, Any>,
    `f$3` as BattlesStreakInfo,
    argument as List<*>,
        )
        // Case 27 passes a nullable Boolean result to the bingo repository, together with the
        // captured repository instance, strings and gift product.
        27 -> TmgBingoRepository.handleGiftResult(
    `f$0` as TmgBingoRepository,
    `f$1` as String,
    `f$2` as VideoGiftProduct,
    `f$3` as String,
    argument as Boolean?,
        )
        // Case 28 maps a config map for one timed-icon placement. The final branch handles every
        // other id, mapping a list of timed icons with the captured placement and map.
        28 -> TmgContestsRepository.mapTimedIconConfig(
    `f$0` as Observable<*>,
    `f$1` as String,
    `f$2` as TmgContestsRepository,
    `f$3` as SnsTimedIconPlacement,
    argument as Map<String, Any>,
        )
        else -> TmgContestsRepository.mapTimedIcons(
    `f$0` as String,
    `f$1` as TmgContestsRepository,
    `f$2` as SnsTimedIconPlacement,
    `f$3` as Map<String, Any>,
    argument as List<*>,
        )
    }


    // The trailing flag only tells this overload apart; the last two captures arrive in swapped order.
    public constructor(
        classId: Int,
        first: Any?,
        second: Any?,
        fourth: Any?,
        third: Any?,
        flag: Boolean,
    ) : this(first, second, third, fourth, classId) {
    }

    /**
     * Builds case 4 by storing provider as f$0, spec as f$1, transform as f$2 and callback as f$3.
     * Case 4 in invoke reads them back in the original parameter order.
     */
    public constructor(
        transform: Function1<*, *>,
        provider: Function0<*>,
        spec: AnimationSpec<*>,
        callback: Function1<*, *>,
    ) : this(provider, spec, transform, callback, 4) {
    }

}
