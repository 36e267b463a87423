/*
 * An open, empty Parcelable base whose parcel code comes from the @Parcelize annotation.
 */
package com.rensavik.commons.base

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
open class AutoParcelable : Parcelable
