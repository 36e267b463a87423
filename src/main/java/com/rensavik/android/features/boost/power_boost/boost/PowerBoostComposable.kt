/*
 * Builds the sheet's filter panel: an age range row, a role multi-select row and a photo-only
 * switch, stacked in a padded column with dividers between them. Each selector row shows its
 * current value as an orange subtitle, and tapping it only sets a dialog flag on
 * PowerBoostSheetViewModel. While that flag is true, the matching dialog is composed. Confirming a
 * dialog writes the result back to the model, and both confirming and dismissing clear the flag.
 * All state is read from and written to the model's state holders, so each write drives the next
 * recomposition.
 */
package com.rensavik.android.features.boost.power_boost.boost

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.commons.ui.orangeTextColor
import com.rensavik.commons.ui.theme.LocalPalette
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.feature.discover.domain.FilterConfig
import com.rensavik.feature.discover.domain.FilterData
import com.rensavik.feature.discover.domain.FilterState
import com.rensavik.feature.discover.ui.filters.MultiSelectDialog
import com.rensavik.feature.discover.ui.filters.RangeDialog
import com.rensavik.feature.discover.ui.filters.SupportedFilters

@Composable
fun AgeComposable(scope: ColumnScope, model: PowerBoostSheetViewModel) {

    // ageState is a Pair of nullable bounds, where null means that side is open; for example (25,
    // null) renders "25 - " followed by the no-max string, and (null, null) renders an empty
    // subtitle.
    val live = model.ageState.value
    val min = live.first
    val max = live.second

    val subtitle = when {
        min == null && max == null -> ""
        max == null -> "$min - ${stringResource(R.string.global_no_max)}"
        min == null -> "${stringResource(R.string.global_no_min_age)} - $max"
        else -> "$min - $max"
    }

    PickYourFiltersSelectorComposable(
        modifier = Modifier.padding(top = 12.dp),
        title = stringResource(R.string.profile_age),
        subtitle = subtitle
    ) {
        // The click only raises the flag; the dialog itself appears on recomposition through the
        // check below.
        model.isAgeRangeDialogShowing.value = true
    }

    if (model.isAgeRangeDialogShowing.value) {

        val ageConfig = FilterConfig.Range(SupportedFilters.AGE_RANGE)

        // The state is rebuilt on every composition, and its fifth argument (the filter data) is
        // null here, whereas the role dialog passes its stored selection in that position.
        val ageState = FilterState(
            "age_filter",
            true,
            false,
            false,
            null,
            ageConfig
        )

        RangeDialog(
            filterState = ageState,
            onConfirm = { state ->

                val data = state.filterData as? FilterData.Range
                if (data != null) {
                    // Destructuring takes the Range's first two components in min-then-max order,
                    // matching how ageState is read above.
                    val (newMin, newMax) = data

                    model.ageState.value = Pair(newMin, newMax)
                    model.isAgeRangeDialogShowing.value = false
                } else {
                    // A result that is not a Range closes the dialog and leaves ageState
                    // unchanged.
                    model.isAgeRangeDialogShowing.value = false
                }
            },
            onDismiss = {
                model.isAgeRangeDialogShowing.value = false
            }
        )
    }
}

@Composable
fun RoleComposable(model: PowerBoostSheetViewModel) {

    // A count of zero or below shows no subtitle; with three roles picked, the applied string is
    // formatted with 3.
    val subtitle =
        if (model.roleCountState.intValue <= 0) {
            ""
        } else {
            stringResource(R.string.applied, model.roleCountState.intValue)
        }

    val title = stringResource(R.string.filters_sexual_role_label)

    PickYourFiltersSelectorComposable(
        modifier = Modifier.padding(top = 12.dp),
        title = title,
        subtitle = subtitle
    ) {
        model.isRoleDialogShowing.value = true
    }

    if (model.isRoleDialogShowing.value) {
        // If the client, the lookup kernel or its identities are null, roleMulti stays null and no
        // dialog is drawn, even though isRoleDialogShowing remains true.
        val di = SimpleDi.client()
        val lookups = di?.lookupKernel?.lookups?.identities

        val roleMulti = if (lookups != null ) {


            // Identities without a lookup are dropped, a repeated id keeps the last title that
            // associate sees, and a null title becomes an empty label.
            val options : Map<Int, String>  = lookups.mapNotNull {
                it.lookup
            }
                .associate {
                    it.id to it.title.orEmpty()
                }

            FilterConfig.Multi(options)
        } else {
            null
        }

        if (roleMulti != null) {
            val roleState = FilterState(
                "role_filter",
                true,
                false,
                false,
                model.roleFilterDataState.value,
                roleMulti
            )

            MultiSelectDialog(
                filterState = roleState,
                onConfirm = { state ->
                    val dt = (state.filterData as? FilterData.Multi)
                    if (dt != null){
                        // Confirmation updates three places: the stored data, which seeds the next
                        // dialog; the count, which drives the subtitle; and the raw values on
                        // roles. A null value list counts as 0.
                        model.roleFilterDataState.value = dt
                        val valuesSize = dt.value?.size ?: 0
                        model.roleCountState.intValue = valuesSize
                        model.roles = dt.value
                    }

                    model.isRoleDialogShowing.value = false
                },
                onDismiss = { model.isRoleDialogShowing.value = false }
            )
        }
    }
}

@Composable
@Preview
fun PowerBoostComposable(
    modifier: Modifier = Modifier,
    model: PowerBoostSheetViewModel
) {
    // The whole column sits inside HornetTheme so the nested rows and dividers resolve
    // LocalPalette from it.
    HornetTheme {
        Column(
            modifier = modifier.padding(24.dp)
        ) {
            AgeComposable(this, model)
            HorizontalDivider(
                modifier = Modifier.padding(top = 24.dp)
            )
            RoleComposable(model)

            HorizontalDivider(
                modifier = Modifier.padding(top = 24.dp)
            )
            // The switch is bound both ways: it reads isPhotoOnlyState and writes every toggle
            // straight back to it.
            PhotoOnlySwitch(
                modifier = Modifier.padding(vertical = 16.dp),
                isShown = model.isPhotoOnlyState.value,
                onCheckedChange = {
                    model.isPhotoOnlyState.value = it
                }
            )
            HorizontalDivider()
        }

    }
}

@PreviewLightDark
@Composable
fun PickYourFiltersSelectorComposable(
    modifier: Modifier?,
    title: String?,
    subtitle: String?,
    onClick: (() -> Unit)? = null
) {
    // Each selector applies its own theme, so it renders with the palette when previewed alone.
    HornetTheme {
        val palette = LocalPalette.current
        val shape = RoundedCornerShape(8.dp)
        // The label takes the remaining width, so the value and the chevron sit at the end.
        Row(
            modifier = (modifier ?: Modifier)
                .bounceClick { onClick?.invoke() }
                .border(1.dp, Color.LightGray, shape)
                .background(palette.background01, shape)
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(title.orEmpty(), Modifier.weight(1f), color = palette.text01, fontSize = 17.sp)
            Text(subtitle.orEmpty(), Modifier.padding(end = 8.dp), color = orangeTextColor, fontSize = 17.sp)
            Image(painterResource(R.drawable.ic_chevron_right), "")
        }
    }
}

@PreviewLightDark
@Composable
fun PhotoOnlySwitch(
    modifier: Modifier?,
    text: String? = stringResource(R.string.photo_only),
    isShown: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?
) {
    HornetTheme {
        // A null modifier falls back to the plain Modifier. The default text is resolved with
        // stringResource, which works because default arguments of a composable are evaluated in
        // composition.
        Row(modifier = modifier ?: Modifier, verticalAlignment = Alignment.CenterVertically) {
            Text(text.orEmpty(), Modifier.weight(1f), color = LocalPalette.current.text01, fontSize = 17.sp)
            // A non-null lambda is always passed, so the switch stays interactive even when
            // onCheckedChange is null; in that case toggling does nothing and the checked state
            // only changes if the caller changes isShown.
            Switch(checked = isShown, onCheckedChange = { onCheckedChange?.invoke(it) })
        }
    }
}
