/*
 * An empty contract that the insights activity implements for its presenter.
 */
package com.rensavik.android.profile.insights

interface InsightsView
