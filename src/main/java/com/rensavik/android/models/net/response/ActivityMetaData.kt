/*
 * Response metadata for an activity screen: optional carousel cards, a function name, an index,
 * paging params and a flag for the VLS home. Cards are unwrapped from their carousel_card
 * envelopes on request, and each card's style string is matched to an enum with a fallback.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

class ActivityMetaData(@SerializedName("carousel_cards") val carouselWrapperList: List<CarouselCardWrapper>?, val function: String,
                       @SerializedName("show_vls_home") private val showVlsHome: Boolean?, @SerializedName("index") val index:Int,
                       val params: Params) {
    class Params(val pageSize: Int, val score: String)
    class CarouselCardWrapper(
            @SerializedName("carousel_card") val carouselCard: CarouselCard)

    class CarouselCard(
            @SerializedName("card_style") val cardStyleString: String,
            @SerializedName("image") val imageData: ImageData,
            @SerializedName("header") val header: String,
            @SerializedName("body") val body: String,
            @SerializedName("cta") val cta: Cta) {

        var activity: Activities.Activity? = null

        /**
         * Computed on each read by comparing against each value, so an unlisted string such as
         * "banner" yields UNKNOWN instead of failing.
         */
        val cardStyle: CardStyle
            get() = CardStyle.values().find { it.value == cardStyleString } ?: CardStyle.UNKNOWN

        enum class CardStyle(val value: String) {
            FULL_IMAGE("full_image"),
            MEDIUM_WITH_CTA("medium_with_cta"),
            MEDIUM_WITHOUT_CTA("medium_without_cta"),
            SMALL_WITH_CTA("small_with_cta"),
            UNKNOWN ("unknown")
        }

        data class ImageData(
                val url: String)

        data class Cta (
                val text: String,
                val action: String)
    }

    /**
     * An absent show_vls_home counts as showing.
     */
    val isVlsHomeShowing: Boolean get() = showVlsHome ?: true
    /**
     * Returns null, not an empty list, when carousel_cards is absent.
     */
    fun getCarouselCards () = carouselWrapperList?.map { it.carouselCard }

}
