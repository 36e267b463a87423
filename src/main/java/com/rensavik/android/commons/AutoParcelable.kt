/*
 * Open, empty Parcelable base whose parcel code the Parcelize annotation generates.
 */
package com.rensavik.android.commons

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
open class AutoParcelable() : Parcelable
