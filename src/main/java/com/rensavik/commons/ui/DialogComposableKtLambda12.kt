/*
 * Holds eleven different bodies behind one Function2 so that one class can serve many call sites.
 * Each constructor stores up to four captured values plus a classId, and invoke casts those
 * captures back to the types its branch expects. Cases 0 and 4 to 9 are composable content: p1 is
 * the Composer and p2 the caller's change flags, and each either emits its UI or skips its group.
 * Cases 1 to 3 are bid callbacks that turn a result and an error into a bidder result and complete
 * a CompletableDeferred. Any other id forwards to filterStateContent. A capture in the wrong slot
 * fails with ClassCastException only when invoke runs.
 */
package com.rensavik.commons.ui

import androidx.collection.`ArraySet$$ExternalSyntheticOutline0`
import androidx.compose.animation.`ChangeSize$$ExternalSyntheticOutline0`
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.FlowLayoutKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.MaterialThemeKt
import androidx.compose.material.TextKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ScaleKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt

import com.rensavik.android.ads.providers.HornetBidder
import com.rensavik.android.ads.providers.hybid.HybidBidder
import com.rensavik.android.ads.providers.mintegral.MintegralBidder
import com.rensavik.android.ads.providers.vungle.VungleBidder
import com.rensavik.android.commons.di.SimpleDiLambda2
import com.rensavik.android.commons.extensions.JetPackComposeExtensionsKt
import com.rensavik.android.discover.guys.search.FiltersFragment
import com.rensavik.android.features.premium_plan.membership.ManageMembershipComposableKt
import com.rensavik.android.features.v8.verification.composables.ButtonsKt
import com.rensavik.android.models.net.openrtb.OpenRTBResponse
import com.rensavik.commons.ui.theme.ColorsDynamicKt
import com.rensavik.commons.ui.theme.CustomColorsPalette
import com.rensavik.commons.utils.ComposeUtilsKt
import com.rensavik.feature.discover.domain.FilterState
import com.rensavik.feature.discover.ui.filters.FilterComposablesKt
import com.rensavik.feature.settings.ui.SettingsHubActivityLambda2
import com.inmobi.media.`wa$$ExternalSyntheticLambda1`
import com.mbridge.msdk.mbbid.out.BidResponsed

import kotlinx.coroutines.CompletableDeferred

import kotlin.jvm.internal.Ref

import okhttp3.`Handshake$$ExternalSyntheticLambda0`

/**
 * Shared two-argument lambda; [classId] selects which body [invoke] runs.
 */
class DialogComposableKtLambda12(
    @JvmField val captured0: Any?,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val classId: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds case 7. The modifier goes to captured0, the first string to captured1, the second
     * string to captured2 and the palette to captured3. invoke then reads the first string as the
     * optional 16sp line and the second string as the 12sp line below it.
     */
    constructor(modifier: Modifier, s: String?, palette: CustomColorsPalette, s1: String?) : this(
        modifier,
        s,
        s1,
        palette,
        7
    )

    /**
     * Builds case 9. The string goes to captured1 and the click callback to captured2, even though
     * the callback is the second parameter here. The painter ends up in captured3, which case 9
     * reads as v0.
     */
    constructor(modifier: Modifier, function: Function0<Unit>, painter: Painter, s: String?) : this(
        modifier,
        s,
        function,
        painter,
        9
    )

    /**
     * General form. o and o1 go to the outer slots captured0 and captured3, the two strings go to
     * captured1 and captured2, and i becomes classId without any range check. For case 0, o is the
     * modifier, s the title, s1 the text and o1 the list. For cases 1 to 3, o is the deferred, o1
     * the bidder, s the placement id and s1 the creative id. For case 5, o is the modifier, o1 the
     * click callback, s the label and s1 the value.
     */
    constructor(o: Any?, o1: Any?, s: String?, s1: String?, i: Int) : this(o, s, s1, o1, i)

    /**
     * Builds case 6. The callback goes to captured0 and the three strings, in order, go to
     * captured1 to captured3. Case 6 reads those strings as title, body text and button label.
     */
    constructor(s: String?, s1: String?, function: Function0<Unit>?, s2: String?) : this(
        function,
        s,
        s1,
        s2,
        6
    )

    /**
     * p1 and p2 mean different things per case. For the composable cases they are a Composer and
     * Int flags; for the bid cases they are a result and a Throwable. Each branch casts before
     * use, so a mismatched classId or capture type throws ClassCastException inside this call.
     * Every branch except the last returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The slots are read in reverse: captured0 becomes v3 and captured3 becomes v0. For
        // example, the constructor for case 9 puts the painter in captured3, and case 9 reads it
        // as v0. Keep this reversal in mind when adding a constructor or a case.
        val v0 = this.captured3
        val v1 = this.captured2
        val v2 = this.captured1
        val v3 = this.captured0
        // This null is the fallback error message in cases 1 to 3. A missing Throwable, or one
        // whose message is null, therefore leaves the error text null.
        val s: String? = null
        // classId is fixed at construction, so a given instance always runs the same branch. Ids
        // outside 0 to 9, including negative ones, fall through to else.
        when (this.classId) {
            // Choice dialog content: optional title, optional text and a row of choices
            0 -> {
                // Case 0 needs a Modifier in captured0 and a List in captured3. The title and text
                // may be null.
                val modifier = v3 as Modifier
                val s1 = v2 as String?
                val s2 = v1 as String?
                val list = v0 as List<*>
                // In the composable cases p1 is the current Composer and p2 the packed change
                // flags passed in by the caller.
                val composer = p1 as Composer
                val intValue = p2 as Int
                // The body runs unless the low two bits of the flags equal 2. In that case
                // shouldExecute may let the composer skip, and the else branch calls
                // skipToGroupEnd so the slot table stays in step. The low bit of the flags is
                // passed as the second argument.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // A trace event is started only while a trace is running, and every event
                    // started here is closed by traceEventEnd at the end of the branch.
                    if (ComposerKt.isTraceInProgress()) {
                        // The key and label only identify this body in composition traces; they
                        // have no effect on layout.
                        ComposerKt.traceEventStart(
                            -1370406433,
                            intValue,
                            -1,
                            "com.rensavik.commons.ui.ChoiceDialog.<anonymous> (DialogComposable.kt:158)"
                        )
                    }
                    // Adds 16dp of padding on every side of the caller's modifier, so the title,
                    // text and choices all sit inside it.
                    val modifier1 = PaddingKt.padding_3ABfNKs(modifier, Dp.constructor_impl(16f))
                    val arrangement = Arrangement.INSTANCE
                    val alignment = Alignment.Companion
                    // Top arrangement with start alignment: children stack from the top and hug
                    // the start edge, unless a child aligns itself, as the FlowRow below does.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        arrangement.getTop(),
                        alignment.getStart(),
                        composer,
                        0
                    )
                    // The key hash, the current locals and the materialized modifier are gathered
                    // before the node starts, because the updater below writes them into that
                    // node.
                    val currentCompositeKeyHash =
                        ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    // materializeModifier resolves composed modifiers against this composer, so
                    // the padded modifier is expanded here rather than inside the node.
                    val materializedModifier = ComposedModifierKt.materializeModifier(
                        composer,
                        modifier1
                    )
                    val node = ComposeUiNode.Companion
                    val newInstance = node.getConstructor()
                    // A null applier means no UI nodes can be emitted here, and invalidApplier
                    // reports this before any node is started.
                    if (composer.getApplier() == null) ComposablesKt.invalidApplier()
                    // startReusableNode must be matched by endNode at the end of the branch.
                    // createNode runs only on first insertion; on recomposition useNode reuses the
                    // existing node.
                    composer.startReusableNode()
                    if (composer.getInserting()) composer.createNode(newInstance) else composer.useNode()
                    // Updater wraps the same composer so that properties can be set on the node
                    // just created or reused.
                    val composer1 = Updater.constructor_impl(composer)
                    // The helper receives the measure policy and the locals map. The value it
                    // returns is used below to set the key hash.
                    val setCompositeKeyHash = `ChangeSize$$ExternalSyntheticOutline0`.m(
                        node,
                        composer1,
                        columnMeasurePolicy,
                        composer1,
                        currentCompositionLocalMap
                    )
                    // The hash is written only when the node is new or the remembered hash
                    // differs. A recomposition with an unchanged hash skips the write.
                    if (composer1.getInserting() || composer1.rememberedValue() != currentCompositeKeyHash) {
                        `ArraySet$$ExternalSyntheticOutline0`.m(
                            setCompositeKeyHash,
                            currentCompositeKeyHash,
                            composer1,
                            currentCompositeKeyHash
                        )
                    }
                    // The materialized modifier is set last, after the measure policy, the locals
                    // and the hash.
                    Updater.set_impl_2(
                        composer1,
                        materializedModifier,
                        node.getSetModifier()
                    )
                    // The column scope supplies the align call used on the FlowRow below.
                    val columnScopeInstance: ColumnScope = ColumnScopeInstance
                    // Each branch opens a group with its own key. Switching between a null and a
                    // non-null title therefore replaces the group instead of reusing slots meant
                    // for the other branch. Both branches share the endReplaceGroup after the if.
                    if (s1 == null) {
                        composer.startReplaceGroup(1413496389)
                    } else {
                        composer.startReplaceGroup(1413496390)
                        // The title is emitted only when it is non-null.
                        DialogComponents.Companion.DialogTitleText(s1, composer, 48)
                    }
                    composer.endReplaceGroup()
                    // This 8dp spacer is emitted even when the title or text is null. A dialog
                    // with neither still has 8dp plus 12dp of gap above the choices, inside the
                    // 16dp padding.
                    SpacerKt.Spacer(
                        SizeKt.height_3ABfNKs(
                            Modifier.Companion,
                            Dp.constructor_impl(8f)
                        ), composer, 6
                    )
                    // Same pattern for the body text, with its own pair of group keys.
                    if (s2 == null) {
                        composer.startReplaceGroup(1413621226)
                    } else {
                        composer.startReplaceGroup(1413621227)
                        // Only the text is supplied; the other arguments are passed as null or
                        // zero.
                        DialogComponents.Companion.DialogText_sSsxFE8(
                            null,
                            s2,
                            0,
                            0L,
                            0L,
                            null,
                            composer,
                            1572864,
                            61
                        )
                    }
                    composer.endReplaceGroup()
                    // The value 12f sets both this spacer's height and the gap between choices, so
                    // changing it changes both.
                    val spacing = 12f
                    SpacerKt.Spacer(
                        SizeKt.height_3ABfNKs(
                            Modifier.Companion,
                            Dp.constructor_impl(spacing)
                        ), composer, 6
                    )
                    // The FlowRow is aligned to the end of the column and wraps its children onto
                    // new lines when they do not fit, with 12dp between items.
                    // rememberComposableLambda keeps one lambda across recompositions and updates
                    // its block with the new DialogComposableKtLambda4 that holds the current
                    // list.
                    FlowLayoutKt.FlowRow(
                        columnScopeInstance.align(Modifier.Companion, alignment.getEnd()),
                        arrangement.spacedBy_0680j_4(Dp.constructor_impl(spacing)),
                        null,
                        null,
                        0,
                        0,
                        ComposableLambdaKt.rememberComposableLambda(
                            -714091228,
                            true,
                            DialogComposableKtLambda4(list, 1),
                            composer,
                            54
                        ),
                        composer,
                        1572912,
                        60
                    )
                    // Closes the column node opened by startReusableNode.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    // Skipping keeps the UI composed earlier. The captures have already been cast
                    // above but are not used on this path.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Bid callbacks: complete the deferred with the bidder's result
            1 -> {
                // The cast checks only that this is a CompletableDeferred; its element type is
                // erased and is not checked at runtime.
                val deferred = v3 as CompletableDeferred<Any?>
                // The bidder must really be a HybidBidder, but it is used through the HornetBidder
                // type to build the result.
                val hybidBidder: HornetBidder = v0 as HybidBidder
                val placementId = v2 as String?
                val creativeId = v1 as String?
                val price = p1 as Double?
                val error = p2 as Throwable?
                val success = (price != null)
                // Success depends only on the price, so a price together with an error still
                // counts as success and also carries the error message. With price 1.5 and no
                // error, the result has success true and a null error. With no price and an error
                // whose message is null, success is false and the error text is null.
                val error2 = error?.message ?: s
                // The placement and creative ids are passed through as captured, and either may be
                // null.
                val bidderResponse = hybidBidder.createBidResult(
                    placementId,
                    creativeId,
                    price,
                    success,
                    error2
                )
                // complete returns false and ignores the value if the deferred is already
                // completed, so a second call of this callback has no effect on whoever is
                // awaiting it.
                deferred.complete(bidderResponse)
                return Unit
            }

            // Same flow as case 1, except that the result is a whole BidResponsed object rather
            // than a price.
            2 -> {
                val deferred = v3 as CompletableDeferred<Any?>
                val mintegralBidder: HornetBidder = v0 as MintegralBidder
                val placementId = v2 as String?
                val creativeId = v1 as String?
                val result = p1 as BidResponsed?
                val error = p2 as Throwable?
                val success = (result != null)
                // Same fallback as case 1: the Throwable's message if there is one, otherwise
                // null.
                val error2 = error?.message ?: s
                // The whole BidResponsed is passed to createBidResult. A non-null response counts
                // as success whatever the error argument holds.
                val bidderResponse = mintegralBidder.createBidResult(
                    placementId,
                    creativeId,
                    result,
                    success,
                    error2
                )
                deferred.complete(bidderResponse)
                return Unit
            }

            // Same flow again, with the result being one OpenRTBResponse.Bid; a null bid means
            // failure.
            3 -> {
                val deferred = v3 as CompletableDeferred<Any?>
                val vungleBidder: HornetBidder = v0 as VungleBidder
                val placementId = v2 as String?
                val creativeId = v1 as String?
                val result = p1 as OpenRTBResponse.Bid?
                val error = p2 as Throwable?
                val success = (result != null)
                // As in the other bid cases, an error with no message and a missing error both
                // give a null error text.
                val error2 = error?.message ?: s
                val bidderResponse = vungleBidder.createBidResult(
                    placementId,
                    creativeId,
                    result,
                    success,
                    error2
                )
                // Completing the deferred resumes any coroutine suspended in await on it, with
                // this bidder result.
                deferred.complete(bidderResponse)
                return Unit
            }

            // Multi-select filter dialog wrapped in a MaterialTheme
            4 -> {
                // The fragment, the callback, the Ref holder and the plain list are all forwarded
                // unchanged to the themed content.
                val filtersFragment = v3 as FiltersFragment
                val function1 = v2 as Function1<*, *>
                // The Ref.ObjectRef holder itself is passed on, not its current element, so
                // anything reading it later sees whatever it holds at that time.
                val listRef = v1 as Ref.ObjectRef<*>
                val list = v0 as List<*>
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1906198115,
                            intValue,
                            -1,
                            "com.rensavik.android.discover.guys.search.FiltersFragment.setMultiSelectFilter.<anonymous>.<anonymous> (FiltersFragment.kt:644)"
                        )
                    }
                    // The state is created only the first time this slot is empty. Later
                    // recompositions get back the same MutableState instance.
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        // The initial value is true.
                        rememberedValue = SnapshotStateKt.`mutableStateOf$default`(
                            java.lang.Boolean.TRUE,
                            null,
                            2,
                            null
                        )
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // Unchecked cast of the remembered slot, which holds the state stored just
                    // above.
                    val state = rememberedValue as MutableState<Boolean>
                    // Uses the androidx.compose.material MaterialTheme, not the Material3 one,
                    // with its first three arguments null. The content lambda receives the state,
                    // fragment, callback, list holder and list.
                    MaterialThemeKt.MaterialTheme(
                        null, null, null,
                        ComposableLambdaKt.rememberComposableLambda(
                            506246257,
                            true,
                            SettingsHubActivityLambda2(
                                state,
                                filtersFragment,
                                function1,
                                listRef,
                                list,
                                1
                            ),
                            composer,
                            54
                        ), composer, 3072, 7
                    )
                    // After the themed content is composed, the state is set to true on every
                    // composition that runs this body.
                    state.setValue(true)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Clickable filter selector row: label, value and chevron
            5 -> {
                // The modifier and callback must be non-null; the label and value may be null.
                val modifier = v3 as Modifier
                val function0 = v0 as Function0<*>
                val s1 = v2 as String?
                val s2 = v1 as String?
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1355572231,
                            intValue,
                            -1,
                            "com.rensavik.android.features.boost.power_boost.boost.PickYourFiltersSelectorComposable.<anonymous> (PowerBoostComposable.kt:214)"
                        )
                    }
                    // The palette is read from the LocalPalette composition local, so this row
                    // follows whichever palette is provided above it.
                    val currentPalette = composer.consume(ColorsDynamicKt.LocalPalette)
                    // The click wrapper is rebuilt only when the callback instance changes;
                    // otherwise the remembered one is reused, so bounceClick receives a stable
                    // lambda.
                    val changed = composer.changed(function0)
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        // The wrapper is a SimpleDiLambda2 around the callback, with id 11.
                        rememberedValue = SimpleDiLambda2(function0, 11)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // bounceClick comes first in the chain, so the click area covers the border,
                    // background and padding added after it.
                    val modifier1 = JetPackComposeExtensionsKt.bounceClick(modifier, rememberedValue as Function0<*>)
                    val borderWidth = Dp.constructor_impl(1f)
                    val lightGray = Color.Companion.getLightGray_0d7_KjU()
                    // The value 8f sets the corner radius, is handed to the background helper
                    // below, and is the gap before the chevron.
                    val gap = 8f
                    val shape =
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(gap))
                    // Chain order is bounceClick, then a 1dp light gray border with 8dp corners,
                    // then the helper given 8f and background01, then 12dp of padding inside all
                    // of them.
                    val modifier2 = PaddingKt.padding_3ABfNKs(
                        `wa$$ExternalSyntheticLambda1`.m(
                            gap,
                            BorderKt.border_xT4_qwU(
                                modifier1,
                                borderWidth,
                                lightGray,
                                shape
                            ),
                            currentPalette.background01
                        ), Dp.constructor_impl(12f)
                    )
                    val centerVertically = Alignment.Companion.getCenterVertically()
                    // The row places children from the start and centers them vertically.
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(
                        Arrangement.INSTANCE.getStart(),
                        centerVertically,
                        composer,
                        48
                    )
                    // Same node emission sequence as case 0, here with a row measure policy.
                    val currentCompositeKeyHash =
                        ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val materializedModifier = ComposedModifierKt.materializeModifier(
                        composer,
                        modifier2
                    )
                    val node = ComposeUiNode.Companion
                    val newInstance = node.getConstructor()
                    if (composer.getApplier() == null) ComposablesKt.invalidApplier()
                    composer.startReusableNode()
                    // Create on first insertion, otherwise reuse; this is paired with endNode at
                    // the end of the branch.
                    if (composer.getInserting()) composer.createNode(newInstance) else composer.useNode()
                    val composer1 = Updater.constructor_impl(composer)
                    val setCompositeKeyHash = `ChangeSize$$ExternalSyntheticOutline0`.m(
                        node,
                        composer1,
                        rowMeasurePolicy,
                        composer1,
                        currentCompositionLocalMap
                    )
                    // The hash is written only for a new node or when the remembered hash differs.
                    if (composer1.getInserting() || composer1.rememberedValue() != currentCompositeKeyHash) {
                        `ArraySet$$ExternalSyntheticOutline0`.m(
                            setCompositeKeyHash,
                            currentCompositeKeyHash,
                            composer1,
                            currentCompositeKeyHash
                        )
                    }
                    Updater.set_impl_2(
                        composer1,
                        materializedModifier,
                        node.getSetModifier()
                    )
                    // The label gets weight 1 with fill set to false, so it is measured within the
                    // width left after the value and chevron but is not forced to fill it. Size is
                    // 17sp, in text01.
                    TextKt.Text__4IGK_g(
                        s1,
                        RowScope.`weight$default`(
                            RowScopeInstance,
                            Modifier.Companion,
                            1.0f,
                            false,
                            2,
                            null
                        ),
                        currentPalette.text01,
                        TextUnitKt.getSp(17),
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
                        null,
                        composer,
                        3072,
                        0,
                        131056
                    )
                    // The value text has 8dp of end padding separating it from the chevron. It
                    // uses the fixed orangeTextColor rather than a palette color, so it does not
                    // change with the palette.
                    TextKt.Text__4IGK_g(
                        s2,
                        PaddingKt.`padding_qDBjuR0$default`(
                            Modifier.Companion,
                            0.0f,
                            0.0f,
                            Dp.constructor_impl(gap),
                            0.0f,
                            11,
                            null
                        ),
                        ColorsExtensionsKt.orangeTextColor,
                        TextUnitKt.getSp(17),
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
                        null,
                        composer,
                        3120,
                        0,
                        131056
                    )
                    // The chevron is drawn from a drawable resource with an empty content
                    // description.
                    ImageKt.Image(
                        PainterResources_androidKt.painterResource(
                            com.rensavik.android.R.drawable.ic_chevron_right,
                            composer,
                            6
                        ), "", null, null, null, 0.0f, null, composer, 48, 124
                    )
                    // Closes the row node.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Empty notifications state: bell, title, text and action button
            6 -> {
                // Title, body text and button label come from the three strings. The callback may
                // be null; it is still remembered and passed on.
                val s1 = v2 as String?
                val s2 = v1 as String?
                val function0 = v3 as Function0<*>?
                val s3 = v0 as String?
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            283941513,
                            intValue,
                            -1,
                            "com.rensavik.android.features.notifications.revamped.components.NotificationEmptyStateComposable.<anonymous> (NotifictionEmptyStateComposable.kt:33)"
                        )
                    }
                    // The 16dp applies to start and end only; top and bottom stay at zero.
                    val horizontalPadding = 16f
                    val modifier2 = PaddingKt.`padding_qDBjuR0$default`(
                        Modifier.Companion,
                        Dp.constructor_impl(horizontalPadding),
                        0.0f,
                        Dp.constructor_impl(horizontalPadding),
                        0.0f,
                        10,
                        null
                    )
                    // The column centers its children both vertically and horizontally within the
                    // space it is given.
                    val center = Arrangement.INSTANCE.getCenter()
                    val centerHorizontally = Alignment.Companion.getCenterHorizontally()
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        center,
                        centerHorizontally,
                        composer,
                        54
                    )
                    val currentCompositeKeyHash =
                        ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val materializedModifier = ComposedModifierKt.materializeModifier(
                        composer,
                        modifier2
                    )
                    val node = ComposeUiNode.Companion
                    val newInstance = node.getConstructor()
                    if (composer.getApplier() == null) ComposablesKt.invalidApplier()
                    composer.startReusableNode()
                    if (composer.getInserting()) composer.createNode(newInstance) else composer.useNode()
                    // Same node emission sequence as case 0, with the centered column policy and
                    // the horizontally padded modifier.
                    val composer1 = Updater.constructor_impl(composer)
                    val setCompositeKeyHash = `ChangeSize$$ExternalSyntheticOutline0`.m(
                        node,
                        composer1,
                        columnMeasurePolicy,
                        composer1,
                        currentCompositionLocalMap
                    )
                    if (composer1.getInserting() || composer1.rememberedValue() != currentCompositeKeyHash) {
                        `ArraySet$$ExternalSyntheticOutline0`.m(
                            setCompositeKeyHash,
                            currentCompositeKeyHash,
                            composer1,
                            currentCompositeKeyHash
                        )
                    }
                    Updater.set_impl_2(
                        composer1,
                        materializedModifier,
                        node.getSetModifier()
                    )
                    val columnScopeInstance = ColumnScopeInstance
                    // A 68dp bell image with an empty content description.
                    ImageKt.Image(
                        PainterResources_androidKt.painterResource(
                            com.rensavik.android.R.drawable.ic_notification_bell,
                            composer,
                            6
                        ), "",
                        SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(68f)),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        432,
                        120
                    )
                    // The value 12f is the top padding above the title, the body text and the
                    // button alike.
                    val topPadding = 12f
                    val local: ProvidableCompositionLocal<CustomColorsPalette> = ColorsDynamicKt.LocalPalette
                    // The title is 20sp, bold and centered, in text01 from the palette read at
                    // this point.
                    androidx.compose.material3.TextKt.Text__4IGK_g(
                        s1,
                        PaddingKt.`padding_qDBjuR0$default`(
                            Modifier.Companion,
                            0.0f,
                            Dp.constructor_impl(topPadding),
                            0.0f,
                            0.0f,
                            13,
                            null
                        ),
                        composer.consume(local).text01,
                        TextUnitKt.getSp(20),
                        null,
                        FontWeight.Companion.getBold(),
                        null,
                        0L,
                        null,
                        TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        199728,
                        0,
                        130512
                    )

                    // The body text is 16sp, regular weight and centered, with the same color and
                    // top gap as the title.
                    androidx.compose.material3.TextKt.Text__4IGK_g(
                        s2,
                        PaddingKt.`padding_qDBjuR0$default`(
                            Modifier.Companion,
                            0.0f,
                            Dp.constructor_impl(topPadding),
                            0.0f,
                            0.0f,
                            13,
                            null
                        ),
                        composer.consume(local).text01,
                        TextUnitKt.getSp(16),
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3120,
                        0,
                        130544
                    )

                    // The wrapper is rebuilt only when the callback changes, as in case 5, but
                    // here it uses SimpleDiLambda2 with id 18.
                    val changed = composer.changed(function0)
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = SimpleDiLambda2(function0, 18)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val bounceClick = JetPackComposeExtensionsKt.bounceClick(
                        Modifier.Companion,
                        rememberedValue as Function0<*>
                    )
                    // The padding comes after bounceClick in the chain, so the 12dp gap above the
                    // button lies inside the area that bounceClick wraps.
                    val paddedModifier = PaddingKt.`padding_qDBjuR0$default`(
                        bounceClick,
                        0.0f,
                        Dp.constructor_impl(topPadding),
                        0.0f,
                        0.0f,
                        13,
                        null
                    )
                    // The button receives only the padded modifier and the label string here.
                    ManageMembershipComposableKt.HornetButton_Utk9_sQ(
                        paddedModifier,
                        s3,
                        0L,
                        0L,
                        composer,
                        0,
                        28
                    )
                    // Closes the column node.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Restore purchase row: optional line in 16sp, then a line in 12sp
            7 -> {
                // Despite the names, error is just the optional first line and success the second
                // line, which is always emitted.
                val mod = v3 as Modifier
                val error = v2 as String?

                val palette = v0 as CustomColorsPalette
                val success = v1 as String?

                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            353609081,
                            intValue,
                            -1,
                            "com.rensavik.android.features.purchase.restore.RestorePurchaseRow.<anonymous>.<anonymous> (RestorePurchaseComposable.kt:47)"
                        )
                    }
                    // The column fills the available width of the caller's modifier.
                    val fillElement = SizeKt.`fillMaxWidth$default`(mod, 0.0f, 1, null)
                    val cMP = ColumnKt.columnMeasurePolicy(
                        Arrangement.INSTANCE.getTop(),
                        Alignment.Companion.getStart(),
                        composer,
                        0
                    )
                    // Same node emission sequence as case 0, with a top and start column policy.
                    val compositeKeyHash =
                        ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap = composer.getCurrentCompositionLocalMap()
                    val mmd = ComposedModifierKt.materializeModifier(composer, fillElement)
                    val node = ComposeUiNode.Companion
                    val constructor = node.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater.constructor_impl(composer)
                    val setCompositeKeyHash = `ChangeSize$$ExternalSyntheticOutline0`.m(
                        node,
                        composer1,
                        cMP,
                        composer1,
                        localMap
                    )
                    if (composer1.getInserting() || composer1.rememberedValue() != compositeKeyHash) {
                        `ArraySet$$ExternalSyntheticOutline0`.m(
                            setCompositeKeyHash,
                            compositeKeyHash,
                            composer1,
                            compositeKeyHash
                        )
                    }
                    Updater.set_impl_2(
                        composer1,
                        mmd,
                        node.getSetModifier()
                    )
                    val columnScopeInstance = ColumnScopeInstance
                    // When error is null, an empty group is still opened and closed, so the group
                    // structure matches the other branch. Here each branch closes its own group.
                    if (error == null) {
                        composer.startReplaceGroup(1978856627)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1978856628)

                        // The text is 16sp, in text01 from the captured palette rather than from
                        // LocalPalette.
                        androidx.compose.material3.TextKt.Text__4IGK_g(
                            error,
                            null,
                            palette.text01,
                            TextUnitKt.getSp(16),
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
                            null,
                            composer,
                            3072,
                            0,
                            131058
                        )
                        composer.endReplaceGroup()

                    }

                    // The second line is always emitted, at 12sp, below the optional line.
                    androidx.compose.material3.TextKt.Text__4IGK_g(
                        success,
                        null,
                        palette.text01,
                        TextUnitKt.getSp(12),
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
                        null,
                        composer,
                        3072,
                        0,
                        131058
                    )
                    // Closes the column node.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }

            // Bordered "lite" button of the verification flow
            8 -> {
                // The modifier must be non-null. Text, text color and color may be null and are
                // forwarded as they are.
                val modifier = v3 as Modifier
                val text = v2 as String?

                val textColor = v1 as Int?
                val color = v0 as Color?

                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1016295437,
                            intValue,
                            -1,
                            "com.rensavik.android.features.v8.verification.composables.ButtonLiteForVerifyFlow.<anonymous> (Buttons.kt:40)"
                        )
                    }
                    // The palette is read from LocalPalette; only its text04 color is used below.
                    val currentPalette = composer.consume(ColorsDynamicKt.LocalPalette)
                    // A 2dp border in liteBorderColor with 100dp corners. Compose caps corner size
                    // at half the shorter side, so a button under 200dp tall gets fully round
                    // ends.
                    val border = BorderKt.border_xT4_qwU(
                        modifier,
                        Dp.constructor_impl(2f),
                        ColorsExtensionsKt.liteBorderColor,
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(100f))
                    )
                    // No layout node is opened in this case, so unlike the other composable cases
                    // there is no endNode; BaseButtonForVerifyFlow emits the UI. text04 from the
                    // palette is passed alongside the captured text color and color.
                    ButtonsKt.BaseButtonForVerifyFlow_9SrvkHQ(
                        border,
                        text,
                        currentPalette.text04,
                        textColor,
                        color,
                        composer,
                        0
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Chat attachment sheet button: icon above a centered label
            9 -> {
                // The modifier and painter must be non-null; the callback and text may be null.
                val modifier = v3 as Modifier
                val function0 = v1 as Function0<*>?

                val painter = v0 as Painter

                val text = v2 as String?
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -303197043,
                            intValue,
                            -1,
                            "com.rensavik.feature.chat.ui.chat_bottom_sheet.TextButton.<anonymous> (ChatAttachmentSheet.kt:217)"
                        )
                    }
                    val currentPalette = composer.consume(ColorsDynamicKt.LocalPalette)
                    // The wrapper is keyed on the callback instance and built with
                    // Handshake$$ExternalSyntheticLambda0 and id 14; it is reused while the
                    // callback is unchanged.
                    val changed = composer.changed(function0)
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = `Handshake$$ExternalSyntheticLambda0`(function0, 14)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // rippleClickable is applied to the caller's modifier before layout, so the
                    // ripple covers the icon and the label together.
                    val rippleClickable = ComposeUtilsKt.rippleClickable_sW7UJKQ(
                        modifier,
                        0L,
                        rememberedValue as Function0<*>,
                        composer,
                        384,
                        1
                    )
                    // The column stacks its children from the top and centers them horizontally.
                    val columnMeasurePolicy =
                        ColumnKt.columnMeasurePolicy(
                            Arrangement.INSTANCE.getTop(),
                            Alignment.Companion.getCenterHorizontally(),
                            composer,
                            48
                        )
                    val currentCompositeKeyHash =
                        ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val composed =
                        ComposedModifierKt.materializeModifier(composer, rippleClickable)
                    val node = ComposeUiNode.Companion
                    val constructor = node.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // Same node emission sequence as case 0, here with the ripple-clickable
                    // modifier.
                    val composer1 = Updater.constructor_impl(composer)
                    val setCompositeKeyHash = `ChangeSize$$ExternalSyntheticOutline0`.m(
                        node,
                        composer1,
                        columnMeasurePolicy,
                        composer1,
                        currentCompositionLocalMap
                    )
                    if (composer1.getInserting() || composer1.rememberedValue() != currentCompositeKeyHash) {
                        `ArraySet$$ExternalSyntheticOutline0`.m(
                            setCompositeKeyHash,
                            currentCompositeKeyHash,
                            composer1,
                            currentCompositeKeyHash
                        )
                    }
                    Updater.set_impl_2(
                        composer1,
                        composed,
                        node.getSetModifier()
                    )
                    val columnScopeInstance = ColumnScopeInstance
                    // The label doubles as the icon's content description. A scale of 1.0 leaves
                    // the size unchanged, and the tint is text01.
                    IconKt.Icon_ww6aTOc_3(
                        painter,
                        text,
                        ScaleKt.scale(Modifier.Companion, 1.0f),
                        currentPalette.text01,
                        composer,
                        384,
                        0
                    )
                    // bodySmall from the Material3 typography is read during composition, so it
                    // follows the theme in effect at this point.
                    val textStyle =
                        MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.`$stable`).getBodySmall()
                    // A centered label in text01; the explicit color is passed together with the
                    // bodySmall style.
                    androidx.compose.material3.TextKt.Text__4IGK_g(
                        text,
                        Modifier.Companion,
                        currentPalette.text01,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        48,
                        0,
                        65016
                    )
                    // Closes the column node.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Any classId outside 0 to 9 lands here, so a wrong id paired with the wrong
                // captures fails on these casts.
                val state = v3 as FilterState
                val palette = v2 as CustomColorsPalette
                val function0 = v1 as Function0<*>
                val function = v0 as Function1<*, *>
                val composer = p1 as Composer
                val intValue = p2 as Int
                // Unlike the other branches, this one returns whatever filterStateContent returns.
                // It passes the composer and flags on without its own shouldExecute check or trace
                // event.
                return FilterComposablesKt.filterStateContent(state, palette, function0, function, composer, intValue)
            }
        }
    }
}
