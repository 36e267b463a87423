/*
 * Routes two-argument calls to one of thirty fixed behaviours, chosen by the integer classId given
 * at construction. Ids 0 to 5 pass a SaverScope and a value to text save functions. The remaining
 * ids treat the arguments as a Composer and a changed-flags Int and draw fixed sample UI. Every
 * composable body follows the same order: ask the composer whether it must run, open a trace
 * section when tracing is active, emit content, then close the trace; otherwise it skips to the
 * group end. Several bodies open a Column layout node by hand, emit children into it and close it
 * with endNode, while Surface wrappers host stored lambdas whose numbers match trace keys of other
 * bodies here.
 */
package androidx.compose.ui.text

import androidx.collection.`ArraySet$$ExternalSyntheticOutline0`
import androidx.compose.animation.`ChangeSize$$ExternalSyntheticOutline0`
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SurfaceKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.Dp

import coil3.network.`NetworkFetcher$Factory$$ExternalSyntheticLambda1`

import com.rensavik.android.R
import com.rensavik.android.commons.components.compose.BoostIconAndLabelsSwitchComposableKt
import com.rensavik.android.commons.components.compose.`ComposableSingletons$IconAndLabelsSwitchComposableKt`
import com.rensavik.android.commons.components.compose.`ComposableSingletons$TextAndCheckBoxKt`
import com.rensavik.android.commons.components.compose.ComposeActivityKt
import com.rensavik.android.commons.components.compose.CustomProgressIndicatorComposableKt
import com.rensavik.android.commons.components.compose.FullScreenErrorDialogComposableKt
import com.rensavik.android.commons.components.compose.IconAndLabelsSwitchComposableKt
import com.rensavik.android.commons.components.compose.LabelComposableKt
import com.rensavik.android.commons.components.compose.TextAndCheckBoxKt
import com.rensavik.android.discover.guys.grid.`ComposableSingletons$GuysGridWidgetsKt`
import com.rensavik.android.discover.guys.grid.DiscoverGridState
import com.rensavik.android.discover.guys.grid.GuysGridWidgetsKt
import com.rensavik.android.features.boost.boost_moment.BoostMomentButtonComposableKt
import com.rensavik.android.features.boost.boost_moment.BoostMomentButtonOnCreateComposableKt
import com.rensavik.android.features.boost.boost_moment.`ComposableSingletons$BoostMomentButtonOnCreateComposableKt`
import com.rensavik.android.features.boost.boost_video.feed.label.BoostVideoEntryHeaderLabelComposableKt
import com.rensavik.android.features.boost.boost_video.post.BoostVideoPostComposableKt
import com.rensavik.android.features.invisible_mode.MyProfileInvisibleModeComposableKt
import com.rensavik.android.features.v8.AvatarComposableKt
import com.rensavik.android.features.v8.AvatarViewModel
import com.rensavik.android.features.v8.avatar.AvatarFeedCommentComposableKt
import com.rensavik.android.features.v8.utils.spacingLarge
import com.rensavik.android.models.net.response.Activities
import com.rensavik.commons.feature.discover.MemberListType
import com.rensavik.commons.models.discover.TravelModeData
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.feature.discover.ui.DiscoverAction

import org.threeten.bp.ZonedDateTime

/**
 * Each instance fixes its behaviour at construction, and invoke re-reads classId on every call
 * without changing it, so one instance always runs the same branch. Arguments arrive untyped and
 * are cast inside invoke. A caller that pairs an id with the wrong argument types gets a cast
 * failure at run time, not a compile error.
 */
class ComposeLambdaDispatcher(val classId: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Wraps the stored content `lambda$437359078` in a material Surface with every optional
     * argument left at its default. The body runs unless the low two bits of changed equal 2 and
     * the composer allows skipping. With changed = 2, 2 and 3 gives 2, so the first argument is
     * false and the composer may jump to the group end instead. With changed = 1 the first
     * argument is true.
     */
    private fun invokeBoostMomentButtonOnCreate(composer: Composer, changed: Int): Any {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                // The trace section opens only while a trace is being recorded, and the matching
                // traceEventEnd sits in the same branch after the content. An early return between
                // them would leave the section open.
                traceEventStart(-1480880734, changed, -1,
                        "com.rensavik.android.features.boost.boost_moment.ComposableSingletons\$BoostMomentButtonOnCreateComposableKt.lambda\$-1480880734.<anonymous> (BoostMomentButtonOnCreateComposable.kt:105)")
            }
            // `lambda$437359078` carries the same number that BoostMomentButtonOnCreate in
            // Composables uses as its trace key. The composer and two integer flag words follow
            // the content argument.
            SurfaceKt.Surface_F_jzlyU(null, null, 0L, 0L, null, 0.0f,
                    `ComposableSingletons$BoostMomentButtonOnCreateComposableKt`.`lambda$437359078`, composer,
                    1572864, 63)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Reached when the composer reports that nothing changed: the previously emitted
            // Surface stays as it is and no trace section is opened.
            composer.skipToGroupEnd()
        }
        // Unit is returned as Any so that invoke can hand it back unchanged as the Function2
        // result.
        return Unit
    }

    /**
     * Shows three header-label variants stacked in a centred column, with the states "boosted",
     * "pending" and null. Only this column body gives the column itself a modifier; the others
     * here materialize the empty Modifier.
     */
    private fun invokeBoostVideoEntryHeaderLabel(composer: Composer, changed: Int): Any {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-284166134, changed, -1,
                        "com.rensavik.android.features.boost.boost_video.feed.label.ComposableSingletons\$BoostVideoEntryHeaderLabelComposableKt.lambda\$-284166134.<anonymous> (BoostVideoEntryHeaderLabelComposable.kt:59)")
            }
            val centerHorizontally = Alignment.CenterHorizontally
            val spacing = 8f
            // Modifiers apply in chain order, so the 8 dp padding lies outside the black
            // background and only the area inside it is painted black.
            val columnModifier = Modifier.padding(Dp(spacing)).background(Color.Black)
            // Emits the Column layout node inline.
            val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, centerHorizontally, composer, 48)
            // The current composite key hash is read before the node group opens. It is compared
            // further down with the value remembered for this node.
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            // The locals map and the materialized modifier are both read at this point, before
            // startReusableNode opens the node group.
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(columnModifier)
            val constructor = ComposeUiNode.Constructor
            // A null applier means the composer has no target for layout nodes, and invalidApplier
            // is called before any node work begins.
            if (composer.applier == null) {
                invalidApplier()
            }
            // startReusableNode must be matched by the endNode call after the children; every
            // composable emitted between the two becomes a child of this column.
            composer.startReusableNode()
            // On the first composition the composer is inserting, so a fresh node is built from
            // ComposeUiNode.Constructor. On later passes useNode takes up the node already in
            // place.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // The Updater wraps the same composer, and every following write to the node goes
            // through it.
            val updater = Updater.constructor_impl(composer)
            // The helper receives the measure policy and the locals map along with the updater.
            // Its result is kept as setCompositeKeyHash and used only inside the condition below.
            val setCompositeKeyHash = `ChangeSize$$ExternalSyntheticOutline0`.m(ComposeUiNode.Companion, updater,
                    measurePolicy, updater, localMap)
            // The guarded call runs only when the node is newly inserted or when the value
            // remembered for it no longer equals compositeKeyHash. A recomposition at the same
            // position with the same hash skips it.
            if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                `ArraySet$$ExternalSyntheticOutline0`.m(setCompositeKeyHash, compositeKeyHash, updater, compositeKeyHash)
            }
            // The modifier materialized before the node opened is written through
            // ComposeUiNode.SetModifier after the other node values.
            Updater.set_impl_2(updater, materialized, ComposeUiNode.SetModifier)
            // Each label gets its own 8 dp vertical padding on top of the column's padding, and
            // the three calls share the same flag word.
            BoostVideoEntryHeaderLabelComposableKt.BoostVideoEntryHeaderLabelComposable(
                    Modifier.padding(top = Dp(spacing), bottom = Dp(spacing)), "boosted", composer, 54)
            BoostVideoEntryHeaderLabelComposableKt.BoostVideoEntryHeaderLabelComposable(
                    Modifier.padding(top = Dp(spacing), bottom = Dp(spacing)), "pending", composer, 54)
            // This is the only label call here without a state string; null is passed in its
            // place.
            BoostVideoEntryHeaderLabelComposableKt.BoostVideoEntryHeaderLabelComposable(
                    Modifier.padding(top = Dp(spacing), bottom = Dp(spacing)), null, composer, 54)
            // Closes the column opened by startReusableNode, so the three labels are its only
            // children.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Taken when the composer allows skipping: the column and its three labels from the
            // previous pass stay in place.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Dispatch depends on classId alone, and the arguments are cast inside each branch. Any id
     * outside 0 to 28, including negative ones, falls to the else branch and draws BoostVideoPost.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (classId) {
        // Ids 0 to 5 expect a SaverScope and the value to save, and the save function's result is
        // returned unchanged.
        0 -> SaversKt.saveSpanStyle(p1 as SaverScope, p2 as SpanStyle)
        1 -> SaversKt.saveTextLinkStyles(p1 as SaverScope, p2 as TextLinkStyles)
        2 -> Savers_androidKt.savePlatformParagraphStyle(p1 as SaverScope, p2 as PlatformParagraphStyle)
        3 -> Savers_androidKt.saveLineBreak(p1 as SaverScope, p2 as LineBreak)
        4 -> Savers_androidKt.saveTextMotion(p1 as SaverScope, p2 as TextMotion)
        5 -> TextFieldValue.saveTextFieldValue(p1 as SaverScope, p2 as TextFieldValue)
        // Ids 6 and above expect the Composer first and the changed flags second. Passing them in
        // the other order fails at the first cast.
        6 -> Composables.AvatarShareMoment(p1 as Composer, p2 as Int)
        7 -> Composables.AvatarMomentSmall(p1 as Composer, p2 as Int)
        8 -> Composables.AvatarFeedComment(p1 as Composer, p2 as Int)
        // Id 9 only casts p1 to Int and returns Unit, ignoring p2. A p1 that is not a non-null Int
        // fails the cast.
        9 -> {
            p1 as Int
            Unit
        }
        10 -> Composables.BoostIconAndLabelsSwitch(p1 as Composer, p2 as Int)
        11 -> Composables.MessageCard(p1 as Composer, p2 as Int)
        12 -> Composables.Compose(p1 as Composer, p2 as Int)
        13 -> Composables.Compose2(p1 as Composer, p2 as Int)
        14 -> Composables.CustomProgressIndicator(p1 as Composer, p2 as Int)
        15 -> Composables.FullScreenErrorDialog(p1 as Composer, p2 as Int)
        16 -> Composables.IconAndLabelsSwitch(p1 as Composer, p2 as Int)
        17 -> Composables.IconAndLabelsSwitchSurface(p1 as Composer, p2 as Int)
        18 -> Composables.Label(p1 as Composer, p2 as Int)
        19 -> Composables.TextAndCheckBox(p1 as Composer, p2 as Int)
        20 -> Composables.TextAndCheckBoxSurface(p1 as Composer, p2 as Int)
        21 -> Composables.DiscoverBar(p1 as Composer, p2 as Int)
        22 -> Composables.UnlockGridPremiumBanner(p1 as Composer, p2 as Int)
        23 -> Composables.UnlockGridPremiumBannerSurface(p1 as Composer, p2 as Int)
        24 -> Composables.EditProfileInvisibleMode(p1 as Composer, p2 as Int)
        25 -> Composables.BoostMomentButton(p1 as Composer, p2 as Int)
        // Id 26 draws the two on-create button variants directly in a column. Id 27 puts a Surface
        // around the stored lambda that carries the same number as id 26's trace key.
        26 -> Composables.BoostMomentButtonOnCreate(p1 as Composer, p2 as Int)
        27 -> invokeBoostMomentButtonOnCreate(p1 as Composer, p2 as Int)
        // Id 28 uses the header-label body defined in ComposeLambdaDispatcher itself rather than
        // one in Composables.
        28 -> invokeBoostVideoEntryHeaderLabel(p1 as Composer, p2 as Int)
        else -> Composables.BoostVideoPost(p1 as Composer, p2 as Int)
    }
}

/**
 * Groups the sample bodies reached from invoke. The object is private, so only code in this file
 * can call it. FunctionName is suppressed because the members use upper-case names, as composables
 * do.
 */
@Suppress("FunctionName")
private object Composables {

    /**
     * Draws the own-user share-moment avatar padded by spacingLarge on all four sides. buildOwn is
     * called on every pass that is not skipped, so the avatar data is rebuilt each time the body
     * runs.
     */
    fun AvatarShareMoment(composer: Composer, changed: Int): Any {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-1613056736, changed, -1,
                        "com.rensavik.android.activity.feeds.ComposableSingletons\$FeedPostMomentActivityKt.lambda\$-1613056736.<anonymous> (FeedPostMomentActivity.kt:226)")
            }
            AvatarComposableKt.AvatarShareMomentComposable(Modifier.padding(spacingLarge),
                    AvatarViewModel.AvatarData.buildOwn(), composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Uses the same gate and trace pairing as AvatarShareMoment, but draws the small moment avatar
     * with the empty Modifier and no padding.
     */
    fun AvatarMomentSmall(composer: Composer, changed: Int): Any {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(2109444053, changed, -1,
                        "com.rensavik.android.activity.feeds.ComposableSingletons\$SingleActivityActivityKt.lambda\$2109444053.<anonymous> (SingleActivityActivity.kt:324)")
            }
            AvatarComposableKt.AvatarMomentSmallComposable(Modifier, AvatarViewModel.AvatarData.buildOwn(),
                    composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Draws the feed-comment avatar for the current user with the empty Modifier. As with the
     * other avatar bodies, the data comes from a fresh buildOwn call each time the body runs.
     */
    fun AvatarFeedComment(composer: Composer, changed: Int): Any {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-434217892, changed, -1,
                        "com.rensavik.android.adapter.ComposableSingletons\$TimelineFeedAdapterKt.lambda\$-434217892.<anonymous> (TimelineFeedAdapter.kt:906)")
            }
            AvatarFeedCommentComposableKt.AvatarFeedCommentComposable(Modifier,
                    AvatarViewModel.AvatarData.buildOwn(), composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Stacks two boost switch variants in a centred column, each padded 8 dp above and below. The
     * first call passes false as its leading argument, the second passes true.
     */
    fun BoostIconAndLabelsSwitch(composer: Composer, changed: Int): Any {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-1401327011, changed, -1,
                        "com.rensavik.android.commons.components.compose.ComposableSingletons\$BoostIconAndLabelsSwitchComposableKt.lambda\$-1401327011.<anonymous> (BoostIconAndLabelsSwitchComposable.kt:44)")
            }
            val centerHorizontally = Alignment.CenterHorizontally
            // Emits the Column layout node inline.
            val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, centerHorizontally, composer, 48)
            // As in invokeBoostVideoEntryHeaderLabel, the key hash, the locals and the modifier
            // are captured before the node group opens.
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val localMap = composer.currentCompositionLocalMap
            // The column has no modifier of its own, so materializeModifier receives the empty
            // Modifier, and all spacing comes from the children's padding.
            val materialized = composer.materializeModifier(Modifier)
            val constructor = ComposeUiNode.Constructor
            // Follows the same node protocol as the header-label body: the applier is checked, the
            // node is created or reused, and endNode closes it after the children.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater.constructor_impl(composer)
            val setCompositeKeyHash = `ChangeSize$$ExternalSyntheticOutline0`.m(ComposeUiNode.Companion, updater,
                    measurePolicy, updater, localMap)
            if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                `ArraySet$$ExternalSyntheticOutline0`.m(setCompositeKeyHash, compositeKeyHash, updater, compositeKeyHash)
            }
            Updater.set_impl_2(updater, materialized, ComposeUiNode.SetModifier)
            val spacing = 8f
            // Only the leading Boolean and the first flag word, 7 here and 0 in the next call,
            // differ between the two switches.
            BoostIconAndLabelsSwitchComposableKt.BoostIconAndLabelsSwitchComposable(false,
                    Modifier.padding(top = Dp(spacing), bottom = Dp(spacing)), composer, 7, 438)
            BoostIconAndLabelsSwitchComposableKt.BoostIconAndLabelsSwitchComposable(true,
                    Modifier.padding(top = Dp(spacing), bottom = Dp(spacing)), composer, 0, 438)
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Delegates straight to ComposeActivityKt.MessageCard inside the usual gate; this body opens
     * no layout node of its own.
     */
    fun MessageCard(composer: Composer, changed: Int): Any {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-1458476134, changed, -1,
                        "com.rensavik.android.commons.components.compose.ComposableSingletons\$ComposeActivityKt.lambda\$-1458476134.<anonymous> (ComposeActivity.kt:13)")
            }
            ComposeActivityKt.MessageCard(composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Shows one white Text line, "Hi one there!", with 126 dp padding on every side. Only the
     * text, modifier and colour are given, and the remaining arguments are zero, false or null.
     */
    fun Compose(composer: Composer, changed: Int): Any {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(466513825, changed, -1,
                        "com.rensavik.android.commons.components.compose.ComposableSingletons\$ComposeTextKt.lambda\$466513825.<anonymous> (ComposeText.kt:16)")
            }
            TextKt.Text__4IGK_g("Hi one there!", Modifier.padding(Dp(126f)), Color.White, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 438, 0, 131064)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Like Compose, but with the text "Hi there!", 32 dp padding at the top only, and 0L in the
     * colour position instead of Color.White.
     */
    fun Compose2(composer: Composer, changed: Int): Any {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-980542168, changed, -1,
                        "com.rensavik.android.commons.components.compose.ComposableSingletons\$ComposeTextKt.lambda\$-980542168.<anonymous> (ComposeText.kt:24)")
            }
            TextKt.Text__4IGK_g("Hi there!", Modifier.padding(top = Dp(32f)), 0L, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 54, 0, 131068)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Shows the custom progress indicator with null as the first argument and true as the second;
     * nothing else is built around it.
     */
    fun CustomProgressIndicator(composer: Composer, changed: Int): Any {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-1775891526, changed, -1,
                        "com.rensavik.android.commons.components.compose.ComposableSingletons\$CustomProgressIndicatorComposableKt.lambda\$-1775891526.<anonymous> (CustomProgressIndicatorComposable.kt:34)")
            }
            CustomProgressIndicatorComposableKt.CustomProgressIndicatorComposable(null, true, composer, 48)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Shows the full-screen error dialog with a fixed title and message and three labelled
     * buttons, each paired with an action kept across recompositions.
     */
    fun FullScreenErrorDialog(composer: Composer, changed: Int): Any {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(362732594, changed, -1,
                        "com.rensavik.android.commons.components.compose.ComposableSingletons\$FullScreenErrorDialogComposableKt.lambda\$362732594.<anonymous> (FullScreenErrorDialogComposable.kt:103)")
            }
            // rememberedValue returns Composer.Empty on the first pass, so the action is created
            // and stored. Later passes get the same instance back, and the button pair keeps an
            // equal action.
            var okAction = composer.rememberedValue()
            if (okAction === Composer.Empty) {
                okAction = `NetworkFetcher$Factory$$ExternalSyntheticLambda1`(17)
                composer.updateRememberedValue(okAction)
            }
            val okButton = Pair("Ok", okAction as Function0<*>)
            // The three remembered slots are read in a fixed order on every pass. Reading one
            // conditionally or reordering them would hand one button's stored action to another.
            var middleAction = composer.rememberedValue()
            if (middleAction === Composer.Empty) {
                middleAction = `NetworkFetcher$Factory$$ExternalSyntheticLambda1`(18)
                composer.updateRememberedValue(middleAction)
            }
            // The labels "Ok", "Middle" and "Cancel" are paired in the same order the actions were
            // created, with arguments 17, 18 and 19.
            val middleButton = Pair("Middle", middleAction as Function0<*>)
            var cancelAction = composer.rememberedValue()
            if (cancelAction === Composer.Empty) {
                cancelAction = `NetworkFetcher$Factory$$ExternalSyntheticLambda1`(19)
                composer.updateRememberedValue(cancelAction)
            }
            // The title "Sorry!" and the message are fixed strings. The first and the last
            // nullable arguments are passed as null.
            FullScreenErrorDialogComposableKt.FullScreenErrorDialogComposable(null, "Sorry!",
                    "This video is no longer available.", okButton, middleButton,
                    Pair("Cancel", cancelAction as Function0<*>), null, composer, 432, 65)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping leaves the remembered actions untouched, so they are still there when the
            // body next runs.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Stacks three switch rows in a centred column, each 16 dp above and below. The first row has
     * an icon, "Title" and "Subtitle". The second has only "Title" in the first text position. The
     * third has "Title" in the second text position.
     */
    fun IconAndLabelsSwitch(composer: Composer, changed: Int): Any {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(1053549320, changed, -1,
                        "com.rensavik.android.commons.components.compose.ComposableSingletons\$IconAndLabelsSwitchComposableKt.lambda\$1053549320.<anonymous> (IconAndLabelsSwitchComposable.kt:74)")
            }
            val centerHorizontally = Alignment.CenterHorizontally
            // Emits the Column layout node inline.
            val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, centerHorizontally, composer, 48)
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val localMap = composer.currentCompositionLocalMap
            // The column carries no modifier of its own, so its size comes from the three padded
            // rows.
            val materialized = composer.materializeModifier(Modifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater.constructor_impl(composer)
            val setCompositeKeyHash = `ChangeSize$$ExternalSyntheticOutline0`.m(ComposeUiNode.Companion, updater,
                    measurePolicy, updater, localMap)
            if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                `ArraySet$$ExternalSyntheticOutline0`.m(setCompositeKeyHash, compositeKeyHash, updater, compositeKeyHash)
            }
            Updater.set_impl_2(updater, materialized, ComposeUiNode.SetModifier)
            val spacing = 16f
            // Only this row passes a drawable and false as the first Boolean; the other two pass
            // null and true, and every row passes false as the second Boolean.
            IconAndLabelsSwitchComposableKt.IconAndLabelsSwitchComposable(
                    Modifier.padding(top = Dp(spacing), bottom = Dp(spacing)), R.drawable.ic_boost_has_boosts,
                    "Title", "Subtitle", false, false, null, composer, 28086, 96)
            IconAndLabelsSwitchComposableKt.IconAndLabelsSwitchComposable(
                    Modifier.padding(top = Dp(spacing), bottom = Dp(spacing)), null, "Title", null, true, false,
                    null, composer, 24966, 106)
            IconAndLabelsSwitchComposableKt.IconAndLabelsSwitchComposable(
                    Modifier.padding(top = Dp(spacing), bottom = Dp(spacing)), null, null, "Title", true, false,
                    null, composer, 27654, 102)
            // endNode closes the column after the third row, matching the startReusableNode above.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Places the stored `lambda$1053549320`, whose number matches IconAndLabelsSwitch's trace key,
     * on a material3 Surface rather than the material one used elsewhere here.
     */
    fun IconAndLabelsSwitchSurface(composer: Composer, changed: Int): Any {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-141713939, changed, -1,
                        "com.rensavik.android.commons.components.compose.ComposableSingletons\$IconAndLabelsSwitchComposableKt.lambda\$-141713939.<anonymous> (IconAndLabelsSwitchComposable.kt:73)")
            }
            // consume reads LocalPalette from the current composition, so the background colour
            // comes from the nearest provided palette's background01.
            androidx.compose.material3.SurfaceKt.Surface_T9BRK9s(null, null,
                    composer.consume(LocalPalette).background01, 0L, 0.0f, 0.0f, null,
                    `ComposableSingletons$IconAndLabelsSwitchComposableKt`.`lambda$1053549320`, composer,
                    12582912, 123)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Shows one lite and one bold label in a start-aligned column, each padded 4 dp on every side.
     * Unlike the centred columns, which pass 48, this column passes Alignment.Start with 0 as the
     * flag word.
     */
    fun Label(composer: Composer, changed: Int): Any {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(202511747, changed, -1,
                        "com.rensavik.android.commons.components.compose.ComposableSingletons\$LabelComposableKt.lambda\$202511747.<anonymous> (LabelComposable.kt:54)")
            }
            // Emits the Column layout node inline.
            val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            // The same capture, create-or-reuse and hash-check steps as the other column bodies
            // run here before the labels are emitted.
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(Modifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater.constructor_impl(composer)
            val setCompositeKeyHash = `ChangeSize$$ExternalSyntheticOutline0`.m(ComposeUiNode.Companion, updater,
                    measurePolicy, updater, localMap)
            if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                `ArraySet$$ExternalSyntheticOutline0`.m(setCompositeKeyHash, compositeKeyHash, updater, compositeKeyHash)
            }
            Updater.set_impl_2(updater, materialized, ComposeUiNode.SetModifier)
            val spacing = 4f
            // Both label calls pass 0L as the third argument and share the same flag words; only
            // the function and the text differ.
            LabelComposableKt.LiteLabelComposable_FNF3uiM(Modifier.padding(Dp(spacing)), "Lite hello world", 0L,
                    composer, 54, 4)
            LabelComposableKt.BoldLabelComposable_FNF3uiM(Modifier.padding(Dp(spacing)), "Bold hello world", 0L,
                    composer, 54, 4)
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Emits four TextAndCheckBox rows covering every combination of the last two Boolean
     * arguments: true/true, true/false, false/true and false/false.
     */
    fun TextAndCheckBox(composer: Composer, changed: Int): Any {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-1092221172, changed, -1,
                        "com.rensavik.android.commons.components.compose.ComposableSingletons\$TextAndCheckBoxKt.lambda\$-1092221172.<anonymous> (TextAndCheckBox.kt:28)")
            }
            // Emits the Column layout node inline.
            val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            // The column is start-aligned with the empty Modifier, and it follows the same node
            // steps as the other column bodies.
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(Modifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater.constructor_impl(composer)
            val setCompositeKeyHash = `ChangeSize$$ExternalSyntheticOutline0`.m(ComposeUiNode.Companion, updater,
                    measurePolicy, updater, localMap)
            if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                `ArraySet$$ExternalSyntheticOutline0`.m(setCompositeKeyHash, compositeKeyHash, updater, compositeKeyHash)
            }
            Updater.set_impl_2(updater, materialized, ComposeUiNode.SetModifier)
            // Here the flag word 3504 comes first and the composer second, an argument order
            // unlike the other calls in this file. The two nullable arguments are null in all four
            // rows.
            TextAndCheckBoxKt.TextAndCheckBox(3504, composer, null, null, true, true)
            TextAndCheckBoxKt.TextAndCheckBox(3504, composer, null, null, true, false)
            TextAndCheckBoxKt.TextAndCheckBox(3504, composer, null, null, false, true)
            TextAndCheckBoxKt.TextAndCheckBox(3504, composer, null, null, false, false)
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Hosts `lambda$-1092221172`, whose number matches TextAndCheckBox's trace key, in a material
     * Surface with default colours.
     */
    fun TextAndCheckBoxSurface(composer: Composer, changed: Int): Any {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-2044416824, changed, -1,
                        "com.rensavik.android.commons.components.compose.ComposableSingletons\$TextAndCheckBoxKt.lambda\$-2044416824.<anonymous> (TextAndCheckBox.kt:27)")
            }
            SurfaceKt.Surface_F_jzlyU(null, null, 0L, 0L, null, 0.0f,
                    `ComposableSingletons$TextAndCheckBoxKt`.`lambda$-1092221172`, composer, 1572864, 63)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Shows the discover bar at a fixed height of 40 dp with a freshly built DiscoverGridState.
     * That state has "All users nearby" as its second argument and all other values set to false,
     * 0 or null.
     */
    fun DiscoverBar(composer: Composer, changed: Int): Any {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-811779548, changed, -1,
                        "com.rensavik.android.discover.guys.grid.ComposableSingletons\$GuysGridWidgetsKt.lambda\$-811779548.<anonymous> (GuysGridWidgets.kt:370)")
            }
            // The flag word ORs the $stable values of MemberListType, TravelModeData and
            // DiscoverAction, shifts the result left 6 bits and ORs in 6. A change to any of those
            // values changes the word passed here.
            GuysGridWidgetsKt.DiscoverBar(Modifier.height(Dp(40f)), null,
                    DiscoverGridState(null, "All users nearby", false, false, 0, false, null, null, 253, null),
                    composer,
                    (MemberListType.`$stable` or TravelModeData.`$stable` or DiscoverAction.`$stable`) shl 6 or 6, 2)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Stacks the premium banner twice in a start-aligned column, with false and then true as the
     * third argument and the same other arguments.
     */
    fun UnlockGridPremiumBanner(composer: Composer, changed: Int): Any {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-68451567, changed, -1,
                        "com.rensavik.android.discover.guys.grid.ComposableSingletons\$GuysGridWidgetsKt.lambda\$-68451567.<anonymous> (GuysGridWidgets.kt:779)")
            }
            // Emits the Column layout node inline.
            val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            // The node steps match the other column bodies: capture the hash, locals and modifier,
            // check the applier, create or reuse the node, then write through the Updater.
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(Modifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater.constructor_impl(composer)
            val setCompositeKeyHash = `ChangeSize$$ExternalSyntheticOutline0`.m(ComposeUiNode.Companion, updater,
                    measurePolicy, updater, localMap)
            if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                `ArraySet$$ExternalSyntheticOutline0`.m(setCompositeKeyHash, compositeKeyHash, updater, compositeKeyHash)
            }
            Updater.set_impl_2(updater, materialized, ComposeUiNode.SetModifier)
            GuysGridWidgetsKt.UnlockGridPremiumBanner(null, null, false, 48, composer, 5)
            GuysGridWidgetsKt.UnlockGridPremiumBanner(null, null, true, 48, composer, 5)
            // The two banners are the column's only children.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Hosts `lambda$-68451567`, matching UnlockGridPremiumBanner's trace key, in a material
     * Surface coloured from LocalPalette.background01. It passes 59 as its last word, where the
     * default-coloured Surfaces pass 63.
     */
    fun UnlockGridPremiumBannerSurface(composer: Composer, changed: Int): Any {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(1329869781, changed, -1,
                        "com.rensavik.android.discover.guys.grid.ComposableSingletons\$GuysGridWidgetsKt.lambda\$1329869781.<anonymous> (GuysGridWidgets.kt:778)")
            }
            SurfaceKt.Surface_F_jzlyU(null, null, composer.consume(LocalPalette).background01, 0L, null, 0.0f,
                    `ComposableSingletons$GuysGridWidgetsKt`.`lambda$-68451567`, composer, 1572864, 59)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Shows the invisible-mode editor with both leading arguments null, inside the usual gate,
     * trace and skip pattern.
     */
    fun EditProfileInvisibleMode(composer: Composer, changed: Int): Any {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-2109450508, changed, -1,
                        "com.rensavik.android.discover.guys.profile.edit.ComposableSingletons\$EditProfileActivityKt.lambda\$-2109450508.<anonymous> (EditProfileActivity.kt:418)")
            }
            MyProfileInvisibleModeComposableKt.EditProfileInvisibleModeComposable(null, null, composer, 48)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Shows three boost moment buttons in a centred column: one with no activity, one with an
     * activity marked "pending" and one marked "boosted".
     */
    fun BoostMomentButton(composer: Composer, changed: Int): Any {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(463031124, changed, -1,
                        "com.rensavik.android.features.boost.boost_moment.ComposableSingletons\$BoostMomentButtonComposableKt.lambda\$463031124.<anonymous> (BoostMomentButtonComposable.kt:119)")
            }
            val centerHorizontally = Alignment.CenterHorizontally
            // Emits the Column layout node inline.
            val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, centerHorizontally, composer, 48)
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(Modifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater.constructor_impl(composer)
            val setCompositeKeyHash = `ChangeSize$$ExternalSyntheticOutline0`.m(ComposeUiNode.Companion, updater,
                    measurePolicy, updater, localMap)
            if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                `ArraySet$$ExternalSyntheticOutline0`.m(setCompositeKeyHash, compositeKeyHash, updater, compositeKeyHash)
            }
            Updater.set_impl_2(updater, materialized, ComposeUiNode.SetModifier)
            // The first button gets null in every optional position and a last word of 15; the two
            // buttons with an activity pass 13.
            BoostMomentButtonComposableKt.BoostMomentButtonComposable(null, null, null, null, composer, 0, 15)
            // A fresh Activity stamped with ZonedDateTime.now() is built on every pass that runs,
            // so its timestamp differs between recompositions.
            val pendingActivity = Activities.Activity("1", "body", "title", "action", true, ZonedDateTime.now())
            // boostStateString is set after construction and before the call, so the button
            // receives the activity already marked.
            pendingActivity.boostStateString = "pending"
            BoostMomentButtonComposableKt.BoostMomentButtonComposable(null, pendingActivity, null, null, composer,
                    0, 13)
            val boostedActivity = Activities.Activity("1", "body", "title", "action", true, ZonedDateTime.now())
            // Uses the same constructor values as the pending activity; only the state string
            // differs.
            boostedActivity.boostStateString = "boosted"
            BoostMomentButtonComposableKt.BoostMomentButtonComposable(null, boostedActivity, null, null, composer,
                    0, 13)
            // endNode closes the column after the third button, pairing with startReusableNode.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Shows two on-create boost buttons in a centred column with 16 dp of padding above and below
     * each. The first passes 7 and false as its second and third arguments, the second passes 0
     * and true.
     */
    fun BoostMomentButtonOnCreate(composer: Composer, changed: Int): Any {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(437359078, changed, -1,
                        "com.rensavik.android.features.boost.boost_moment.ComposableSingletons\$BoostMomentButtonOnCreateComposableKt.lambda\$437359078.<anonymous> (BoostMomentButtonOnCreateComposable.kt:106)")
            }
            val centerHorizontally = Alignment.CenterHorizontally
            // Emits the Column layout node inline.
            val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, centerHorizontally, composer, 48)
            // These are the same pre-node captures as in the other column bodies, taken before
            // startReusableNode.
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(Modifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater.constructor_impl(composer)
            val setCompositeKeyHash = `ChangeSize$$ExternalSyntheticOutline0`.m(ComposeUiNode.Companion, updater,
                    measurePolicy, updater, localMap)
            if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                `ArraySet$$ExternalSyntheticOutline0`.m(setCompositeKeyHash, compositeKeyHash, updater, compositeKeyHash)
            }
            Updater.set_impl_2(updater, materialized, ComposeUiNode.SetModifier)
            val spacing = 16f
            BoostMomentButtonOnCreateComposableKt.BoostMomentButtonOnCreateComposable(
                    Modifier.padding(top = Dp(spacing), bottom = Dp(spacing)), 7, false, null, composer, 438, 8)
            BoostMomentButtonOnCreateComposableKt.BoostMomentButtonOnCreateComposable(
                    Modifier.padding(top = Dp(spacing), bottom = Dp(spacing)), 0, true, null, composer, 438, 8)
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * This body is the else target of invoke. It shows three boost video post rows, each 8 dp
     * above and below, passing (0, false, false), (0, true, false) and (3, true, true) as the
     * second to fourth arguments.
     */
    fun BoostVideoPost(composer: Composer, changed: Int): Any {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(1800700216, changed, -1,
                        "com.rensavik.android.features.boost.boost_video.post.ComposableSingletons\$BoostVideoPostComposableKt.lambda\$1800700216.<anonymous> (BoostVideoPostComposable.kt:70)")
            }
            val centerHorizontally = Alignment.CenterHorizontally
            // Emits the Column layout node inline.
            val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, centerHorizontally, composer, 48)
            // The centred column follows the same node steps as BoostMomentButton, with the empty
            // Modifier.
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(Modifier)
            val constructor = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater.constructor_impl(composer)
            val setCompositeKeyHash = `ChangeSize$$ExternalSyntheticOutline0`.m(ComposeUiNode.Companion, updater,
                    measurePolicy, updater, localMap)
            if (updater.inserting || updater.rememberedValue() != compositeKeyHash) {
                `ArraySet$$ExternalSyntheticOutline0`.m(setCompositeKeyHash, compositeKeyHash, updater, compositeKeyHash)
            }
            Updater.set_impl_2(updater, materialized, ComposeUiNode.SetModifier)
            val spacing = 8f
            BoostVideoPostComposableKt.BoostVideoPostComposable(
                    Modifier.padding(top = Dp(spacing), bottom = Dp(spacing)), 0, false, false, null, composer,
                    3510, 16)
            BoostVideoPostComposableKt.BoostVideoPostComposable(
                    Modifier.padding(top = Dp(spacing), bottom = Dp(spacing)), 0, true, false, null, composer,
                    3510, 16)
            BoostVideoPostComposableKt.BoostVideoPostComposable(
                    Modifier.padding(top = Dp(spacing), bottom = Dp(spacing)), 3, true, true, null, composer,
                    3510, 16)
            // endNode closes the column before the trace ends, and the three posts are its only
            // children.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When skipped, the posts from the previous pass stay in place and nothing new is
            // built.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
