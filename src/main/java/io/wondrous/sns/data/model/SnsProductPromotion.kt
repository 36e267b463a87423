/*
 * Describes a product promotion as a type, optional text and two colors; every field has a
 * default, so the no-argument instance serves as the shared UNDEFINED constant.
 */
package io.wondrous.sns.data.model

import android.graphics.Color
import androidx.annotation.ColorInt
import kotlin.jvm.JvmField

data class SnsProductPromotion(
    val type: TYPE = TYPE.UNDEFINED,
    val text: String? = null,
    @ColorInt val textColor: Int = Color.BLACK,
    @ColorInt val backgroundColor: Int = Color.TRANSPARENT
) {

    enum class TYPE(val title: String) {

        CONTEST("contest"),
        CUSTOM("custom"),
        DIAMOND_BONUS("diamondbonus"),
        EARLY_ACCESS("earlyaccess"),
        EXCLUSIVE("exclusive"),
        JACKPOT("jackpot"),
        LIMITED("limited"),
        MYSTERY("mystery"),
        NEW("new"),
        SALE("sale"),
        SEND_LIMITED("sendlimited"),
        TEXT("text"),
        TIMER("timer"),
        UNDEFINED("undefined");

        companion object {
            /**
             * Compares the raw string with each title case-sensitively, so null or an unknown
             * string such as "Sale" falls back to UNDEFINED.
             */
            fun fromType(type: String?): TYPE {
                return values().firstOrNull { it.title == type } ?: UNDEFINED
            }
        }
    }

    companion object {
        /**
         * Exposes the constant to Java as a static field.
         */
        @JvmField
        val UNDEFINED = SnsProductPromotion()
    }
}
