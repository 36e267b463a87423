package com.rensavik.android.activity

import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.app
import com.rensavik.android.start.DeviceLocation
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.start.OtherMember
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Right after signing in, the app takes the device's last known location (Robolectric's
 * location manager is the device) and sends it with its requests; the server then knows how far
 * the member is from another member.
 */
@RunWith(RobolectricTestRunner::class)
class LocationUpdateTest {

    @Test
    fun theDevicesLocationReachesTheServer() {
        DeviceLocation.at(52.5200, 13.4050) // Berlin
        val potsdam = OtherMember("Pit", location = "52.3906, 13.0645")

        SignInSteps.signInWithGoogle(SignInSteps.launch().get(), SignInSteps.newGoogleAccount())
        val client = HornetApiClientImpl.getInstance(app)
        SignInSteps.idleUntil("the device's location") { client.latlng != null }
        val distance = client.service.getFullMember(potsdam.id.toString()).blockingGet().member.distance!!
        assertEquals(26.7, distance.toDouble(), 1.0)
    }
}
