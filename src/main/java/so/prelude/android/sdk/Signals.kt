/*
 * Immutable snapshot of collected signals: an id, a timestamp, and application, device, hardware
 * and network details.
 */
package so.prelude.android.sdk

data class Signals (
    val id: kotlin.String, 
    val timestamp: java.time.Instant, 
    val application: so.prelude.android.sdk.Application, 
    val device: so.prelude.android.sdk.Device, 
    val hardware: so.prelude.android.sdk.Hardware, 
    val network: so.prelude.android.sdk.Network) {
    companion object
}
