/*
 * Supplies an OnSubscribe source of Location for Observable.create, holding a context and a
 * readable observable field only it assigns.
 */
package com.rensavik.android.location

import android.content.Context
import android.location.Location
import rx.Observable
import rx.Subscriber

class LocationUpdatesWithFallbackObservable(val context: Context) : Observable.OnSubscribe<Location> {

    var locationObservable: Observable<Location>? = null
        private set

    override fun call(t: Subscriber<in Location>) {

    }

}
