/*
 * Fixes the connected API to LocationServices.API for the location-based observables.
 */
package com.rensavik.android.location

import android.content.Context
import com.google.android.gms.location.LocationServices

abstract class GoogleApisLocationObservable<T> protected constructor(context: Context) : BaseGoogleApisObservable<T>(context, LocationServices.API)
