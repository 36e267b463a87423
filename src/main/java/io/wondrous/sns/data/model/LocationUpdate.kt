/*
 * Tracks which location properties a caller has assigned: each setter adds its matching Field to
 * the changedFields collection inherited from Update.
 */
package io.wondrous.sns.data.model

import kotlin.properties.Delegates

class LocationUpdate : Update<LocationUpdate.Field>() {

    enum class Field {
        Country, State, City, Latitude, Longitude
    }

    /**
     * The observer runs on every assignment, so assigning null or an unchanged value still marks
     * the field as changed.
     */
    var country: String? by Delegates.observable(null) { _, _, _ -> changedFields.add(Field.Country) }
    var state: String? by Delegates.observable(null) { _, _, _ -> changedFields.add(Field.State) }
    var city: String? by Delegates.observable(null) { _, _, _ -> changedFields.add(Field.City) }
    var latitude: Double? by Delegates.observable(null) { _, _, _ -> changedFields.add(Field.Latitude) }
    var longitude: Double? by Delegates.observable(null) { _, _, _ -> changedFields.add(Field.Longitude) }
}
