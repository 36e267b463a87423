/*
 * Holds one Award; with no @SerializedName, Gson would match its field name.
 */
package com.rensavik.android.features.awards.get_awards

class AwardWrapper(
    var award: Award
) {
}
