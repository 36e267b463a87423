/*
 * Defines what an edit-profile screen exposes: profile fields as readable and writable text, two
 * visibility flags, and callbacks to close the screen or report username and general errors.
 */
package com.rensavik.android.discover.guys.profile.edit

interface EditProfileView {
    var displayName: String?
    var age: String
    var height: String
    var weight: String
    var ethnicity: String
    var lookingFor: String
    var location: String
    var username: String
    var bio: String?
    var relationship: String
    var role: String
    var kys: String
    var isInvisible: Boolean
    var isShowDistance: Boolean
    var units:String

    fun updateUsernameClaimed()
    fun finish()
    fun showError(error: String?)
    fun showUpdateUsernameError()
    fun showInvalidUsernameError()
    fun showUsernameInUseError()
}
