/*
 * A coordinator constructed from the application, with no declared members.
 */
package io.wondrous.sns.overlays

import android.app.Application

class OverlayServiceCoordinator(application: Application)
