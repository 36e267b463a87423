/*
 * Contract the frame activity implements, adding nothing beyond progress-indicator hosting.
 */
package com.rensavik.android.discover.guys.index

import com.rensavik.android.presentation.shared.ProgressIndicatorHostView

interface StandaloneMembersGridFrameView: ProgressIndicatorHostView
