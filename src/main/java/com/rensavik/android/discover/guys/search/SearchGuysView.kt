/*
 * Exposes an optional Intent, which SearchGuysPresenter reads to pick its startup route.
 */
package com.rensavik.android.discover.guys.search

import android.content.Intent

interface SearchGuysView {
    fun getIntent(): Intent?
}
