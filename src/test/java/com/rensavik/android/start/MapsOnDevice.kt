package com.rensavik.android.start

import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.dynamic.DeferredLifecycleHelper
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.internal.maps.zzk
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

/**
 * Google Maps, whose renderer comes with Play services (which this machine lacks): a map as the
 * maps SDK keeps it for the app (its camera, its markers), drawn as nothing. The app's own code
 * moves the camera and places the markers; the user's pick is where the camera stands. As on a
 * device, the SDK's factories (camera updates, marker icons) are set up once a map is there.
 */
object Maps {
    /** Every map that the app got, newest last. */
    val maps = mutableListOf<MapState>()

    class MapState {
        var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        val markers = mutableListOf<LatLng>()
    }

    /** A camera update is a change of the camera, as the maps SDK's factory makes it. */
    private fun update(change: (CameraPosition) -> CameraPosition): IObjectWrapper = ObjectWrapper.wrap(change)

    init {
        CameraUpdateFactory.zza(stub(ICameraUpdateFactoryDelegate::class.java) { name, args ->
            when (name) {
                "newLatLng" -> update { CameraPosition(args[0] as LatLng, it.zoom, it.tilt, it.bearing) }
                "newLatLngZoom" -> update { CameraPosition(args[0] as LatLng, args[1] as Float, it.tilt, it.bearing) }
                "newCameraPosition" -> update { args[0] as CameraPosition }
                "zoomTo" -> update { CameraPosition(it.target, args[0] as Float, it.tilt, it.bearing) }
                else -> update { it }
            }
        })
        BitmapDescriptorFactory.zza(stub(zzk::class.java))
    }

    /** A new map, handed to [callback] on the main thread as the SDK does once the map is ready. */
    fun ready(callback: OnMapReadyCallback) {
        val state = MapState().also { maps += it }
        val map = GoogleMap(stub(IGoogleMapDelegate::class.java) { name, args ->
            @Suppress("UNCHECKED_CAST")
            when (name) {
                "moveCamera", "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback" -> {
                    state.camera = (ObjectWrapper.unwrap(args[0] as IObjectWrapper) as (CameraPosition) -> CameraPosition)(state.camera); null
                }
                "getCameraPosition" -> state.camera
                "addMarker" -> { state.markers += (args[0] as MarkerOptions).position; null }
                else -> null
            }
        })
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    /** An implementation of the SDK's interface [type]: [answer] first, else an answer of the return type (an object of an interface type answers the same way). */
    private fun <T> stub(type: Class<T>, answer: (String, Array<Any?>) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            val given = answer(method.name, args ?: emptyArray())
            val kind = method.returnType
            when {
                given != null && kind.isInstance(given) -> given
                given != null && kind.isPrimitive && kind != Void.TYPE -> given
                kind == Void.TYPE -> null
                kind == Boolean::class.javaPrimitiveType -> false
                kind == Int::class.javaPrimitiveType -> 0
                kind == Float::class.javaPrimitiveType -> 0f
                kind == Double::class.javaPrimitiveType -> 0.0
                kind == Long::class.javaPrimitiveType -> 0L
                kind.isInterface && method.name != "asBinder" -> stub(kind)
                else -> null
            }
        })
}

@Implements(SupportMapFragment::class, isInAndroidSdk = false)
class MapFragmentOnDevice {
    @Implementation fun getMapAsync(callback: OnMapReadyCallback) = Maps.ready(callback)
}

@Implements(MapView::class, isInAndroidSdk = false)
class MapViewOnDevice : ShadowViewGroup() {
    @Implementation fun getMapAsync(callback: OnMapReadyCallback) = Maps.ready(callback)
}

/**
 * Where the maps SDK can't load its renderer (Play services' part) it shows "... is having trouble
 * with Google Play services" in the map's place; on a phone the map shows there. Here it stays blank.
 */
@Implements(DeferredLifecycleHelper::class, isInAndroidSdk = false)
class MapDrawnAsNothing {
    companion object {
        @JvmStatic @Implementation fun showGooglePlayUnavailableMessage(frame: FrameLayout) = Unit
    }
}
