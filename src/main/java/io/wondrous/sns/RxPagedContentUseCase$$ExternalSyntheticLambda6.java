/*
 * Implements one two-argument function whose behaviour is chosen by the integer fixed at
 * construction, with each id running its own small branch. The branches fall into a few groups.
 * One maps a paged list and a network state to a content state. Several draw fixed composable
 * content from sample data. Some pack state holders into ordered lists. The rest combine, compare
 * or pick values from the two arguments. Composable branches take a Composer and a flag integer
 * and share one pattern: check whether the body must run, optionally wrap it in trace markers, and
 * otherwise skip to the group end.
 */
package io.wondrous.sns;

import androidx.collection.ArraySet$$ExternalSyntheticOutline0;
import androidx.compose.animation.ChangeSize$$ExternalSyntheticOutline0;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.TextKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;
import androidx.paging.PagedList;

import com.rensavik.commons.base.widgets.LabelKt;
import com.rensavik.commons.feature.Feature;
import com.rensavik.commons.ui.components.DotPagingIndicatorKt;
import com.rensavik.commons.ui.components.HornetNumberPickerKt;
import com.rensavik.commons.ui.components.TagSelectState;
import com.rensavik.commons.ui.guys.GuysListKt$$ExternalSyntheticLambda5;
import com.rensavik.commons.ui.menu.HornetMenu;
import com.rensavik.commons.ui.menu.HornetMenuItem;
import com.rensavik.commons.ui.menu.HornetMenuUIKt;
import com.rensavik.feature.chat.domain.model.MediaMessageUpload;
import com.rensavik.feature.chat.ui.chat_bottom_sheet.ChatBottomSheetState;
import com.rensavik.feature.chat.ui.chat_bottom_sheet.MediaMessageOption;
import com.rensavik.feature.chat.ui.input_bar.ChatInputBarState;
import com.rensavik.feature.discover.ui.ComposableSingletons$DiscoverSheetKt;
import com.rensavik.feature.discover.ui.DiscoverSheetState;
import com.rensavik.feature.purchases.domain.Purchasable;
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType;
import com.rensavik.feature.purchases.ui.entitlements.screens.PurchaseEntitlementScreenKt;
import com.meetme.util.android.ui.TooltipCallbackAdapter$$ExternalSyntheticLambda1;
import com.selvetor.safety.SafetyPledgePage;

import io.wondrous.sns.battles.challenges.BattlesOutgoingChallengeState;
import io.wondrous.sns.data.NetworkState;
import io.wondrous.sns.data.model.announcement.ContestAnnouncement;
import io.wondrous.sns.data.model.battles.BattleChallengeCancelledMessage;
import io.wondrous.sns.data.model.battles.BattleChallengeMessage;
import io.wondrous.sns.data.model.battles.SnsBattle;
import io.wondrous.sns.data.model.metadata.BroadcastMetadataResponse;
import io.wondrous.sns.data.rx.Result;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SpreadBuilder;
import kotlin.ranges.IntRange;

import sns.option.Option;

public final class RxPagedContentUseCase$$ExternalSyntheticLambda6 implements Function2 {
    /**
     * Chooses the branch that invoke runs; it is final, so a given instance keeps the same
     * behaviour for its whole life.
     */
    public final int classId;

    public RxPagedContentUseCase$$ExternalSyntheticLambda6(int classId) {
        this.classId = classId;
    }

    /**
     * Each branch casts the arguments to the types it expects, so passing the wrong types for the
     * chosen id fails with a ClassCastException. Unboxing a null Integer or Boolean argument
     * throws as well.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        int id = classId;
        boolean trueValue = true;
        boolean falseValue = false;
        switch (id) {
            // Takes the list first and the state second, then hands them to getContentState in
            // reverse order. For example, a SUCCESS state with a non-empty list yields CONTENT.
            case 0:
                {
                    PagedList list = (PagedList) first;
                    NetworkState state = (NetworkState) second;
                    return RxPagedContentUseCase.getContentState(state, list);
                }
            case 1:
                {
                    Composer composer = (Composer) first;
                    int intValue = (Integer) second;
                    // The low two bits of the flag decide what is passed to shouldExecute. For a
                    // flag of 6, 6 & 3 is 2, so false is passed and the composer may skip the
                    // body. For 7, 7 & 3 is 3, so true is passed. Bit 0 is handed on as the second
                    // argument.
                    if (composer.shouldExecute((intValue & 3) == 2 ? false : trueValue, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            // Tracing runs only while a trace is in progress, and each start is
                            // matched by an end after the body so the trace stays balanced.
                            ComposerKt.traceEventStart(-1288063023, intValue, -1,
                                    "com.rensavik.commons.permissions.compose.ComposableSingletons$PermissionHandlerKt.lambda$-1288063023.<anonymous> (PermissionHandler.kt:108)");
                        }
                        // Draws a fixed text with every other text parameter left at its default.
                        TextKt.Text__4IGK_g("Permission required", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, null, composer, 6, 0, 131070);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // A skipped body still has to move the composer past this group, so that
                        // composition continues correctly after it.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute((intValue & 3) == 2 ? false : trueValue, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-854016773, intValue, -1,
                                    "com.rensavik.commons.ui.ComposableSingletons$DialogComposableKt.lambda$-854016773.<anonymous> (DialogComposable.kt:227)");
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute((intValue & 3) == 2 ? false : trueValue, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1162689046, intValue, -1,
                                    "com.rensavik.commons.ui.components.ComposableSingletons$DotPagingIndicatorKt.lambda$-1162689046.<anonymous> (DotPagingIndicator.kt:43)");
                        }
                        // Draws the dot indicator with no modifier and the fixed arguments 5 and
                        // 1.
                        DotPagingIndicatorKt.DotPagingIndicator(null, 5, 1, composer, 432, 1);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute((intValue & 3) == 2 ? false : trueValue, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-90634637, intValue, -1,
                                    "com.rensavik.commons.ui.components.ComposableSingletons$HornetNumberPickerKt.lambda$-90634637.<anonymous> (HornetNumberPicker.kt:126)");
                        }
                        // IntRange(100, 200) includes both ends, so the picker is given 101
                        // values.
                        HornetNumberPickerKt.HornetNumberPicker(null, new IntRange(100, 200), null, null, null,
                                composer, 0, 29);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    // Packs the three delegated values of the tag selection in a fixed order:
                    // enabled, multiselect, then selected. The first argument is not read. The
                    // list carries no names, so position alone identifies each value.
                    Object[] values = new Object[3];
                    TagSelectState state = (TagSelectState) second;
                    values[0] = (Boolean) state.enabled$delegate.getValue();
                    values[1] = (Boolean) state.multiselect$delegate.getValue();
                    values[2] = (List) state.selected$delegate.getValue();
                    return CollectionsKt.listOf(values);
                }
            case 6:
                {
                    Composer composer = (Composer) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-396396104, intValue, -1,
                                    "com.rensavik.commons.ui.menu.ComposableSingletons$HornetMenuUIKt.lambda$-396396104.<anonymous> (HornetMenuUI.kt:384)");
                        }
                        // On the first composition rememberedValue returns the Empty marker, so a
                        // new state starting at true is created and stored. Later recompositions
                        // get the same state back, which keeps the toggle's value between them.
                        Object rememberedToggle = composer.rememberedValue();
                        Composer.Companion composerCompanion = Composer.Companion;
                        if (rememberedToggle == composerCompanion.getEmpty()) {
                            rememberedToggle = SnapshotStateKt.mutableStateOf$default(Boolean.TRUE, null, 2, null);
                            composer.updateRememberedValue(rememberedToggle);
                        }
                        State toggleState = (MutableState) rememberedToggle;
                        // Builds a sample menu from a fixed sequence of categories, items,
                        // descriptions, icons and colours. addCategory is called five times, the
                        // last time with null. The first toggle's value comes from the remembered
                        // state.
                        HornetMenu.Builder builder = new HornetMenu.Builder(null, 1, null);
                        builder.addCategory("ACTIVITIES");
                        HornetMenu.Builder.addDefaultItem_8wvRk98$default(builder, "TEST_1", "Preview Item One", null,
                                null, null, 28);
                        builder.setDescription("Short description here");
                        builder.setIcon(com.rensavik.commons.R.drawable.ic_settings_account);
                        builder.addToggleItem("TEST_2", "Toggle Option", (Boolean) toggleState.getValue(), null);
                        HornetMenu.Builder.addTextItem$default(builder, "TEST_4", "Text Entry Item", "value", null,
                                null, 120);
                        // The callback is remembered in the same way, so the same function
                        // instance is passed on every recomposition.
                        Object toggleCallback = composer.rememberedValue();
                        if (toggleCallback == composerCompanion.getEmpty()) {
                            toggleCallback = new GuysListKt$$ExternalSyntheticLambda5(10);
                            composer.updateRememberedValue(toggleCallback);
                        }
                        builder.addToggleItem("TEST_3", "BAD! Toggle Option 2", false, (Function1) toggleCallback);
                        Color.Companion colorCompanion = Color.Companion;
                        long red = colorCompanion.getRed_0d7_KjU();
                        // Reads the builder's current item directly and replaces it with a copy in
                        // which the boxed red colour is set. If no item is current, the field
                        // stays null.
                        HornetMenuItem currentItem = builder.currentItem;
                        if (currentItem != null) {
                            currentItem = HornetMenuItem.copy_G3wakwU$default(currentItem, null, null, null, null, null,
                                    null, null, Color.box_impl(red), null, null, null, 14847);
                        } else {
                            currentItem = null;
                        }
                        builder.currentItem = currentItem;
                        builder.setLabelColor_8_81llA(colorCompanion.getWhite_0d7_KjU());
                        builder.setDescription("Triggers custom function Triggers custom function Triggers custom function Triggers custom function");
                        builder.addCategory("NEW CATEGORY");
                        builder.addToggleItem("TEST_SINGLE", "Single Item", true, null);
                        builder.addCategory("PREMIUM");
                        // The orange resource id is resolved to a colour twice, once for the
                        // locked item and once for its icon tint. Later the unresolved id is
                        // passed to setBackgroundColor.
                        int flatOrange = com.rensavik.commons.R.color.flat_orange_02;
                        HornetMenu.Builder.addDefaultItem_8wvRk98$default(builder, "TEST_LOCKED", "Premium Feature",
                                "Unlock",
                                Color.box_impl(ColorResources_androidKt.colorResource(flatOrange, composer, 0)),
                                null, 16);
                        builder.setIcon_4WTKRHQ(com.rensavik.commons.R.drawable.ic_settings_premium,
                                ColorResources_androidKt.colorResource(flatOrange, composer, 0));
                        builder.addCategory("BUTTONS");
                        HornetMenu.Builder.addButtonItem$default(builder, "TEST_4", "Good Button");
                        builder.setBackgroundColor(flatOrange);
                        builder.setLabelColor_8_81llA(colorCompanion.getWhite_0d7_KjU());
                        builder.addCategory(null);
                        HornetMenu.Builder.addButtonItem$default(builder, "TEST_5", "Weird Button");
                        builder.setBackgroundColor(com.rensavik.commons.R.color.gnt_green);
                        builder.setLabelColor(com.rensavik.commons.R.color.flat_red_02);
                        // Renders the built menu on a white background with 10 dp of padding on
                        // all sides.
                        HornetMenuUIKt.build_6a0pyJM(builder,
                                PaddingKt.padding_3ABfNKs(BackgroundKt.background_bw27NRU$default(Modifier.Companion,
                                colorCompanion.getWhite_0d7_KjU(), null, 2, null), Dp.constructor_impl(10)), 0.0F,
                                composer, 48);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    ChatBottomSheetState state = (ChatBottomSheetState) second;
                    // Sizes first, then the spread contents of each list
                    SpreadBuilder builder = new SpreadBuilder(6);
                    // Worked example: with 2 recent items, 1 selected item and 3 options, the
                    // result is [2, 1, 3, r1, r2, s1, o1, o2, o3]. The three leading sizes are
                    // what allow the three runs to be split apart again.
                    SnapshotStateList recentMedia = state.recentMedia;
                    builder.add(recentMedia.size());
                    SnapshotStateList selectedMedia = state.selectedMedia;
                    builder.add(selectedMedia.size());
                    SnapshotStateList mediaOptions = state.mediaOptions;
                    builder.add(mediaOptions.size());
                    builder.addSpread(recentMedia.toArray(new MediaMessageUpload[0]));
                    builder.addSpread(selectedMedia.toArray(new MediaMessageUpload[0]));
                    builder.addSpread(mediaOptions.toArray(new MediaMessageOption[0]));
                    // The builder is copied into an array of exactly its size before listOf wraps
                    // it.
                    return CollectionsKt.listOf(builder.toArray(new Object[builder.size()]));
                }
            case 8:
                {
                    // Captures nine input bar values in a fixed order. They are the text, focus,
                    // buzz active, recording start time and buzz feature state, then the attach,
                    // award, sticker and recording enable flags. Indices 0 to 8 must keep this
                    // order for the list to keep its meaning.
                    Object[] values = new Object[9];
                    ChatInputBarState state = (ChatInputBarState) second;
                    values[0] = state.getText();
                    values[1] = state.isFocused();
                    values[2] = (Boolean) state.buzzActive$delegate.getValue();
                    values[3] = (Long) state.recordingStartedAt$delegate.getValue();
                    values[4] = (Feature.State) state.buzzEnabled$delegate.getValue();
                    values[5] = (Boolean) state.attachEnabled$delegate.getValue();
                    values[6] = (Boolean) state.awardEnabled$delegate.getValue();
                    values[7] = (Boolean) state.stickerEnabled$delegate.getValue();
                    values[8] = (Boolean) state.recordingEnabled$delegate.getValue();
                    return CollectionsKt.listOf(values);
                }
            // Delegates to a static function, passing the Composer and the unboxed flag.
            case 9:
                return ComposableSingletons$DiscoverSheetKt.$r8$lambda$YzEQENIHQ8vHmWglfwjjQLOwK2Q((Composer) first,
                        (Integer) second);
            // Delegates to a static function on DiscoverSheetState, passing the saver scope and
            // the sheet state.
            case 10:
                return DiscoverSheetState.$r8$lambda$5bqABf_FQqwJEAVctwWfqBf6m84((SaverScope) first,
                        (DiscoverSheetState) second);
            case 11:
                {
                    Composer composer = (Composer) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute((intValue & 3) != 2 ? true : falseValue, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-352807517, intValue, -1,
                                    "com.rensavik.feature.purchases.ui.entitlements.screens.ComposableSingletons$PurchaseEntitlementScreenKt.lambda$-352807517.<anonymous> (PurchaseEntitlementScreen.kt:217)");
                        }
                        // Three fixed sample products with ids 1 to 3 feed the product list. The
                        // list is shown at full width for the GridBoost entitlement type.
                        List list = CollectionsKt.listOf(new Purchasable[]{new Purchasable("1", "Boost 1 hour", "$1.99",
                                1.99F),
                                new Purchasable("2", "10 profile boosts for 1 hour and it goes on and on", "$5.99",
                                5.99F), new Purchasable("3", "25 profile boosts", "$10.99", 10.99F)});
                        Modifier modifier = SizeKt.fillMaxWidth$default(Modifier.Companion, 0.0F, 1, null);
                        EntitlementType type = EntitlementType.GridBoost;
                        // The selection callback is created once and remembered, so recompositions
                        // reuse the same instance.
                        Object onSelect = composer.rememberedValue();
                        if (onSelect == Composer.Companion.getEmpty()) {
                            onSelect = new TooltipCallbackAdapter$$ExternalSyntheticLambda1(19);
                            composer.updateRememberedValue(onSelect);
                        }
                        PurchaseEntitlementScreenKt.ProductList(modifier, list, type, (Function1) onSelect, composer,
                                3462, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    Composer composer = (Composer) first;
                    int intValue = (Integer) second;
                    if (composer.shouldExecute((intValue & 3) == 2 ? false : trueValue, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-465648133, intValue, -1,
                                    "com.rensavik.feature.settings.ui.ComposableSingletons$SettingsHubActivityKt.lambda$-465648133.<anonymous> (SettingsHubActivity.kt:164)");
                        }
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        // The same 20 dp value is used for the outer padding and for the gap
                        // between the column's children.
                        float spacing = 20;
                        Modifier modifier = PaddingKt.padding_3ABfNKs(modifierCompanion, Dp.constructor_impl(spacing));
                        Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
                        MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(spacing)),
                                centerHorizontally, composer, 54);
                        // The composite key hash is narrowed from long to int with Long.hashCode
                        // before it is compared and stored.
                        int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                        CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
                        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                        Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
                        // Emitting a node needs an applier; when none is present, invalidApplier
                        // is called before any node work.
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        // A node is created only while new content is being inserted; on
                        // recomposition the existing node is reused. This call and endNode bracket
                        // the children, so everything emitted between them is placed inside this
                        // column.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Composer nodeUpdater = Updater.constructor_impl(composer);
                        Function2 setCompositeKeyHash = ChangeSize$$ExternalSyntheticOutline0.m(nodeCompanion,
                                nodeUpdater, policy, nodeUpdater, currentCompositionLocalMap);
                        // The hash is written only when the node is new or the stored hash
                        // differs, which avoids rewriting it on every recomposition.
                        if (nodeUpdater.getInserting()
                                || !Intrinsics.areEqual(nodeUpdater.rememberedValue(), Integer.valueOf(hashCode))) {
                            ArraySet$$ExternalSyntheticOutline0.m(setCompositeKeyHash, hashCode, nodeUpdater, hashCode);
                        }
                        Updater.set_impl_2(nodeUpdater, materializedModifier, nodeCompanion.getSetModifier());
                        // Draws a spinner tinted with the orange resource at half alpha, followed
                        // by the centred saving label.
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null,
                                Color.copy_wmQWz5c$default(ColorResources_androidKt.colorResource(com.rensavik.feature.settings.R.color.flat_orange_02,
                                composer, 0), 0.5F, 0.0F, 0.0F, 0.0F, 14, null), 0.0F, 0L, 0, composer, 0, 29);
                        long colorResource = ColorResources_androidKt.colorResource(com.rensavik.feature.settings.R.color.subtext_label,
                                composer, 0);
                        LabelKt.TextNoPadding__4IGK_g(StringResources_androidKt.stringResource(com.rensavik.feature.settings.R.string.global_saving,
                                composer, 0), modifierCompanion, colorResource, 0L, null, 0L,
                                TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null,
                                null, composer, 48, 0, 130552);
                        // Closes the node opened by startReusableNode; it has to come after both
                        // children.
                        composer.endNode();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // True only when both flags are true. For example, enabled true with shouldShow false
            // gives false.
            case 13:
                {
                    Boolean enabled = (Boolean) first;
                    Boolean shouldShow = (Boolean) second;
                    return !enabled.booleanValue() || !shouldShow.booleanValue() ? false : trueValue;
                }
            // Returns a new mutable set holding the old elements plus the page. If the page is
            // already present, the size does not grow, and the set passed in is left unchanged.
            case 14:
                {
                    Set set = (Set) first;
                    SafetyPledgePage page = (SafetyPledgePage) second;
                    return CollectionsKt.toMutableSet(SetsKt.plus(set, page));
                }
            // True when every page in the list is in the accepted set. An empty page list gives
            // true, because containsAll of an empty collection is true. Order and duplicates in
            // the list do not matter.
            case 15:
                {
                    List pages = (List) first;
                    Set accepted = (Set) second;
                    return accepted.containsAll((Collection) pages);
                }
            // False only when both flags are false. Any true input gives true, so empty false with
            // accepted true yields true.
            case 16:
                {
                    Boolean empty = (Boolean) first;
                    Boolean accepted = (Boolean) second;
                    return !empty.booleanValue() && !accepted.booleanValue() ? false : trueValue;
                }
            // Pairs the two options in argument order.
            case 17:
                {
                    Option firstOption = (Option) first;
                    Option secondOption = (Option) second;
                    return new Pair<>(firstOption, secondOption);
                }
            // Returns the data source behind the paged list and does not read the first argument;
            // case 19 does the same.
            case 18:
                {
                    PagedList list = (PagedList) second;
                    return list.getDataSource();
                }
            case 19:
                {
                    PagedList list = (PagedList) second;
                    return list.getDataSource();
                }
            case 20:
                {
                    // Returns the contest id of the announcement passed as the second argument.
                    ContestAnnouncement announcement = (ContestAnnouncement) second;
                    return announcement.getContestId();
                }
            case 21:
                {
                    // Returns the battle id of the battle passed as the second argument; case 22
                    // does the same.
                    SnsBattle battle = (SnsBattle) second;
                    return battle.getBattleId();
                }
            case 22:
                {
                    SnsBattle battle = (SnsBattle) second;
                    return battle.getBattleId();
                }
            case 23:
                {
                    // Passes the option through as it is.
                    BattleChallengeMessage message = (BattleChallengeMessage) first;
                    Option option = (Option) second;
                    return option;
                }
            case 24:
                {
                    BattleChallengeCancelledMessage message = (BattleChallengeCancelledMessage) first;
                    BattlesOutgoingChallengeState state = (BattlesOutgoingChallengeState) second;
                    // Intrinsics.areEqual compares with equals and treats two nulls as equal, so a
                    // null challenge id matches a null outgoing id.
                    return Intrinsics.areEqual(message.getChallengeId(), state.outgoingChallengeId);
                }
            case 25:
                {
                    // Pairs the result with the option, keeping the argument order.
                    Result result = (Result) first;
                    Option option = (Option) second;
                    return new Pair<>(result, option);
                }
            case 26:
                {
                    BroadcastMetadataResponse response = (BroadcastMetadataResponse) first;
                    BroadcastMetadataResponse otherResponse = (BroadcastMetadataResponse) second;
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    // True only when show is true and the menu is not opened. For example, show
                    // true with isMenuOpened true gives false.
                    Boolean show = (Boolean) first;
                    Boolean isMenuOpened = (Boolean) second;
                    return !show.booleanValue() || isMenuOpened.booleanValue() ? false : trueValue;
                }
            case 28:
                {
                    BattlesOutgoingChallengeState state = (BattlesOutgoingChallengeState) second;
                    return state;
                }
            // Any id not matched above, including negative ids and ids above 28, lands here and
            // returns the state from the second argument, just like case 28.
            default:
                {
                    BattlesOutgoingChallengeState state = (BattlesOutgoingChallengeState) second;
                    return state;
                }
        }
    }

    /**
     * Fixes the branch at 0, the mapping from paged list and network state to content state.
     */
    public RxPagedContentUseCase$$ExternalSyntheticLambda6(RxPagedContentUseCase useCase) {
        classId = 0;
    }
}
