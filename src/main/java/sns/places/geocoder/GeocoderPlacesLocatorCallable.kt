/*
 * Turns the device's last known location into a place. The coordinates are reverse-geocoded on the
 * io scheduler to at most one Address, converted with toSnsLocation and delivered on the main
 * thread.
 */
package sns.places.geocoder

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.meetme.utils.rxjava.toObservable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.model.SnsLocation

fun GeocoderPlacesLocator.getCurrentPlaces(context: Context): Observable<SnsLocation> {
    val geocoder = Geocoder(context)
    // An empty geocoder result becomes null and then SnsLocation.NONE, and any error also ends the
    // stream with NONE.
    return toObservable(locationManager.getLastKnownLocation())
            .observeOn(Schedulers.io())
            .switchMap { location ->
                Observable.fromCallable<List<Address>> {
                    geocoder.getFromLocation(
                            location.latitude,
                            location.longitude,
                            1
                    ) ?: emptyList()
                }
            }
            .map { it.firstOrNull().toSnsLocation() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .onErrorReturnItem(SnsLocation.NONE)
}
