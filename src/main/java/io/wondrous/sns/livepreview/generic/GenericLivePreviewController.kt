package io.wondrous.sns.livepreview.generic

import io.wondrous.sns.livepreview.LivePreviewController

/**
 * The live preview controller of a [GenericLivePreviewFragment]: it gives the page that holds the
 * preview the fragment, to leave its channel when the page pauses or goes away.
 */
class GenericLivePreviewController(val fragment: GenericLivePreviewFragment) : LivePreviewController
