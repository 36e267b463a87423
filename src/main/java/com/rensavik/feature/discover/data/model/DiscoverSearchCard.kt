/*
 * Models a discover card as a sealed type whose JSON "type" field picks the subclass: "hero" maps
 * to Hero and "members" maps to Members, through the polymorphic adapter in the companion. Each
 * subclass unwraps nested JSON objects into flatter properties.
 */
package com.rensavik.feature.discover.data.model

import androidx.annotation.Keep
import com.rensavik.commons.net.models.BasicDisplayMember
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

@Keep
sealed class DiscoverSearchCard(
    open val title: String?,
    open val action: String?
) {
    /**
     * When the JSON has no image key, image falls back to photo.url.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Hero(
        @Json(name = "photo")
        val imageWrapper: ImageWrapper,
        val image: String = imageWrapper.url,
        override val title: String?,
        override val action: String?
    ) : DiscoverSearchCard(title, action) {
        class ImageWrapper(
            @Json(name = "url")
            val url: String
        )
    }

    @JsonClass(generateAdapter = true)
    @Keep
    data class Members(
        @Json(name = "members")
        val memberWrappers: List<BasicDisplayMember.Wrapper>,
        override val title: String?,
        override val action: String?
    ) : DiscoverSearchCard(title, action) {
        /**
         * Built once at construction by unwrapping each wrapper's member, keeping the list order.
         */
        val members: List<BasicDisplayMember> = memberWrappers.map { it.member }
    }

    companion object {
        /**
         * Any type label other than hero or members fails to decode, because no fallback adapter
         * is set.
         */
        val adapter: PolymorphicJsonAdapterFactory<DiscoverSearchCard> =
            PolymorphicJsonAdapterFactory.of(
                DiscoverSearchCard::class.java,
                "type"
            )
                .withSubtype(Hero::class.java, "hero")
                .withSubtype(Members::class.java, "members")
    }
}
