/*
 * Marker interface for the badge info screen; it declares no methods.
 */
package com.rensavik.android.discover.guys.profile.badge.info

interface HornetBadgeInfoView {

}
