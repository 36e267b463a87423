/*
 * Holds a 64-bit integer result and its call status in a JNA struct whose field order fixes the
 * native layout; the by-value subclass lets it be passed by value.
 */
package so.prelude.android.sdk

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructI64 (
    @JvmField internal var returnValue: Long = 0.toLong(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    class UniffiByValue(
        returnValue: Long = 0.toLong(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ): UniffiForeignFutureStructI64(returnValue, callStatus), Structure.ByValue

   internal fun uniffiSetValue(other: UniffiForeignFutureStructI64) {
        returnValue = other.returnValue
        // Assigns the same callStatus object rather than copying its fields.
        callStatus = other.callStatus
    }

}
