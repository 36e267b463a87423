/*
 * Renders the profile-views banner for the grid and, in some branches, forwards to other
 * composables, all behind one function type that takes a Composer and changed flags. Branch 0
 * draws a rounded Snackbar in palette colors. Its content is a remembered instance of this class
 * with classId 4 and the palette as its last argument, so the else branch lays out an icon, a
 * label and a current/total count in a Row. Branches 0 and else call skipToGroupEnd instead of
 * drawing when the composer reports nothing to redo.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rensavik.android.discover.guys.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rensavik.android.R
import com.rensavik.android.features.profile.v8.hub.components.ProfileMembershipBadgeComposable
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.ui.theme.CustomColorsPalette
import com.rensavik.commons.ui.theme.LocalPalette

// classId selects which composable body runs; f0 holds either a Modifier or the palette
internal class GuysGridProfileViewsLambda(
    private val current: Int,
    private val total: Int,
    private val classId: Int,
    private val f0: Any,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) {
        // Branches 0, 1 and else cast the second parameter to Int as their changed flags; branches
        // 2 and 3 ignore it and build their flags from total instead.
        when (classId) {
            0 ->
                run {
                    val modifier = f0 as Modifier
                    val `$composer` = p1 as Composer
                    val `$changed` = p2 as Int
                    // The first argument is false only when the low two bits equal 2. For example,
                    // changed = 6 (binary 110) gives 2 and a force bit of 0, so the composer may
                    // skip. changed = 7 gives 3 and a force bit of 1, so the body runs.
                    if (`$composer`.shouldExecute(`$changed` and 3 != 2, `$changed` and 1)) {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                1254752270,
                                `$changed`,
                                -1,
                                "com.rensavik.android.discover.guys.grid.ProfileViews.<anonymous> (GuysGridWidgets.kt:717)"
                            )
                        }
                        // The colors come from the LocalPalette composition local, so the banner
                        // follows whichever palette the surrounding tree provides.
                        val light =
                            `$composer`.consume<CustomColorsPalette>(LocalPalette)
                        // Zero elevation, 10 dp corners and wrapContentHeight keep the banner flat
                        // and sized to its content, with no action. The content is remembered
                        // under the same key the else branch traces with.
                        Snackbar(
                            modifier = modifier.wrapContentHeight(),
                            action = null,
                            actionOnNewLine = false,
                            shape = RoundedCornerShape(10.dp),
                            backgroundColor = light.background01,
                            contentColor = light.text01,
                            elevation = 0.dp,
                            content = rememberComposableLambda(
                                1373012903,
                                true,
                                GuysGridProfileViewsLambda(current, total, 4, light),
                                `$composer`,
                                54
                            ),
                            `$composer`,
                            14155776,
                            6,
                        )
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        // When the composer can skip, the previously emitted Snackbar stays as it
                        // was.
                        `$composer`.skipToGroupEnd()
                    }
                }
            1 ->
                run {
                    val modifier = f0 as Modifier
                    val `$composer` = p1 as Composer
                    val `$changed` = p2 as Int
                    // Forwards modifier, current, total and the changed flags as received to a
                    // static helper, so unlike branches 2 and 3 no bits are added here.
                    AndroidCursorHandle_androidKt.`$r8$lambda$kR7Q30sAZEx3W9yHDMPzB9k4se0`(
                        modifier,
                        current,
                        total,
                        `$composer`,
                        `$changed`
                    )
                }
            2, 3 ->
                run {
                    // Here total is not a count: ORed with 1, it becomes the changed flags of the
                    // badge call, and current is passed as the badge's second argument.
                    ProfileMembershipBadgeComposable(
                        f0 as Modifier,
                        current,
                        p1 as Composer,
                        updateChangedFlags(total or 0x1),
                    )
                }
            else ->
                run {
                    // Branch 0 builds this instance with the palette in place of a Modifier. Any
                    // classId that falls into this branch must therefore carry a
                    // CustomColorsPalette, or the cast fails.
                    val it = f0 as CustomColorsPalette
                    val `$composer` = p1 as Composer
                    val `$changed` = p2 as Int
                    if (`$composer`.shouldExecute(`$changed` and 3 != 2, `$changed` and 1)) {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                1373012903,
                                `$changed`,
                                -1,
                                "com.rensavik.android.discover.guys.grid.ProfileViews.<anonymous>.<anonymous> (GuysGridWidgets.kt:724)"
                            )
                        }
                        // The icon, label and count sit on one vertically centered row, packed
                        // toward the start edge.
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The member icon is tinted with text01 so it matches both texts.
                            Icon(
                                ImageVector.vectorResource(
                                    R.drawable.ic_member_round,
                                    `$composer`,
                                    54
                                ),
                                "Guy",
                                null,
                                it.text01,
                                `$composer`,
                                48,
                                4,
                            )
                            // The label and the count each take weight 1f, so they split the width
                            // left after the icon equally.
                            TextNoPadding(
                                stringResource(
                                    R.string.explore_profiles_views,
                                    `$composer`,
                                    6
                                ),
                                Modifier.weight(1f).padding(horizontal = 6.5.dp, vertical = 2.5.dp),
                                it.text01,
                                HornetFontStyle.MediumBold,
                                null,
                                0,
                                false,
                                1,
                                0,
                                null,
                                null,
                                `$composer`,
                                HornetFontStyle.MediumBold.`$stable` shl 9,
                                6,
                                15344,
                            )
                            // Shows the pair as given, for example current 3 and total 10 render
                            // as "3/10", aligned to the end of its half of the row.
                            TextNoPadding(
                                "$current/$total",
                                Modifier.weight(1f).padding(horizontal = 6.5.dp, vertical = 2.5.dp),
                                it.text01,
                                HornetFontStyle.MinorHeader,
                                FontWeight.Normal,
                                0.5.sp,
                                TextAlign.End,
                                0L,
                                0,
                                false,
                                1,
                                0,
                                null,
                                null,
                                `$composer`,
                                HornetFontStyle.MinorHeader.`$stable` shl 9 or 0xc30000,
                                3072,
                                122192,
                            )
                        }
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        // Skips this inner body the same way when the composer has nothing to
                        // redo.
                        `$composer`.skipToGroupEnd()
                    }
                }
        }
    }
}
