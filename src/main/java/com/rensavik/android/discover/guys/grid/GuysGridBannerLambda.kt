/*
 * Builds a two-argument function that, when called with a Composer and an Int, builds one of two
 * composable bodies from the values captured at construction and runs it at once. The public
 * constructors pick the variant. The first stores a modifier, a click callback and a power flag;
 * the second stores a text provider, a permission string and a declined flag, all in the shared
 * first, flag and second fields. invoke casts those fields back according to classId, so each
 * field must hold the type its constructor put there.
 */
package com.rensavik.android.discover.guys.grid

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rensavik.android.R
import com.rensavik.android.features.premium_plan.membership.unlockGridTitleAndCta
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.permissions.compose.PermissionHandler
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.commons.utils.rippleClickable

/**
 * Two composable lambdas sharing one class, picked by [classId]:
 * 0 draws the unlock grid banner, 1 the text of a permission dialog.
 */
class GuysGridBannerLambda private constructor(
    val classId: Int,
    val first: Any?,
    val flag: Boolean,
    val second: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Sets classId 0, puts the modifier in first and the callback in second, and carries isPower
     * in flag.
     */
    constructor(modifier: Modifier, onClick: () -> Unit, isPower: Boolean) :
        this(0, modifier, isPower, onClick)

    /**
     * Sets classId 1, puts the provider in first and the permission in second, the order the else
     * branch of invoke reads them back.
     */
    constructor(provider: PermissionHandler.PermissionTextProvider, permission: String, flag: Boolean) :
        this(1, provider, flag, permission)

    /**
     * The casts of the lambda-typed fields and of the composable body to (Composer, Int) cannot be
     * checked for their generic types at runtime, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        // Assigned exactly once in whichever branch runs, then called below with the caller's
        // composer.
        val content: @Composable () -> Unit
        when (classId) {
            0 -> {
                val modifier = first as Modifier
                val onClick = second as () -> Unit
                val isPower = flag
                content = {
                    val palette = LocalPalette.current
                    Box(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 16.dp)
                            .border(1.dp, palette.background02, RoundedCornerShape(10.dp))
                            .padding(16.dp),
                    ) {
                        // The returned pair holds string resource ids: first is the title and
                        // second the button label, both chosen by isPower.
                        val titleAndCta = unlockGridTitleAndCta(isPower)
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            TextNoPadding(
                                stringResource(titleAndCta.first),
                                color = palette.text01,
                                style = HornetFontStyle.MajorHeader,
                            )
                            // Clipping to 50 percent corners before the background keeps the
                            // orange fill pill-shaped, and the padding after it stays inside the
                            // colored area. remember keyed on onClick keeps the same wrapper
                            // across recompositions until the callback changes.
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(50))
                                    .background(colorResource(R.color.hornet_orange))
                                    .padding(4.dp)
                                    .rippleClickable(onClick = remember(onClick) { { onClick() } }),
                            ) {
                                TextNoPadding(
                                    stringResource(titleAndCta.second),
                                    Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                                    Color.White,
                                    HornetFontStyle.Header,
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                val provider = first as PermissionHandler.PermissionTextProvider
                val permission = second as String
                // The flag is passed on as the declined argument, so the provider can word the
                // text for a permission that was already refused.
                val declined = flag
                content = {
                    Text(provider.getDescription(permission, declined))
                }
            }
        }
        // A composable lambda runs as (Composer, Int) once compiled
        val body = content as (Composer, Int) -> Unit
        // arg0 must be the Composer and arg1 the Int change flags, otherwise the casts throw
        // ClassCastException.
        body(arg0 as Composer, arg1 as Int)
        // Both variants draw through the composer and return Unit, never a value.
        return Unit
    }
}
