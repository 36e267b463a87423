/*
 * Process-wide mutable state: a selected lookup index and a change flag.
 */
package com.rensavik.android.discover.guys.profile.edit.attributes

object EditGenderHelper {
    var selectedLookup = 0
    var madeChange = false
}
