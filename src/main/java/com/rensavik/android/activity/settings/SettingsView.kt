/*
 * Declares an interface with no members, usable only as a type.
 */
package com.rensavik.android.activity.settings

interface SettingsView {
}
