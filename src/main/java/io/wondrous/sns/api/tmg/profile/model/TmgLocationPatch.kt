/*
 * Builds a partial location update: each property is delegated to a JsonPatch field under the same
 * key that TmgLocation serializes.
 */
package io.wondrous.sns.api.tmg.profile.model

import io.wondrous.sns.api.model.JsonPatch

class TmgLocationPatch : JsonPatch() {
    var country: String? by stringField(TmgLocation.COUNTRY)
    var state: String? by stringField(TmgLocation.STATE)
    var city: String? by stringField(TmgLocation.CITY)
    var latitude: Double? by numberField(TmgLocation.LATITUDE)
    var longitude: Double? by numberField(TmgLocation.LONGITUDE)
}
