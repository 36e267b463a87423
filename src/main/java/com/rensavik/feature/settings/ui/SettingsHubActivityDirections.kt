/*
 * Declares a class that cannot be instantiated, with an empty companion object.
 */
package com.rensavik.feature.settings.ui

class SettingsHubActivityDirections private constructor() {
    companion object
}
