/*
 * Marker interface with no members, implemented by notification types such as PremiumNotification.
 */
package com.rensavik.android.models.net.response

interface PubNubNotification
