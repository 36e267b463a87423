/*
 * Passes one Parcelable under the "data_parcelable" key, either in a one-entry Bundle or as an
 * Intent extra, and casts it back on read.
 */
package com.meetme.util.android.os

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

fun <T : Parcelable> getParcelableDataExtra(bundle: Bundle): T = bundle.getParcelable("data_parcelable") as T

/** Receiver form of [getParcelableDataExtra]: `requireArguments().getParcelableDataExtra<Args>()`. */
@JvmName("getParcelableDataExtraOf")
fun <T : Parcelable> Bundle.getParcelableDataExtra(): T = getParcelableDataExtra(this)

/**
 * Returns the same Intent, so calls can chain.
 */
fun Intent.putParcelableDataExtra(extra: Parcelable): Intent = putExtra("data_parcelable", extra)

fun <T : Parcelable> T.toParcelableDataArgs(): Bundle =
    Bundle(1).apply {
        putParcelable("data_parcelable", this@toParcelableDataArgs)
    }
