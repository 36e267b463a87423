/*
 * Holds an 8-bit integer result and its call status in a JNA struct whose field order fixes the
 * native layout; the by-value subclass passes it by value.
 */
package so.prelude.android.sdk

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI8 (
    @JvmField internal var returnValue: Byte = 0,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        returnValue: Byte = 0,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructI8(returnValue, callStatus), Structure.ByValue

   internal fun uniffiSetValue(other: UniffiForeignFutureStructI8) {
        returnValue = other.returnValue
        // Assigns the same callStatus object rather than copying its fields.
        callStatus = other.callStatus
    }

}
