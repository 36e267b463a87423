/*
 * Closed set of entries for the favorite-gifts list; only Gift and Text carry data, a product or a
 * string resource id, and the rest are singletons.
 */
package sns.live.gifts.favorite

import androidx.annotation.StringRes
import io.wondrous.sns.data.model.VideoGiftProduct

sealed class FavoriteGiftsItem {

    object Placeholder : FavoriteGiftsItem()

    data class Gift(val product: VideoGiftProduct) : FavoriteGiftsItem()

    data class Text(@StringRes val textResId: Int) : FavoriteGiftsItem()

    object Add : FavoriteGiftsItem()

    object AddMinimize : FavoriteGiftsItem()

    object Edit : FavoriteGiftsItem()

    object EditMinimize : FavoriteGiftsItem()
}
