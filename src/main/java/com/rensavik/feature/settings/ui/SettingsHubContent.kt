/*
 * Renders one of four Compose screens from a single two-argument function: the settings hub top
 * app bar, a multi-select languages dialog, a product purchase sheet and a purchase-completed
 * sheet. Callers pass a Composer and a changed-flag Int, and classId picks the branch. The five
 * untyped slots value0 to value4 hold the objects each branch needs, and each branch casts them
 * back by position, so the order of the constructor arguments must match the casts in the branch
 * it selects. Every branch follows the same sequence: decide whether to run, open a trace section
 * if tracing is on, emit its UI, close the trace, or else skip the whole group.
 */
package com.rensavik.feature.settings.ui

import android.content.Context
import android.gov.nist.core.`Host$$ExternalSyntheticOutline0`
import androidx.collection.`ArraySet$$ExternalSyntheticOutline0`
import androidx.compose.animation.`ChangeSize$$ExternalSyntheticOutline0`
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBar_GHTll3U
import androidx.compose.runtime.Composer
import androidx.compose.runtime.`ComposerKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.test.`ActionsKt$$ExternalSyntheticLambda7`
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.discover.guys.search.FiltersFragment
import com.rensavik.android.features.dynamic_premium.DynamicPremiumConfig
import com.rensavik.android.features.premium_plan.PremiumPlanHelper
import com.rensavik.android.features.premium_unbundling.purchase.EntitlementProductInteractor
import com.rensavik.android.features.premium_unbundling.purchase.PurchaseSheetProduct
import com.rensavik.android.features.premium_unbundling.purchase.PurchaseSheetProductKt
import com.rensavik.android.features.premium_unbundling.purchase.availableTravelMode
import com.rensavik.android.features.premium_unbundling.v2.PremiumUnbundlingSheetFragmentAction
import com.rensavik.android.features.premium_unbundling.v2.PremiumUnbundlingSheetViewModel
import com.rensavik.android.features.premium_unbundling.v2.PremiumUnbundlingSheetViewModelAction
import com.rensavik.android.features.premium_unbundling.v2.PurchaseCompletedData
import com.rensavik.android.features.v8.verification.composables.ButtonForVerifyFlow_xqIIw2o
import com.rensavik.android.features.v8.verification.composables.ButtonGoMaxSecondaryAction_cf5BqRc
import com.rensavik.android.features.v8.verification.composables.ButtonLiteForVerifyFlow_xqIIw2o
import com.rensavik.android.utils.TimeFormattingUtil
import com.rensavik.commons.ui.DialogComposable
import com.rensavik.commons.ui.components.HImage_drOMvmE
import com.rensavik.commons.ui.components.HText_ucFzlVA
import com.rensavik.commons.ui.theme.CustomColorsPalette
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType
import com.rensavik.feature.settings.ui.screens.SupportScreenStateAction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda1`
import org.threeten.bp.temporal.ChronoUnit

/**
 * The slot casts to generic types such as MutableState<Boolean>, Function1 and the remembered ()
 * -> Unit lambdas cannot be checked at run time. A slot holding the wrong type therefore does not
 * fail when the object is built; it fails with ClassCastException when invoke casts or uses it.
 */
@Suppress("UNCHECKED_CAST")
class SettingsHubContent(
    val value0: Any?,
    val value1: Any?,
    val value2: Any?,
    val value3: Any?,
    val value4: Any?,
    val classId: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * Builds the purchase-sheet variant (classId 2). The palette is stored first, in value0, even
     * though it is the last parameter, so the slots come out as palette, modifier, product,
     * context, model, which is exactly the order branch 2 casts them in.
     */
    constructor(
        modifier: Modifier,
        product: PurchaseSheetProduct,
        context: Context,
        model: PremiumUnbundlingSheetViewModel,
        palette: CustomColorsPalette
    ) : this(palette, modifier, product, context, model, 2)

    /**
     * Builds the purchase-completed variant (classId 3). It uses the same slot layout as the
     * purchase-sheet constructor, but value3 holds the PurchaseCompletedData and value4 holds the
     * UiState the completed branch reads. Since 3 is neither 0, 1 nor 2, it lands in the when's
     * else branch.
     */
    constructor(
        modifier: Modifier,
        product: PurchaseSheetProduct,
        data: PurchaseCompletedData,
        palette: CustomColorsPalette,
        state: PremiumUnbundlingSheetViewModel.UiState
    ) : this(palette, modifier, product, data, state, 3)

    /**
     * p1 must be the Composer and p2 the Int of changed flags. Any classId other than 0, 1 or 2,
     * not just 3, falls through to the completed-sheet branch, so an unexpected id renders that
     * sheet rather than failing.
     */
    override fun invoke(p1: Any?, p2: Any?): Unit {
        when (this.classId) {
                            // Top app bar of the settings hub
                            0 -> {
                                // The slots for the top app bar must be, in order: palette, an int
                                // state, the activity, the nav controller and the hub state. Only
                                // the palette is used directly here; the other four are handed on
                                // to the lambdas that build the bar's title, navigation icon and
                                // actions.
                                val palette = value0 as CustomColorsPalette
                                val state = value1 as MutableIntState
                                val activity = value2 as SettingsHubActivity
                                val controller = value3 as NavHostController
                                val hubState = value4 as SettingsHubState
                                val e = p1 as Composer
                                val intValue = p2 as Int
                                // shouldExecute runs the body unless the low two bits of the
                                // changed flags equal 2 and the composer is allowed to skip. When
                                // it returns false, skipToGroupEnd keeps the output of the
                                // previous composition.
                                if (e.shouldExecute(
                                        (intValue and 3) != 2,
                                        intValue and 1
                                    )
                                ) {
                                    // traceEventStart is called only while a trace is recording,
                                    // and it is matched by the traceEventEnd guarded by the same
                                    // check at the end of this path. This keeps every trace
                                    // section balanced on the executing path.
                                    if (isTraceInProgress()) {
                                        traceEventStart(
                                            286507938,
                                            intValue,
                                            -1,
                                            "com.rensavik.feature.settings.ui.SettingsHubActivity.onCreate.<anonymous>.<anonymous>.<anonymous> (SettingsHubActivity.kt:107)"
                                        )
                                    }
                                    // The same background01 color is passed as the container
                                    // color, the scrolled-container color and one more color slot.
                                    // As a result, the bar keeps one background whether or not
                                    // content has scrolled under it. The two 0L arguments leave
                                    // the remaining colors to the library's choice.
                                    val background01 = palette.background01
                                    val topAppBarColors =
                                        TopAppBarDefaults.topAppBarColors_zjMxDiM(
                                            background01,
                                            background01,
                                            0L,
                                            background01,
                                            0L,
                                            e,
                                            TopAppBarDefaults.`$stable` shl 15,
                                            20
                                        )
                                    // The title, navigation icon and actions are wrapped in
                                    // rememberComposableLambda. Each wrapper keeps one lambda
                                    // instance per call site across recompositions and only
                                    // refreshes what it captures. The navigation icon receives the
                                    // activity, the nav controller, the hub state and the palette,
                                    // while the actions block captures only the hub state and the
                                    // activity.
                                    TopAppBar_GHTll3U(
                                        rememberComposableLambda(
                                            2046273894,
                                            true,
                                            `ComposerKt$$ExternalSyntheticLambda0`(26, palette, state),
                                            e,
                                            54
                                        ),
                                        null,
                                        rememberComposableLambda(
                                            -416311192,
                                            true,
                                            SettingsHubNavigationIcon(activity, controller, hubState, palette),
                                            e,
                                            54
                                        ),
                                        rememberComposableLambda(
                                            -498026607,
                                            true,
                                            `BufferedChannel$$ExternalSyntheticLambda1`(8, hubState, activity),
                                            e,
                                            54
                                        ),
                                        0.0f,
                                        null,
                                        topAppBarColors,
                                        null,
                                        e,
                                        3462,
                                        178
                                    )
                                    if (isTraceInProgress()) {
                                        traceEventEnd()
                                    }
                                } else {
                                    // Reached when nothing relevant changed and skipping is
                                    // allowed. The bar from the previous composition is kept as it
                                    // was, and no trace section is opened.
                                    e.skipToGroupEnd()
                                }
                            }
                            // Multi-select languages filter dialog
                            1 -> {
                                // The slot order for the languages dialog is: the visibility flag,
                                // the fragment used for strings, a Function1, a shared
                                // Ref.ObjectRef and the option list. The same ref is captured both
                                // by the dialog content and by the OK action, so whatever the
                                // content stores in it is what OK later sees.
                                val state = value0 as MutableState<Boolean>
                                val fragment = value1 as FiltersFragment
                                val function = value2 as Function1<*, *>
                                val ref = value3 as Ref.ObjectRef<*>
                                val list = value4 as List<*>
                                val e = p1 as Composer
                                val intValue = p2 as Int
                                if (e.shouldExecute(
                                        (intValue and 3) != 2,
                                        intValue and 1
                                    )
                                ) {
                                    if (isTraceInProgress()) {
                                        traceEventStart(
                                            506246257,
                                            intValue,
                                            -1,
                                            "com.rensavik.android.discover.guys.search.FiltersFragment.setMultiSelectFilter.<anonymous>.<anonymous>.<anonymous> (FiltersFragment.kt:646)"
                                        )
                                    }
                                    // Reading state.value here subscribes this scope to the flag.
                                    // Flipping the flag recomposes the dialog with its new
                                    // visibility.
                                    val booleanValue = state.value
                                    // The title uses the resource named langauges, spelled as it
                                    // appears in the code. The cancel label on the next line comes
                                    // from a different library's resource package.
                                    val title = fragment.getString(com.rensavik.feature.settings.R.string.langauges)
                                    val cancelText = fragment.getString(com.tapjoy.sdk.R.string.cancel)
                                    // The remembered slots are positional: the cancel action takes
                                    // the first slot here and the dismiss action takes the next
                                    // one. Swapping the order of these two remember blocks would
                                    // make each one read the other's stored lambda. The action is
                                    // created only on the first composition, when the slot is
                                    // Composer.Empty, and is reused after that.
                                    var cancelAction = e.rememberedValue()
                                    if (cancelAction === Composer.Empty) {
                                        cancelAction = SupportScreenStateAction(state, 1)
                                        e.updateRememberedValue(cancelAction)
                                    }
                                    // The cancel button is a pair of a label and a handler. The
                                    // handler is the remembered SupportScreenStateAction built
                                    // around the visibility flag.
                                    val cancelButton = Pair(cancelText, cancelAction as () -> Unit)
                                    // The OK handler is built fresh on every run of this body
                                    // rather than remembered. It captures the callback, the shared
                                    // ref and the visibility flag, so it can read the current
                                    // selection when it fires.
                                    val okButton = Pair(
                                        fragment.getString(com.rensavik.feature.settings.R.string.ok),
                                        `ActionsKt$$ExternalSyntheticLambda7`(function, 12, ref, state)
                                    )
                                    // The dialog body is a remembered composable lambda over the
                                    // option list and the shared ref. The OK action reads the same
                                    // ref, which is how the selection made in the body reaches OK.
                                    val content = rememberComposableLambda(
                                        718446891,
                                        true,
                                        `ComposerKt$$ExternalSyntheticLambda0`(8, list, ref),
                                        e,
                                        54
                                    )
                                    // This is the second positional remembered slot in this group.
                                    // It is created once, like the cancel action, but built with a
                                    // different action id on the same visibility flag.
                                    var dismissAction = e.rememberedValue()
                                    if (dismissAction === Composer.Empty) {
                                        dismissAction = SupportScreenStateAction(state, 2)
                                        e.updateRememberedValue(dismissAction)
                                    }
                                    // booleanValue sets whether the dialog is shown. The dialog
                                    // receives the title, the remembered content, both button
                                    // pairs and the dismiss action that runs when it is closed
                                    // without a button.
                                    DialogComposable(
                                        null,
                                        true,
                                        booleanValue,
                                        title,
                                        content,
                                        cancelButton,
                                        okButton,
                                        dismissAction as () -> Unit,
                                        e,
                                        100687920,
                                        65
                                    )
                                    if (isTraceInProgress()) {
                                        traceEventEnd()
                                    }
                                } else {
                                    e.skipToGroupEnd()
                                }
                            }
                            // Premium unbundling purchase sheet
                            2 -> {
                                // The palette is read from value0 even though it is written last
                                // here. This matches the constructor, which moves the palette into
                                // the first slot.
                                val modifier = value1 as Modifier
                                val product = value2 as PurchaseSheetProduct
                                val context = value3 as Context
                                val model = value4 as PremiumUnbundlingSheetViewModel
                                val palette = value0 as CustomColorsPalette
                                val e = p1 as Composer
                                val intValue = p2 as Int
                                if (e.shouldExecute(
                                        (intValue and 3) != 2,
                                        intValue and 1
                                    )
                                ) {
                                    if (isTraceInProgress()) {
                                        traceEventStart(
                                            -483747051,
                                            intValue,
                                            -1,
                                            "com.rensavik.android.features.premium_unbundling.v2.PremiumUnbundlingSheetComposable.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PremiumUnbundlingSheetComposable.kt:59)"
                                        )
                                    }
                                    // The padding modifiers stack. The column fills the width and
                                    // gets 16dp on every side, and then 8dp more is added at the
                                    // bottom. For example, the bottom inset works out to 16 + 8 =
                                    // 24dp, while the top and both sides stay at 16dp.
                                    val modifier1 = modifier.fillMaxWidth()
                                    val largePadding = 16f
                                    val modifier2 = modifier1.padding(largePadding.dp)
                                    val smallPadding = 8f
                                    val modifier3 = modifier2.padding(bottom = smallPadding.dp)
                                    val centerHorizontally = Alignment.CenterHorizontally
                                    // The column stacks its children from the top and centers each
                                    // of them horizontally.
                                    val policy = columnMeasurePolicy(Arrangement.Top, centerHorizontally, e, 48)
                                    // From here to endNode is an expanded Column. It starts a
                                    // reusable node, creates the node when inserting or reuses it
                                    // otherwise, then sets the measure policy, composition locals,
                                    // key hash and modifier. The node stays open for every child
                                    // below until endNode closes it.
                                    val hashCode = e.compositeKeyHashCode.hashCode()
                                    val currentCompositionLocalMap = e.currentCompositionLocalMap
                                    val materializedModifier = e.materializeModifier(modifier3)
                                    val nodeCompanion = ComposeUiNode.Companion
                                    val constructor = nodeCompanion.Constructor
                                    // A composer with no applier cannot emit layout nodes.
                                    // invalidApplier stops composition here before any node is
                                    // started.
                                    if (e.applier == null) {
                                        invalidApplier()
                                    }
                                    e.startReusableNode()
                                    if (e.inserting) {
                                        e.createNode(constructor)
                                    } else {
                                        e.useNode()
                                    }
                                    val updater = Updater.constructor_impl(e)
                                    val setCompositeKeyHash = `ChangeSize$$ExternalSyntheticOutline0`.m(
                                        nodeCompanion,
                                        updater,
                                        policy,
                                        updater,
                                        currentCompositionLocalMap
                                    )
                                    // The key hash is written only on first insertion or when the
                                    // stored value differs from the current hash. Unchanged
                                    // recompositions therefore skip that write.
                                    if (updater.inserting || updater.rememberedValue() != hashCode) {
                                        `ArraySet$$ExternalSyntheticOutline0`.m(setCompositeKeyHash, hashCode, updater, hashCode)
                                    }
                                    Updater.set_impl_2(updater, materializedModifier, nodeCompanion.SetModifier)
                                    val modifierCompanion = Modifier.Companion
                                    // The product icon is drawn in a 52dp square, and its content
                                    // description is an empty string.
                                    val iconModifier = modifierCompanion.size(52.dp)
                                    val icon = product.icon
                                    val type = product.type
                                    Image(
                                        painterResource(icon, e, 0),
                                        "",
                                        iconModifier,
                                        null,
                                        null,
                                        0.0f,
                                        null,
                                        e,
                                        432,
                                        120
                                    )
                                    val titleModifier = modifierCompanion.padding(top = largePadding.dp)
                                    val title = product.title
                                    // The product is looked up by the model's productId. When the
                                    // lookup returns null, the duration used in every title below
                                    // is 0 seconds.
                                    val productId = model.productId
                                    val buttonIcon = model.icon
                                    val titleProduct = EntitlementProductInteractor.Companion.getProduct(productId)
                                    val defaultDuration = 0L
                                    val entitlementDurationInSeconds =
                                        if (titleProduct != null) titleProduct.entitlementDurationInSeconds else 0L
                                    // Compiler-generated mapping of PurchaseSheetProduct.ProductType to branch numbers
                                    val mapping = PurchaseSheetProductKt.WhenMappings.`$EnumSwitchMapping$0`
                                    // Cases 1 to 3 differ only in which entitlement they query:
                                    // MomentBoost, GridBoost or VideoBoost. A missing kernel or
                                    // entitlement counts as 0 boosts. For example, holding 3
                                    // GridBoost boosts builds the title from configureBoostTitle
                                    // with 3, while holding 0 falls back to the resource title.
                                    val titleText: String = when (mapping[type.ordinal]) {
                                        1 -> {
                                            val entitlementKernel = SimpleDi.getEntitlementKernel()
                                            val entitlement = entitlementKernel?.getEntitlement(EntitlementType.MomentBoost)
                                            if ((entitlement?.boosts ?: 0) > 0) {
                                                // The kernel and entitlement are looked up a second
                                                // time to get the count handed to
                                                // configureBoostTitle. The same null-to-0 rule
                                                // applies on this second lookup.
                                                val entitlementKernel1 = SimpleDi.getEntitlementKernel()
                                                val entitlement1 =
                                                    entitlementKernel1?.getEntitlement(EntitlementType.MomentBoost)
                                                PurchaseSheetProductKt.`getTitleString$configureBoostTitle`(
                                                    context,
                                                    entitlement1?.boosts ?: 0
                                                )
                                            } else {
                                                context.getString(title)
                                            }
                                        }
                                        2 -> {
                                            val entitlementKernel = SimpleDi.getEntitlementKernel()
                                            val entitlement = entitlementKernel?.getEntitlement(EntitlementType.GridBoost)
                                            if ((entitlement?.boosts ?: 0) > 0) {
                                                val entitlementKernel1 = SimpleDi.getEntitlementKernel()
                                                val entitlement1 =
                                                    entitlementKernel1?.getEntitlement(EntitlementType.GridBoost)
                                                PurchaseSheetProductKt.`getTitleString$configureBoostTitle`(
                                                    context,
                                                    entitlement1?.boosts ?: 0
                                                )
                                            } else {
                                                // When no GridBoost is held, the resource title is
                                                // used plain, followed by the formatted entitlement
                                                // duration. Unlike cases 1 and 3, which show the
                                                // title alone, this case adds the duration.
                                                val string = context.getString(title)
                                                val duration = PurchaseSheetProductKt.`getTitleString$formatDuration`(
                                                    entitlementDurationInSeconds,
                                                    context
                                                )
                                                // The title, a single space and the formatted
                                                // duration are passed together to the shared helper,
                                                // and its result becomes the title text.
                                                `Host$$ExternalSyntheticOutline0`.m(string, " ", duration)
                                            }
                                        }
                                        3 -> {
                                            val entitlementKernel = SimpleDi.getEntitlementKernel()
                                            val entitlement = entitlementKernel?.getEntitlement(EntitlementType.VideoBoost)
                                            if ((entitlement?.boosts ?: 0) > 0) {
                                                val entitlementKernel1 = SimpleDi.getEntitlementKernel()
                                                val entitlement1 =
                                                    entitlementKernel1?.getEntitlement(EntitlementType.VideoBoost)
                                                PurchaseSheetProductKt.`getTitleString$configureBoostTitle`(
                                                    context,
                                                    entitlement1?.boosts ?: 0
                                                )
                                            } else {
                                                context.getString(title)
                                            }
                                        }
                                        4 -> {
                                            // This case counts travel boosts with
                                            // availableTravelMode, not the product's own count.
                                            // For example, a value of 2 yields the you_got text
                                            // with "2", followed by the travel_boost plural form
                                            // chosen for 2. At 0 or below, the title is used as a
                                            // format string with the duration.
                                            if (availableTravelMode > 0) {
                                                val youGot = context.resources.getString(
                                                    com.rensavik.feature.settings.R.string.you_got,
                                                    availableTravelMode.toString()
                                                )
                                                val quantityString = context.resources.getQuantityString(
                                                    com.rensavik.feature.settings.R.plurals.travel_boost,
                                                    availableTravelMode
                                                )
                                                `Host$$ExternalSyntheticOutline0`.m(youGot, " ", quantityString)
                                            } else {
                                                context.getString(
                                                    title,
                                                    PurchaseSheetProductKt.`getTitleString$formatDuration`(
                                                        entitlementDurationInSeconds,
                                                        context
                                                    )
                                                )
                                            }
                                        }
                                        5 -> {
                                            // The count here is product.availableResources, and
                                            // the plural comes from buzz_message. The same count
                                            // also decides the main button's text further down.
                                            if (product.availableResources > 0) {
                                                val youGot = context.resources.getString(
                                                    com.rensavik.feature.settings.R.string.you_got,
                                                    product.availableResources.toString()
                                                )
                                                val quantityString = context.resources.getQuantityString(
                                                    com.rensavik.feature.settings.R.plurals.buzz_message,
                                                    product.availableResources
                                                )
                                                `Host$$ExternalSyntheticOutline0`.m(youGot, " ", quantityString)
                                            } else {
                                                context.getString(title)
                                            }
                                        }
                                        // The title resource is treated as a format string. Its
                                        // argument is the entitlement duration in seconds rendered
                                        // as a localised duration at minute granularity. For
                                        // example, a 1800-second entitlement is passed with
                                        // ChronoUnit.MINUTES.
                                        6 -> context.getString(
                                            title,
                                            TimeFormattingUtil.secondsToLocalisedUnitDuration(
                                                context,
                                                entitlementDurationInSeconds,
                                                ChronoUnit.MINUTES
                                            )
                                        )
                                        else -> {
                                            // Any mapped value outside 1 to 6 lands here. The
                                            // title gets a space and the formatted duration, built
                                            // the same way as the GridBoost fallback.
                                            val string = context.getString(title)
                                            val duration = PurchaseSheetProductKt.`getTitleString$formatDuration`(
                                                entitlementDurationInSeconds,
                                                context
                                            )
                                            `Host$$ExternalSyntheticOutline0`.m(string, " ", duration)
                                        }
                                    }
                                    // The title is drawn at 22sp bold, 16dp below the icon.
                                    HText_ucFzlVA(
                                        titleModifier,
                                        titleText,
                                        null,
                                        null,
                                        null,
                                        TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold),
                                        e,
                                        6,
                                        28
                                    )
                                    // The subtitle looks up the product again. When that product
                                    // is missing, defaultDuration supplies 0 seconds.
                                    val subTitleModifier = modifierCompanion.padding(top = largePadding.dp)
                                    val subTitle = product.subTitle
                                    val subTitleProductId = model.productId
                                    val subTitleProduct =
                                        EntitlementProductInteractor.Companion.getProduct(subTitleProductId)
                                    val subTitleDuration =
                                        if (subTitleProduct != null) subTitleProduct.entitlementDurationInSeconds
                                        else defaultDuration
                                    // Only case 6 treats the subtitle as a format string filled
                                    // with the minute-granularity duration. Every other case shows
                                    // the subtitle resource as it is.
                                    val subTitleText: String = when (mapping[type.ordinal]) {
                                        6 -> context.getString(
                                            subTitle,
                                            TimeFormattingUtil.secondsToLocalisedUnitDuration(
                                                context,
                                                subTitleDuration,
                                                ChronoUnit.MINUTES
                                            )
                                        )
                                        else -> context.getString(subTitle)
                                    }
                                    // The subtitle is drawn in the palette's text04 color at 15sp,
                                    // centered. That centering matters when the text wraps to
                                    // several lines.
                                    HText_ucFzlVA(
                                        subTitleModifier,
                                        subTitleText,
                                        null,
                                        null,
                                        null,
                                        TextStyle(
                                            color = palette.text04,
                                            fontSize = 15.sp,
                                            textAlign = TextAlign.Center
                                        ),
                                        e,
                                        6,
                                        28
                                    )
                                    val buttonModifier =
                                        modifierCompanion.padding(top = largePadding.dp, bottom = smallPadding.dp)
                                    // changedInstance compares the model by identity and also
                                    // records it in a slot. It must run on every composition,
                                    // before rememberedValue, so the slot positions stay aligned.
                                    // A new model instance rebuilds the click action; the same
                                    // instance reuses the stored one.
                                    val changedInstance = e.changedInstance(model)
                                    var buttonAction = e.rememberedValue()
                                    if (changedInstance || buttonAction === Composer.Empty) {
                                        buttonAction = PremiumUnbundlingSheetViewModelAction(model, 1)
                                        e.updateRememberedValue(buttonAction)
                                    }
                                    val clickableButtonModifier = buttonModifier.bounceClick(buttonAction as () -> Unit)
                                    // productState may not hold a value yet. In that case price is
                                    // null and the unlock text below falls back to "0.00".
                                    val skuDetails = model.productState.value
                                    val price = skuDetails?.price
                                    // When the product still has resources, the button offers to
                                    // use them: use_boost for every case except 5, which shows the
                                    // buzz-message activate text. Otherwise the text names a
                                    // price, using boost_now_for if the enum name starts with
                                    // "boost" in any letter case and unlock_for if not. For
                                    // example, BOOST_VIDEO with a price of 1.99 gets boost_now_for
                                    // filled with 1.99.
                                    val buttonText: String = if (product.availableResources > 0) {
                                        when (mapping[type.ordinal]) {
                                            1, 2, 3 -> context.getString(com.rensavik.android.R.string.use_boost)
                                            4 -> context.getString(com.rensavik.android.R.string.use_boost)
                                            5 -> context.getString(
                                                com.rensavik.feature.settings.R.string.product_buzz_message_action_activate
                                            )
                                            else -> context.getString(com.rensavik.android.R.string.use_boost)
                                        }
                                    } else {
                                        context.getString(
                                            if (type.name.startsWith("boost", true))
                                                com.rensavik.android.R.string.boost_now_for
                                            else com.rensavik.android.R.string.unlock_for,
                                            price ?: "0.00"
                                        )
                                    }
                                    // The button icon comes from the model's icon state. Reading
                                    // .value here subscribes this scope, so an icon change
                                    // recomposes the sheet.
                                    ButtonForVerifyFlow_xqIIw2o(clickableButtonModifier, buttonText, buttonIcon.value, e, 0, 8)
                                    // A null client makes the premium check false, so control goes
                                    // straight to the power-boost check.
                                    val client = SimpleDi.client()
                                    // Each exit from this block leaves the replace groups
                                    // balanced. The Go Max path opens and closes its own group
                                    // before returning early. Every other path opens exactly one
                                    // group, either power boost or empty, and the shared
                                    // endReplaceGroup after the if closes it.
                                    run secondaryButton@{
                                        // Go Max is shown only when all of these hold: the client
                                        // is premium, the user is not on a plus or max plan, the
                                        // video_minutes_purchase_go_max config entry exists, and
                                        // the model's sheet product is DIRECT_VIDEO_CALL. If any
                                        // check fails, control drops to the power-boost test.
                                        if (client != null && client.isPremium()) {
                                            if (!PremiumPlanHelper.isPlusOrMaxPlan()) {
                                                if (DynamicPremiumConfig.exist("video_minutes_purchase_go_max")) {
                                                    val purchaseSheetProduct = model.purchaseSheetProduct
                                                    if (purchaseSheetProduct?.type
                                                        == PurchaseSheetProduct.ProductType.DIRECT_VIDEO_CALL
                                                    ) {
                                                        // Each of the three possible groups has its own key.
                                                        // Because of that, state remembered inside one of
                                                        // them is never handed to a different button when
                                                        // the chosen branch changes between compositions.
                                                        e.startReplaceGroup(-1045765750)
                                                        val goMaxModifier = modifierCompanion.padding(
                                                            top = largePadding.dp,
                                                            bottom = smallPadding.dp
                                                        )
                                                        // Inside this group, the action is re-created with
                                                        // action id 2 only when the model instance changes.
                                                        val goMaxChanged = e.changedInstance(model)
                                                        var goMaxAction = e.rememberedValue()
                                                        if (goMaxChanged || goMaxAction === Composer.Empty) {
                                                            goMaxAction = PremiumUnbundlingSheetViewModelAction(model, 2)
                                                            e.updateRememberedValue(goMaxAction)
                                                        }
                                                        // The secondary Go Max button reuses the 16dp top
                                                        // and 8dp bottom padding and attaches the remembered
                                                        // action as a bounce click.
                                                        ButtonGoMaxSecondaryAction_cf5BqRc(
                                                            goMaxModifier.bounceClick(goMaxAction as () -> Unit),
                                                            null,
                                                            0L,
                                                            null,
                                                            e,
                                                            0
                                                        )
                                                        e.endReplaceGroup()
                                                        return@secondaryButton
                                                    }
                                                }
                                            }
                                        }
                                        // The power-boost button needs a boost-profile model, the
                                        // power grid boost feature switched on, and a non-null,
                                        // non-empty grid_boost_choice_power entry in the paywall
                                        // config. A missing entry and an empty string both hide
                                        // the button.
                                        if (model.isBoostProfile && SimpleDi.isPowerGridBoostFeatureEnabled()
                                            && !SimpleDi.getPaywallEntitlementConfig()["grid_boost_choice_power"]
                                                .isNullOrEmpty()
                                        ) {
                                            e.startReplaceGroup(-1045341267)
                                            val powerBoostModifier = modifierCompanion.padding(
                                                top = largePadding.dp,
                                                bottom = smallPadding.dp
                                            )
                                            // Works like the Go Max action: it is keyed to the
                                            // model instance, remembered in its own group, and
                                            // built with action id 3.
                                            val powerBoostChanged = e.changedInstance(model)
                                            var powerBoostAction = e.rememberedValue()
                                            if (powerBoostChanged || powerBoostAction === Composer.Empty) {
                                                powerBoostAction = PremiumUnbundlingSheetViewModelAction(model, 3)
                                                e.updateRememberedValue(powerBoostAction)
                                            }
                                            // This lighter button shows the power_boost text and
                                            // the same icon as the primary button, so its icon
                                            // also follows the model's icon state.
                                            ButtonLiteForVerifyFlow_xqIIw2o(
                                                powerBoostModifier.bounceClick(powerBoostAction as () -> Unit),
                                                stringResource(com.rensavik.feature.settings.R.string.power_boost, e, 6),
                                                buttonIcon.value,
                                                null,
                                                e,
                                                0,
                                                8
                                            )
                                        } else {
                                            // Opening an empty group when there is no secondary
                                            // button gives the shared endReplaceGroup something to
                                            // close. It also keeps the groups that come after at
                                            // stable positions.
                                            e.startReplaceGroup(-1050505929)
                                        }
                                        e.endReplaceGroup()
                                    }
                                    // The read-more link is a small text with its own remembered
                                    // action, id 4, keyed to the model. It is drawn at 12sp in
                                    // text04.
                                    val readMoreModifier = modifierCompanion.padding(top = largePadding.dp)
                                    val readMoreChanged = e.changedInstance(model)
                                    var readMoreAction = e.rememberedValue()
                                    if (readMoreChanged || readMoreAction === Composer.Empty) {
                                        readMoreAction = PremiumUnbundlingSheetViewModelAction(model, 4)
                                        e.updateRememberedValue(readMoreAction)
                                    }
                                    val clickableReadMoreModifier =
                                        readMoreModifier.bounceClick(readMoreAction as () -> Unit)
                                    val readMore = stringResource(com.rensavik.android.R.string.read_more, e, 6)
                                    Text__4IGK_g(
                                        readMore,
                                        clickableReadMoreModifier,
                                        0L,
                                        0L,
                                        null,
                                        null,
                                        null,
                                        0L,
                                        null,
                                        null,
                                        0L,
                                        0,
                                        false,
                                        0,
                                        0,
                                        null,
                                        TextStyle(color = palette.text04, fontSize = 12.sp),
                                        e,
                                        0,
                                        0,
                                        65532
                                    )
                                    // endNode closes the column started above. Every child emitted
                                    // since startReusableNode belongs to it, including the
                                    // conditional buttons.
                                    e.endNode()
                                    if (isTraceInProgress()) {
                                        traceEventEnd()
                                    }
                                } else {
                                    e.skipToGroupEnd()
                                }
                            }
                            // Purchase completed sheet
                            else -> {
                                // The slots come from the second constructor: palette, modifier,
                                // product, completion data and the sheet's UiState.
                                val modifier = value1 as Modifier
                                val product = value2 as PurchaseSheetProduct
                                val data = value3 as PurchaseCompletedData
                                val palette = value0 as CustomColorsPalette
                                val state = value4 as PremiumUnbundlingSheetViewModel.UiState
                                val e = p1 as Composer
                                val intValue = p2 as Int
                                if (e.shouldExecute(
                                        (intValue and 3) != 2,
                                        intValue and 1
                                    )
                                ) {
                                    if (isTraceInProgress()) {
                                        traceEventStart(
                                            -756168434,
                                            intValue,
                                            -1,
                                            "com.rensavik.android.features.premium_unbundling.v2.PremiumUnbundlingPurchaseSheetCompletedComposable.<anonymous>.<anonymous>.<anonymous> (PremiumUnbundlingSheetComposable.kt:149)"
                                        )
                                    }
                                    // This uses the same column setup as the purchase sheet: full
                                    // width, 16dp padding with 8dp more at the bottom, top
                                    // arrangement and horizontal centering. The node sequence is
                                    // also the same, and endNode at the end must close it.
                                    val modifier1 = modifier.fillMaxWidth()
                                    val largePadding = 16f
                                    val modifier2 = modifier1.padding(largePadding.dp)
                                    val smallPadding = 8f
                                    val modifier3 = modifier2.padding(bottom = smallPadding.dp)
                                    val centerHorizontally = Alignment.CenterHorizontally
                                    val policy = columnMeasurePolicy(Arrangement.Top, centerHorizontally, e, 48)
                                    val hashCode = e.compositeKeyHashCode.hashCode()
                                    val currentCompositionLocalMap = e.currentCompositionLocalMap
                                    val materializedModifier = e.materializeModifier(modifier3)
                                    val nodeCompanion = ComposeUiNode.Companion
                                    val constructor = nodeCompanion.Constructor
                                    if (e.applier == null) {
                                        invalidApplier()
                                    }
                                    e.startReusableNode()
                                    if (e.inserting) {
                                        e.createNode(constructor)
                                    } else {
                                        e.useNode()
                                    }
                                    val updater = Updater.constructor_impl(e)
                                    val setCompositeKeyHash = `ChangeSize$$ExternalSyntheticOutline0`.m(
                                        nodeCompanion,
                                        updater,
                                        policy,
                                        updater,
                                        currentCompositionLocalMap
                                    )
                                    if (updater.inserting || updater.rememberedValue() != hashCode) {
                                        `ArraySet$$ExternalSyntheticOutline0`.m(setCompositeKeyHash, hashCode, updater, hashCode)
                                    }
                                    Updater.set_impl_2(updater, materializedModifier, nodeCompanion.SetModifier)
                                    val modifierCompanion = Modifier.Companion
                                    // A BOOST_VIDEO product shows the ic_boost_ready_to_go
                                    // drawable in place of its own icon. Every other type keeps
                                    // product.icon, drawn at 52dp.
                                    HImage_drOMvmE(
                                        modifierCompanion.size(52.dp),
                                        if (product.type == PurchaseSheetProduct.ProductType.BOOST_VIDEO)
                                            com.rensavik.android.R.drawable.ic_boost_ready_to_go
                                        else product.icon,
                                        null,
                                        e,
                                        390,
                                        8
                                    )
                                    val titleModifier = modifierCompanion.padding(top = largePadding.dp)
                                    // The title, subtitle and button text all come from resource
                                    // ids carried by the completion data rather than by the
                                    // product. The title is drawn in text01 at 22sp bold.
                                    val titleText = stringResource(data.title, e, 0)
                                    Text__4IGK_g(
                                        titleText,
                                        titleModifier,
                                        0L,
                                        0L,
                                        null,
                                        null,
                                        null,
                                        0L,
                                        null,
                                        null,
                                        0L,
                                        0,
                                        false,
                                        0,
                                        0,
                                        null,
                                        TextStyle(
                                            color = palette.text01,
                                            fontSize = 22.sp,
                                            fontWeight = FontWeight.Bold
                                        ),
                                        e,
                                        48,
                                        0,
                                        65532
                                    )
                                    // The subtitle is styled like the purchase sheet's: text04,
                                    // 15sp and centered.
                                    val subTitleModifier = modifierCompanion.padding(top = largePadding.dp)
                                    val subTitleText = stringResource(data.subTitle, e, 0)
                                    Text__4IGK_g(
                                        subTitleText,
                                        subTitleModifier,
                                        0L,
                                        0L,
                                        null,
                                        null,
                                        null,
                                        0L,
                                        null,
                                        null,
                                        0L,
                                        0,
                                        false,
                                        0,
                                        0,
                                        null,
                                        TextStyle(
                                            color = palette.text04,
                                            fontSize = 15.sp,
                                            textAlign = TextAlign.Center
                                        ),
                                        e,
                                        48,
                                        0,
                                        65532
                                    )
                                    val buttonModifier =
                                        modifierCompanion.padding(top = largePadding.dp, bottom = smallPadding.dp)
                                    // changed compares the UiState by equality, not by identity. A
                                    // new but equal state therefore keeps the stored button
                                    // action, and only an unequal one rebuilds it with action id
                                    // 1.
                                    val changed = e.changed(state)
                                    var buttonAction = e.rememberedValue()
                                    if (changed || buttonAction === Composer.Empty) {
                                        buttonAction = PremiumUnbundlingSheetFragmentAction(state, 1)
                                        e.updateRememberedValue(buttonAction)
                                    }
                                    // The completion button shows data.buttonText and no icon, and
                                    // it runs the remembered state action through a bounce click.
                                    ButtonForVerifyFlow_xqIIw2o(
                                        buttonModifier.bounceClick(buttonAction as () -> Unit),
                                        stringResource(data.buttonText, e, 0),
                                        null,
                                        e,
                                        0,
                                        12
                                    )
                                    // endNode closes the completed sheet's column, which balances
                                    // the startReusableNode opened above.
                                    e.endNode()
                                    if (isTraceInProgress()) {
                                        traceEventEnd()
                                    }
                                } else {
                                    e.skipToGroupEnd()
                                }
                            }
                        }
    }
}
