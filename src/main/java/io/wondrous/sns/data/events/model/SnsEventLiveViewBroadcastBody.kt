/*
 * Defines the Gson-serialized, parcelable payload parts of a live-view broadcast event: a
 * broadcast id and a detailed source record. Each property maps to a snake_case JSON key through
 * SerializedName. The nested enums pair constants with the strings that can fill the matching
 * string fields.
 */
package io.wondrous.sns.data.events.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.UUID
import kotlinx.parcelize.Parcelize

object SnsEventLiveViewBroadcastBody {

    @Parcelize
    data class BroadcastInfo(
        @SerializedName("id")
        val id: String?
    ) : Parcelable


    /**
     * Only viewId is non-null, and it defaults to a fresh random UUID per construction; copy()
     * passes the existing value, so a copied record keeps its id. Category, transition context,
     * view duration and correlation are var, so they can be set after construction.
     */
    @Parcelize
    data class DetailedSourceInfo(
        @SerializedName("source")
        val source: String?,
        @SerializedName("card_type")
        val cardType: String?= null,
        @SerializedName("derivative")
        val derivative: String? = null,
        @SerializedName("is_favorite")
        val isFavorite: Boolean? = null,
        @SerializedName("has_live_preview")
        val hasLivePreview: Boolean? = null,
        @SerializedName("badge")
        val badge: String? = null,
        @SerializedName("decoration")
        val decoration: String? = null,
        @SerializedName("grid_position")
        val gridPosition: Int? = null,
        @SerializedName("marquee_position")
        val marqueePosition: Int? = null,
        @SerializedName("category")
        var category: String? = null,
        @SerializedName("transition_context")
        var transitionContext: String? = null,
        @SerializedName("model")
        val model: String? = null,
        @SerializedName("score")
        val score: Float? = null,
        @SerializedName("viewer_gender")
        val gender: String? = null,
        @SerializedName("view_id")
        val viewId: UUID = UUID.randomUUID(),
        @SerializedName("view_duration")
        var viewDurationInSeconds: Long? = null,
        @SerializedName("correlation")
        var correlationInfo: SnsEventCorrelationInfo? = null
    ) : Parcelable {

        /**
         * NONE carries null, so taking cardTypeName from NONE leaves card_type null, which Gson
         * drops under its default settings.
         */
        enum class CardType(val cardTypeName: String?) {
            NONE(null),
            GRID("grid"),
            PREVIEW("preview"),
            MEDIUM_SQUARE("mediumSquare"),
            LARGE_SQUARE("largeSquare"),
            MEDIUM_PORTRAIT("mediumPortrait"),
            LARGE_PORTRAIT("largePortrait"),
            CIRCLE("circle"),
            LANDSCAPE_BATTLE("landscapeVersus")
        }

        /**
         * As with CardType, NONE maps to a null derivativeName, so no derivative value is sent.
         */
        enum class Derivative(val derivativeName: String?) {
            NONE(null),
            ROOT("root"),
            SWIPE("swipe"),
            NEXT("next"),
            AUTONEXT("autonext")
        }

        /**
         * Names here are capitalized words, unlike the lower camel case of CardType; NONE again
         * maps to null.
         */
        enum class Decoration(val decorationName: String?) {
            NONE(null),
            NEXTDATE("NextDate"),
            NEXTGUEST("NextGuest"),
            BLINDDATE("BlindDate"),
            GUEST("Guest"),
            MULTIGUEST("MultiGuest"),
            BATTLE("Battle"),
            FEATURED("Featured")
        }

    }
}
