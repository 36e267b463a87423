/*
 * Stores one Serializable under the "data" key of a one-entry Bundle and casts it back on read.
 */
package com.meetme.util.android.os

import android.os.Bundle
import java.io.Serializable

/**
 * The cast is unchecked, so a wrong T fails later.
 */
fun <T : Serializable> getDataArg(bundle: Bundle): T = bundle.getSerializable("data") as T

/** Receiver form of [getDataArg]: `requireArguments().getDataArg<Args>()`. */
@JvmName("getDataArgOf")
fun <T : Serializable> Bundle.getDataArg(): T = getDataArg(this)

fun <T : Serializable> T.toDataArgs(): Bundle =
    Bundle(1).apply {
        putSerializable("data", this@toDataArgs)
    }
