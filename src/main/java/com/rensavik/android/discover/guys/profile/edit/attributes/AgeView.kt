/*
 * Declares a view that holds the displayed age as a nullable, mutable string.
 */
package com.rensavik.android.discover.guys.profile.edit.attributes

interface AgeView {
    var age: String?
}
