/*
 * Draws one member tile of the guys grid as the content of a constraint layout: a full-size
 * thumbnail, a top row and, for active members who are not blocked, a bottom row. Every input is
 * captured at construction, and invoke runs on each recomposition. Each pass resets the layout
 * scope, creates references, and constrains the two rows to the first and third of them with
 * remembered constraint lambdas. Blur, greyscale, the red overlay, the online dot, the live pulse,
 * the new chip, the travel icon and the verification badge are chosen from the flags, the member
 * and the feature switches. A remembered side effect built from the scope, start, end and channel
 * then runs after the pass.
 */
package com.rensavik.android.discover.guys.grid;

import androidx.collection.ArraySet$$ExternalSyntheticOutline0;
import androidx.compose.animation.ChangeSize$$ExternalSyntheticOutline0;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.IconKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.ColorMatrix;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.Ref;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.constraintlayout.compose.CompositionSource;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutScope;

import com.rensavik.android.R;
import com.rensavik.android.commons.di.SimpleDi;
import com.rensavik.android.core.config.AtomicConfig;
import com.rensavik.android.features.atomic_ad_config.AtomicConfigV8;
import com.rensavik.android.models.net.response.MemberList;
import com.rensavik.android.utils.BlurType;
import com.rensavik.commons.base.widgets.HornetFontStyle;
import com.rensavik.commons.base.widgets.ImageKt;
import com.rensavik.commons.base.widgets.LabelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.channels.Channel;

/**
 * Composable body that takes the composer and the change flags. All fields are final, so different
 * member data needs a new instance.
 */
public final class GuysGridItemContentLambda extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    /**
     * Blur in dp for the thumbnail, used for blocked members and for inactive members whose
     * blurType is BLUR. Every other case uses 0.
     */
    private static final float BLUR_RADIUS = 10F;

    /**
     * Written once per pass that is not skipped, before any child is composed.
     */
    public final MutableState contentTracker;
    /**
     * Moved from Unknown to Content at the start of a pass; any other value is left as it is.
     */
    public final Ref compositionSource;
    public final ConstraintLayoutScope scope;
    /**
     * Only handed to GuysGridItemSideEffect, and also one of the two identities that decide when
     * that effect is rebuilt.
     */
    public final Channel channel;
    /**
     * start and end are passed to the side effect but take no part in deciding when it is
     * recreated.
     */
    public final MutableState start;
    public final MutableState end;
    public final MemberList.MemberSearchResult member;
    /**
     * When false, the bottom row is hidden and the image gets either blur or greyscale, depending
     * on blurType.
     */
    public final boolean isActive;
    public final BlurType blurType;
    /**
     * When true, the image is blurred, a red overlay is added and the bottom row is hidden,
     * whatever isActive is.
     */
    public final boolean isBlocked;
    /**
     * Replaces the online dot with the invisible icon; the live indicator and the new chip still
     * follow their own rules.
     */
    public final boolean isInvisible;

    public GuysGridItemContentLambda(MutableState contentTracker, Ref compositionSource,
            ConstraintLayoutScope scope, Channel channel, MutableState start, MutableState end,
            MemberList.MemberSearchResult member, boolean isActive, BlurType blurType, boolean isBlocked,
            boolean isInvisible) {
        // Arity 2 matches Function2: the composer and the changed flags.
        super(2);
        this.contentTracker = contentTracker;
        this.compositionSource = compositionSource;
        this.scope = scope;
        this.channel = channel;
        this.start = start;
        this.end = end;
        this.member = member;
        this.isActive = isActive;
        this.blurType = blurType;
        this.isBlocked = isBlocked;
        this.isInvisible = isInvisible;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        int changedFlags = changed.intValue();
        // Skips the whole body when the low two bits of changed equal 2 and the composer allows
        // skipping; otherwise the tile is composed in full.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and trace end are both gated on isTraceInProgress, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-74958949, changedFlags, -1,
                        "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)");
            }
            contentTracker.setValue(Unit.INSTANCE);
            if (compositionSource.getValue() == CompositionSource.Unknown) {
                compositionSource.setValue(CompositionSource.Content);
            }
            // Clears the references and constraints recorded by the previous pass, so createRefs
            // below starts afresh on every recomposition.
            scope.reset();
            // Wraps all of the tile's children; it is closed by the second endReplaceGroup just
            // before the side effect is remembered.
            composer.startReplaceGroup(194800399);
            // The first reference anchors the top row and the third anchors the bottom row.
            ConstraintLayoutScope.ConstrainedLayoutReferences refs = scope.createRefs();
            ConstrainedLayoutReference topRowRef = refs.component1();
            refs.component2();
            ConstrainedLayoutReference bottomRowRef = refs.component3();
            refs.component4();
            // A null thumbnail is replaced so that UrlImage always receives a non-null string.
            String thumbnailLarge = member.getThumbnailLarge();
            if (thumbnailLarge == null) {
                thumbnailLarge = "";
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier imageModifier = SizeKt.fillMaxSize$default(modifierCompanion, 0.0F, 1, null);
            ContentScale crop = ContentScale.Companion.getCrop();
            // Java precedence reads this as (!isActive && BLUR) || isBlocked. Inactive with BLUR
            // gives 10 dp, active but blocked gives 10 dp, and inactive with any other blur type
            // gives 0.
            float blurRadius = Dp.constructor_impl(!isActive && blurType == BlurType.BLUR || isBlocked ? BLUR_RADIUS : 0);
            // Inactive members without blur are shown in greyscale
            ColorFilter colorFilter;
            // The identity matrix is set to saturation 0, which removes all colour. A member who
            // is inactive, blocked and not BLUR therefore gets both the 10 dp blur and greyscale.
            if (!isActive && blurType != BlurType.BLUR) {
                float[] matrix = ColorMatrix.constructor_impl$default(null, 1, null);
                ColorMatrix.setToSaturation_impl(matrix, 0.0F);
                colorFilter = ColorFilter.Companion.colorMatrix_jHG_Opc(matrix);
            } else {
                colorFilter = null;
            }
            // Crops the image to fill the whole tile, passing the user placeholder drawable along
            // with the blur and colour filter computed above.
            ImageKt.UrlImage_f8_ukHw(thumbnailLarge, imageModifier, "Image", null, crop, 0.0F, blurRadius,
                    R.drawable.placeholder_user, colorFilter, composer, 100688304, 104);
            // Blocked members get a full-size red overlay box over the image. Each branch opens a
            // group with its own key, and the shared endReplaceGroup closes it, so the slot table
            // lines up whichever branch runs.
            if (isBlocked) {
                composer.startReplaceGroup(195277953);
                BoxKt.Box(BackgroundKt.background_bw27NRU$default(SizeKt.fillMaxSize$default(modifierCompanion, 0.0F, 1, null),
                        ColorResources_androidKt.colorResource(R.color.error_red_overlay, composer, 6), null, 2, null),
                        composer, 0);
            } else {
                composer.startReplaceGroup(187761755);
            }
            composer.endReplaceGroup();
            Composer.Companion composerCompanion = Composer.Companion;
            // The constraint lambda is a stateless singleton; it is stored in the slot table on
            // first composition and read back on later passes.
            Object topRowConstraints = composer.rememberedValue();
            if (topRowConstraints == composerCompanion.getEmpty()) {
                topRowConstraints = GuysGridWidgetsKt$memberGridItem$1$2$1.INSTANCE;
                composer.updateRememberedValue(topRowConstraints);
            }

            // Top row: presence indicator, badges and travel icon
            Modifier topRowModifier = SizeKt.wrapContentSize$default(PaddingKt.padding_3ABfNKs(
                    scope.constrainAs(modifierCompanion, topRowRef, (Function1) topRowConstraints),
                    PrimitiveResources_androidKt.dimensionResource(R.dimen.grid_item_internal_margin, composer, 6)),
                    null, false, 3, null);
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            Arrangement arrangement = Arrangement.INSTANCE;
            // A gap of 2.5 dp between row children, shared by the top row and the bottom row.
            float rowSpacing = (float) 2.5;
            // Children of the row are centred vertically.
            MeasurePolicy topRowPolicy = RowKt.rowMeasurePolicy(arrangement.spacedBy_0680j_4(Dp.constructor_impl(rowSpacing)),
                    alignmentCompanion.getCenterVertically(), composer, 54);
            // The key hash, composition locals and materialized modifier are gathered before the
            // node is opened and applied to it once it exists.
            int topRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap topRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier topRowMaterialized = ComposedModifierKt.materializeModifier(composer, topRowModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> topRowConstructor = nodeCompanion.getConstructor();
            // Calls invalidApplier when no applier is attached, before any node is opened.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Creates a layout node on first insertion and reuses the existing one on later
            // passes; endNode after the travel icon closes it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(topRowConstructor);
            } else {
                composer.useNode();
            }
            Composer topRowUpdater = Updater.constructor_impl(composer);
            Function2 topRowSetKeyHash = ChangeSize$$ExternalSyntheticOutline0.m(nodeCompanion, topRowUpdater, topRowPolicy,
                    topRowUpdater, topRowLocals);
            // The key hash is written only when inserting or when the stored value differs from
            // the current one.
            if (topRowUpdater.getInserting()
                    || !Intrinsics.areEqual(topRowUpdater.rememberedValue(), Integer.valueOf(topRowKeyHash))) {
                ArraySet$$ExternalSyntheticOutline0.m(topRowSetKeyHash, topRowKeyHash, topRowUpdater, topRowKeyHash);
            }
            Updater.set_impl_2(topRowUpdater, topRowMaterialized, nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The invisible icon takes the place of the online dot, so an invisible member never
            // shows the dot or its pulse.
            if (isInvisible) {
                composer.startReplaceGroup(1534949151);
                Modifier invisibleIconModifier = SizeKt.size_3ABfNKs(modifierCompanion, Dp.constructor_impl(22));
                IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion,
                        R.drawable.ic_invisible, composer, 54), "Filter", invisibleIconModifier,
                        ColorResources_androidKt.colorResource(R.color.hornet_orange, composer, 6),
                        composer, 432, 0);
                composer.endReplaceGroup();
            } else {
                // Online members get a green circle of online_indicator_size, which pulses when
                // the member is also live. Offline members emit an empty group.
                if (member.isOnline) {
                    composer.startReplaceGroup(1535322050);
                    if (member.isLive()) {
                        composer.startReplaceGroup(1535345083);
                        // Alpha runs from 1.1 down to 0.3 over a 1200 ms tween and then back
                        // again, so one full pulse takes 2400 ms.
                        State<Float> liveAlpha = InfiniteTransitionKt.animateFloat(
                                InfiniteTransitionKt.rememberInfiniteTransition("", composer, 6, 0), 1.1F, 0.3F,
                                AnimationSpecKt.infiniteRepeatable_9IiC70o$default(AnimationSpecKt.tween$default(1200,
                                0, null, 6, null), RepeatMode.Reverse, 0L, 4, null), "", composer,
                                InfiniteTransition.$stable | 0x61b0 | InfiniteRepeatableSpec.$stable << 9, 0);
                        // Modifiers apply in order: size, circle clip, 1:1 aspect ratio, the
                        // animated alpha, and then the green background.
                        BoxKt.Box(BackgroundKt.background_bw27NRU$default(AlphaKt.alpha(AspectRatioKt.aspectRatio$default(
                                ClipKt.clip(SizeKt.size_3ABfNKs(modifierCompanion,
                                PrimitiveResources_androidKt.dimensionResource(R.dimen.online_indicator_size, composer, 6)),
                                RoundedCornerShapeKt.getCircleShape()), 1.0F, false, 2, null),
                                liveAlpha.getValue().floatValue()),
                                ColorResources_androidKt.colorResource(R.color.hornet_gui_online_green, composer, 6),
                                null, 2, null), composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1536135583);
                        BoxKt.Box(BackgroundKt.background_bw27NRU$default(AspectRatioKt.aspectRatio$default(
                                ClipKt.clip(SizeKt.size_3ABfNKs(modifierCompanion,
                                PrimitiveResources_androidKt.dimensionResource(R.dimen.online_indicator_size, composer, 6)),
                                RoundedCornerShapeKt.getCircleShape()), 1.0F, false, 2, null),
                                ColorResources_androidKt.colorResource(R.color.hornet_gui_online_green, composer, 6),
                                null, 2, null), composer, 0);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.startReplaceGroup(1526813759);
                }
                composer.endReplaceGroup();
            }
            // Live takes precedence over new, so a member who is both shows only the live
            // indicator. The new chip also needs a non-null V8 config with the badge enabled;
            // otherwise an empty group is emitted.
            if (member.isLive()) {
                composer.startReplaceGroup(1536581456);
                GuysGridWidgetsKt.liveIndicator(null, composer, 0);
                composer.endReplaceGroup();
            } else if (member.isNew) {
                AtomicConfigV8 v8 = AtomicConfig.getV8();
                if (v8 != null && v8.isNewUserBadgeEnabled()) {
                    composer.startReplaceGroup(1536691289);
                    GuysGridWidgetsKt.infoChip__f0jA2E(StringResources_androidKt.stringResource(R.string.guys_grid_new_guy_chip,
                            composer, 6), 0.0F, null, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1526813759);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(1526813759);
                composer.endReplaceGroup();
            }
            // This Spacer has a weight of 1f, and will fill the available space in this row.
            SpacerKt.Spacer(RowScope.weight$default(rowScope, modifierCompanion, 1.0F, false, 2, null), composer, 0);
            // The travel icon appears only when the member is travelling and travel_mode is
            // enabled. The weighted spacer before it pushes it to the end of the row.
            if (member.isTravelling) {
                if (SimpleDi.isFeatureEnabled("travel_mode")) {
                    composer.startReplaceGroup(1536939134);
                    androidx.compose.foundation.ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_product_travel,
                            composer, 6), "Travelling",
                            SizeKt.size_3ABfNKs(modifierCompanion,
                            PrimitiveResources_androidKt.dimensionResource(R.dimen.online_indicator_size, composer, 6)),
                            null, null, 0.0F, null, composer, 48, 120);
                } else {
                    composer.startReplaceGroup(1526813759);
                }
            } else {
                composer.startReplaceGroup(1526813759);
            }
            composer.endReplaceGroup();
            // Closes the top-row node opened by startReusableNode.
            composer.endNode();

            // Bottom row: verification badge and display name, only for active, non-blocked members
            if (isActive && !isBlocked) {
                // Either this group or the one in the else branch is closed by the endReplaceGroup
                // after this if.
                composer.startReplaceGroup(198297477);
                // Remembered once, in the same way as the top-row constraint lambda.
                Object bottomRowConstraints = composer.rememberedValue();
                if (bottomRowConstraints == composerCompanion.getEmpty()) {
                    bottomRowConstraints = GuysGridWidgetsKt$memberGridItem$1$4$1.INSTANCE;
                    composer.updateRememberedValue(bottomRowConstraints);
                }
                Modifier bottomRowModifier = PaddingKt.padding_3ABfNKs(
                        scope.constrainAs(modifierCompanion, bottomRowRef, (Function1) bottomRowConstraints),
                        PrimitiveResources_androidKt.dimensionResource(R.dimen.grid_item_internal_margin, composer, 6));
                MeasurePolicy bottomRowPolicy = RowKt.rowMeasurePolicy(arrangement.spacedBy_0680j_4(Dp.constructor_impl(rowSpacing)),
                        alignmentCompanion.getCenterVertically(), composer, 54);
                int bottomRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap bottomRowLocals = composer.getCurrentCompositionLocalMap();
                Modifier bottomRowMaterialized = ComposedModifierKt.materializeModifier(composer, bottomRowModifier);
                Function0<ComposeUiNode> bottomRowConstructor = nodeCompanion.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                // Opens the bottom-row node, which is closed by the endNode after the name label.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(bottomRowConstructor);
                } else {
                    composer.useNode();
                }
                Composer bottomRowUpdater = Updater.constructor_impl(composer);
                Function2 bottomRowSetKeyHash = ChangeSize$$ExternalSyntheticOutline0.m(nodeCompanion, bottomRowUpdater,
                        bottomRowPolicy, bottomRowUpdater, bottomRowLocals);
                if (bottomRowUpdater.getInserting()
                        || !Intrinsics.areEqual(bottomRowUpdater.rememberedValue(), Integer.valueOf(bottomRowKeyHash))) {
                    ArraySet$$ExternalSyntheticOutline0.m(bottomRowSetKeyHash, bottomRowKeyHash, bottomRowUpdater,
                            bottomRowKeyHash);
                }
                Updater.set_impl_2(bottomRowUpdater, bottomRowMaterialized, nodeCompanion.getSetModifier());
                // The badge is drawn only when the member is verified and identity verification is
                // enabled. Its centred Box stacks a 10 dp white circle under a 15 dp icon tinted
                // with the configured colour.
                if (member.isIdentityVerified()) {
                    if (SimpleDi.isIdentityVerificationEnabled()) {
                        composer.startReplaceGroup(1872655771);
                        MeasurePolicy badgePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getCenter(), false);
                        int badgeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                        CompositionLocalMap badgeLocals = composer.getCurrentCompositionLocalMap();
                        Modifier badgeMaterialized = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                        Function0<ComposeUiNode> badgeConstructor = nodeCompanion.getConstructor();
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(badgeConstructor);
                        } else {
                            composer.useNode();
                        }
                        Composer badgeUpdater = Updater.constructor_impl(composer);
                        Function2 badgeSetKeyHash = ChangeSize$$ExternalSyntheticOutline0.m(nodeCompanion, badgeUpdater,
                                badgePolicy, badgeUpdater, badgeLocals);
                        if (badgeUpdater.getInserting()
                                || !Intrinsics.areEqual(badgeUpdater.rememberedValue(), Integer.valueOf(badgeKeyHash))) {
                            ArraySet$$ExternalSyntheticOutline0.m(badgeSetKeyHash, badgeKeyHash, badgeUpdater, badgeKeyHash);
                        }
                        Updater.set_impl_2(badgeUpdater, badgeMaterialized, nodeCompanion.getSetModifier());
                        BoxKt.Box(BackgroundKt.background_bw27NRU$default(ClipKt.clip(SizeKt.size_3ABfNKs(modifierCompanion,
                                Dp.constructor_impl(10)), RoundedCornerShapeKt.getCircleShape()),
                                Color.Companion.getWhite_0d7_KjU(), null, 2, null), composer, 0);
                        float badgeIconSize = 15;
                        Modifier badgeIconModifier = SizeKt.size_VpY3zN4(modifierCompanion, Dp.constructor_impl(badgeIconSize),
                                Dp.constructor_impl(badgeIconSize));
                        IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion,
                                R.drawable.ic_v8_verified_not, composer, 54), "Filter", badgeIconModifier,
                                ColorKt.Color(SimpleDi.getIdentityVerificationColor()), composer, 432, 0);
                        // Closes the badge Box; the endReplaceGroup below closes whichever badge
                        // group was opened.
                        composer.endNode();
                    } else {
                        composer.startReplaceGroup(1861597265);
                    }
                } else {
                    composer.startReplaceGroup(1861597265);
                }
                composer.endReplaceGroup();
                String displayName = member.getDisplayName();
                // A null display name becomes a non-null string before it reaches the label.
                String name = displayName == null ? "" : displayName;
                Modifier nameModifier = SizeKt.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null);
                long nameColor = ColorResources_androidKt.colorResource(R.color.always_light_text, composer, 6);
                FontWeight semiBold = FontWeight.Companion.getSemiBold();
                // Semi-bold and start-aligned in the always-light text colour, spanning the full
                // width left after the badge.
                LabelKt.TextNoPadding_OMgeoNA(name, nameModifier, nameColor, HornetFontStyle.Small.INSTANCE, semiBold,
                        TextUnitKt.getSp(0.5), TextAlign.box_impl(TextAlign.Companion.getStart_e0LSkKk()), 0L, 0, false,
                        1, 0, null, null, composer, HornetFontStyle.Small.$stable << 9 | 0xc30030, 3072, 122192);
                // Closes the bottom-row node.
                composer.endNode();
            } else {
                composer.startReplaceGroup(187761755);
            }
            composer.endReplaceGroup();
            // Closes the group opened before createRefs.
            composer.endReplaceGroup();

            // Rebuilt only on first composition or when scope or channel is a different instance.
            // start and end stay as captured by the pass that built it, and SideEffect runs it
            // after each successful composition.
            boolean changedScope = composer.changedInstance(scope);
            boolean invalid = changedScope | composer.changedInstance(channel);
            Object sideEffect = composer.rememberedValue();
            if (invalid || sideEffect == composerCompanion.getEmpty()) {
                sideEffect = new GuysGridItemSideEffect(scope, start, end, channel);
                composer.updateRememberedValue(sideEffect);
            }
            EffectsKt.SideEffect((Function0) sideEffect, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Unit is returned whether the pass was skipped or composed.
        return Unit.INSTANCE;
    }
}
