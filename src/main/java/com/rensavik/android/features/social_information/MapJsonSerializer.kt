/*
 * Declares a class with no members and only a private constructor.
 */
package com.rensavik.android.features.social_information

class MapJsonSerializer private constructor()
