/*
 * Parcelable set of resource ids for a currency info dialog (image, title, description and button
 * text), plus the button's action.
 */
package io.wondrous.sns.economy

import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import kotlinx.parcelize.Parcelize

@Parcelize
data class SnsCurrencyDialogInfo(
    @DrawableRes val image: Int,
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
    @StringRes val buttonResId: Int,
    val buttonAction: SnsCurrencyButtonAction
) : Parcelable
