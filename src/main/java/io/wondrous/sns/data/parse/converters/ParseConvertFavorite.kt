/*
 * Exposes the two follower counts of a Parse favorite record, each read through getSafeInt
 * whenever its getter is called.
 */
package io.wondrous.sns.data.parse.converters

import io.wondrous.sns.api.parse.model.ParseSnsFavorite
import io.wondrous.sns.data.model.SnsFavorite

internal class ParseConvertFavorite(
        private val favorite: ParseSnsFavorite
) : SnsFavorite {

    override fun getLifetimeFollowers(): Int {
        return favorite.getSafeInt("lifetimeFollowers")
    }

    override fun getTotalFollowers(): Int {
        return favorite.getSafeInt("totalFollowers")
    }
}
