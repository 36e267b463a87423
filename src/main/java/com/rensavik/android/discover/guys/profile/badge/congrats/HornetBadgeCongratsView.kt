/*
 * Marker interface for the congrats screen's view; it declares no methods.
 */
package com.rensavik.android.discover.guys.profile.badge.congrats

public interface HornetBadgeCongratsView {
}
