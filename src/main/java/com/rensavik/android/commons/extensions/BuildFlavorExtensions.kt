package com.rensavik.android.commons.extensions

import com.rensavik.android.commons.constant.Constants

/** The production build (the flavour this app is built as). */
fun isBuildProd(): Boolean = Constants.PRODUCTION_FLAVOUR

/** An alpha (internal test) build. */
val isBuildAlpha: Boolean
    get() = Constants.ALPHA_FLAVOUR

/** A staging build, which talks to the development servers. */
fun isStaging(): Boolean = Constants.DEV_FLAVOUR
