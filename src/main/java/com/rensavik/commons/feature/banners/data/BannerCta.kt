/*
 * Models a banner call-to-action whose style field is a sealed set of three cases. Each case ties
 * a JSON string to a button style built in Compose. BannerStyleAdapter lets Moshi turn those
 * strings into cases and back.
 */
package com.rensavik.commons.feature.banners.data

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.rensavik.commons.R
import com.rensavik.commons.ui.components.HornetTextButtonStyle
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

data class BannerCta(
  val id: String,
  val action: String,
  val paywall: String,
  val style: Style,
  val text: String,
  val type: String,
) {

    /**
     * The adapter's when has an else branch, so a new case that isn't added there quietly parses
     * to null.
     */
    sealed interface Style {
        val value: String

        /**
         * The getter is composable because the cases read colors with colorResource, so style can
         * only be read from composable code.
         */
        @get:Composable
        val style: HornetTextButtonStyle

        data object Primary : Style {
            override val value: String = "primary"

            override val style: HornetTextButtonStyle
                /**
                 * Primary reuses the shared default button style unchanged.
                 */
                @Composable
                get() = HornetTextButtonStyle.default
        }

        data object Secondary : Style {
            override val value: String = "secondary"

            override val style: HornetTextButtonStyle
                /**
                 * Secondary sets a border color and gives the disabled state the same colors as
                 * the enabled one.
                 */
                @Composable
                get() = HornetTextButtonStyle(
                    containerColor = colorResource(R.color.flat_white_04),
                    disabledContainerColor = colorResource(R.color.flat_white_04),
                    contentColor = colorResource(R.color.flat_grey_03),
                    disabledContentColor = colorResource(R.color.flat_grey_03),
                    borderColor = colorResource(R.color.flat_orange_01)
                )
        }

        data object Tertiary : Style {
            override val value: String = "tertiary"

            override val style: HornetTextButtonStyle
                /**
                 * Unlike Secondary, Tertiary uses a different container color when disabled, so a
                 * disabled button changes background.
                 */
                @Composable
                get() = HornetTextButtonStyle(
                    containerColor = colorResource(R.color.flat_black_02),
                    disabledContainerColor = colorResource(R.color.flat_white_01),
                    contentColor = colorResource(R.color.flat_grey_05),
                    disabledContentColor = colorResource(R.color.flat_grey_05)
                )
        }

        /**
         * Moshi calls these methods only after the object is added to its builder.
         */
        object BannerStyleAdapter {
            @FromJson
            fun fromJson(jsonName: String): Style? =
                when (jsonName) {
                    Primary.value -> Primary
                    Secondary.value -> Secondary
                    Tertiary.value -> Tertiary
                    else -> null
                }

            @ToJson
            fun toJson(style: Style): String = style.value
        }
    }
}
