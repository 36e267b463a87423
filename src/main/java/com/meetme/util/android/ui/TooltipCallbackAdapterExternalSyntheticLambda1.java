/*
 * Implements a one-argument Function1 whose behaviour is chosen by classId, which is fixed at
 * construction; invoke switches on it. Cases 1 to 16 cast the argument and pass it to a static
 * function of FilterComposablesKt, DiscoverSearchScreenKt, TravelBannerKt or
 * TravellingWhenBottomSheetKt. The other cases are callbacks that only check for null and return
 * Unit, text validators that return null on a match and an error object otherwise, transition
 * builders for Compose animated content, and a visibility test. An argument of the wrong type
 * makes the cast in the chosen case throw ClassCastException.
 */
package com.meetme.util.android.ui;

import android.util.Patterns;
import android.view.View;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.focus.FocusState;
import androidx.constraintlayout.widget.ConstraintSet;

import com.rensavik.commons.core.error_handling.GeneralHornetException;
import com.rensavik.commons.core.formatting.CustomPatterns;
import com.rensavik.feature.discover.domain.FilterState;
import com.rensavik.feature.discover.ui.filters.FilterComposablesKt;
import com.rensavik.feature.discover.ui.search.DiscoverSearchScreenKt;
import com.rensavik.feature.discover.ui.travel.TravelBannerKt;
import com.rensavik.feature.discover.ui.travel.TravellingWhenBottomSheetKt;
import com.rensavik.feature.purchases.ui.entitlements.screens.ComposableSingletons$PurchaseEntitlementScreenKt;

import it.sephiroth.android.library.tooltip.Tooltip;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TooltipCallbackAdapterExternalSyntheticLambda1 implements Function1 {
    /**
     * Selects the branch of invoke. Any value outside 0 to 28 falls to the default branch.
     */
    public final int classId;

    public TooltipCallbackAdapterExternalSyntheticLambda1(int classId) {
        this.classId = classId;
    }

    public final Object invoke(Object p0) {
        switch (this.classId) {
            case 0:
                // Only checks that the tooltip view is not null, throwing if it is, and does
                // nothing else. Cases 26 and 27 behave the same way.
                Intrinsics.checkNotNullParameter((Tooltip.TooltipView) p0, "<unused var>");
                return Unit.INSTANCE;
            case 1:
                // Cases 1 to 16 pass the cast argument on unchanged and return whatever the called
                // function returns.
                return FilterComposablesKt.$r8$lambda$l5ReIB0TxIY5usp5Nhs5cJLYK6w((Integer) p0);
            case 2:
                return FilterComposablesKt.$r8$lambda$QibhWtcH_miJsQYCH63mFayphxA((FilterState) p0);
            case 3:
                return FilterComposablesKt.$r8$lambda$HJR9jx_iQPbxqnROCr4UJsfLGEU((FilterState) p0);
            case 4:
                return FilterComposablesKt.$r8$lambda$aN5mM_wcwIrTVzShru1_cdwe_hk((Pair) p0);
            case 5:
                return FilterComposablesKt.$r8$lambda$PiMHI2Iv1SspHYr6UaFP4jgltTk((Pair) p0);
            case 6:
                return FilterComposablesKt.$r8$lambda$02FlJfogI3_IPU4HKERm4Wz1lFY((Integer) p0);
            case 7:
                return FilterComposablesKt.$r8$lambda$UfGdcbQvdwvzlHMxweshEWUvQj8((FilterState) p0);
            case 8:
                return DiscoverSearchScreenKt.$r8$lambda$y5Imb_b1xG4hhT68cujMtNgrSpU((String) p0);
            case 9:
                return DiscoverSearchScreenKt.$r8$lambda$l_4E1fpJ8AyGb_xZmJrpuE9A0iQ((FocusState) p0);
            case 10:
                return DiscoverSearchScreenKt.$r8$lambda$CJV2_INawv7NrbvOUaxe_xGFza0((Integer) p0);
            case 11:
                return DiscoverSearchScreenKt.$r8$lambda$lKhaS7pm8QaHxE7amheptDx4_bw((Integer) p0);
            case 12:
                return TravelBannerKt.$r8$lambda$7p6XKJ80nv04KNsqavyCS3WQEx8((Integer) p0);
            case 13:
                return TravelBannerKt.$r8$lambda$ooL6PDzRtmimhHnCTHnUaTn6c1U((Integer) p0);
            case 14:
                return TravelBannerKt.$r8$lambda$QJTQXE4WsGAx2cwsNU8HiYsmo9s((Integer) p0);
            case 15:
                return TravelBannerKt.$r8$lambda$kDdyBiHdHXG4lBZwJ9arenPbGEY((Integer) p0);
            case 16:
                return TravellingWhenBottomSheetKt.$r8$lambda$13AU13eL2HlotPjjp4mbJGzJI7A((Integer) p0);
            case 17:
                Intrinsics.checkNotNullParameter((AnimatedContentTransitionScope) p0, "$this$NavDisplay");
                // Enter transition: the new content scales in from 0.75 of full size combined with
                // a fade in, both over 500 ms. Exit transition: the old content fades out over 250
                // ms, so it leaves in half the time the new content takes to arrive.
                return AnimatedContentKt.togetherWith(EnterExitTransitionKt.scaleIn_L8ZKh_E$default(AnimationSpecKt.tween$default(500,
                        0, null, 6, null), 0.75F, 0L, 4, null)
                        .plus(EnterExitTransitionKt.fadeIn$default(AnimationSpecKt.tween$default(500, 0, null, 6, null),
                        0.0F, 2, null)),
                        EnterExitTransitionKt.fadeOut$default(AnimationSpecKt.tween$default(250, 0, null, 6, null),
                        0.0F, 2, null));
            case 18:
                Intrinsics.checkNotNullParameter((AnimatedContentTransitionScope) p0, "$this$AnimatedContent");
                // A plain crossfade in which fade in and fade out both run over 500 ms, with no
                // scale and no shorter exit as in case 17.
                return AnimatedContentKt.togetherWith(EnterExitTransitionKt.fadeIn$default(AnimationSpecKt.tween$default(500,
                        0, null, 6, null), 0.0F, 2, null),
                        EnterExitTransitionKt.fadeOut$default(AnimationSpecKt.tween$default(500, 0, null, 6, null),
                        0.0F, 2, null));
            case 19: {
                ComposableLambda lambda = ComposableSingletons$PurchaseEntitlementScreenKt._lambda$_352807517;
                Intrinsics.checkNotNullParameter((String) p0, "it");
                return Unit.INSTANCE;
            }
            case 20:
                Intrinsics.checkNotNullParameter((String) p0, "email");
                CustomPatterns.INSTANCE.getClass();
                // matches() needs the whole string to fit RAW_USERNAME_PATTERN. On a match, null
                // means no error. Otherwise, an exception object carrying the username_invalid
                // string resource id is returned, not thrown.
                if (CustomPatterns.RAW_USERNAME_PATTERN.matcher((CharSequence) p0).matches()) {
                    return null;
                }
                return new GeneralHornetException(Integer.valueOf(com.rensavik.feature.settings.R.string.username_invalid));
            case 21:
                Intrinsics.checkNotNullParameter((String) p0, "<unused var>");
                return Unit.INSTANCE;
            case 22:
                Intrinsics.checkNotNullParameter((String) p0, "email");
                // Follows the same contract as case 20, but checks against the platform's
                // Patterns.EMAIL_ADDRESS. Because the whole string must match, a value with extra
                // characters around the address gets the error.
                if (Patterns.EMAIL_ADDRESS.matcher((String) p0).matches()) {
                    return null;
                }
                return new GeneralHornetException(Integer.valueOf(com.rensavik.feature.settings.R.string.settings_account_error_email_invalid));
            case 23:
                Intrinsics.checkNotNullParameter((String) p0, "<unused var>");
                return Unit.INSTANCE;
            case 24:
                Intrinsics.checkNotNullParameter((String) p0, "<unused var>");
                return Unit.INSTANCE;
            case 25:
                ((Boolean) p0).booleanValue();
                return Unit.INSTANCE;
            case 26:
                Intrinsics.checkNotNullParameter((Tooltip.TooltipView) p0, "<unused var>");
                return Unit.INSTANCE;
            case 27:
                Intrinsics.checkNotNullParameter((Tooltip.TooltipView) p0, "<unused var>");
                return Unit.INSTANCE;
            case 28:
                Intrinsics.checkNotNullParameter((View) p0, "it");
                // 0 is View.VISIBLE, so both INVISIBLE and GONE views give false.
                return Boolean.valueOf(((View) p0).getVisibility() == 0);
            default:
                // Reached for classId 29 or any other unlisted value, including negative ones. It
                // checks that the ConstraintSet is not null and changes nothing.
                Intrinsics.checkNotNullParameter((ConstraintSet) p0, "<this>");
                return Unit.INSTANCE;
        }
    }
}
