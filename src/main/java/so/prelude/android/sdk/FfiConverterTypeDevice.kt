/*
 * Serializes a Device snapshot as a flat run of eighteen optional fields, from platform through
 * simulator, with no tag or length for the record itself. allocationSize adds up each field's
 * converter size so the caller can reserve space. write then emits the same fields through the
 * same converters in the same order. A field added, dropped or moved in only one of the two lists
 * makes the reserved size wrong and shifts every later field for the reader.
 */
package so.prelude.android.sdk

import java.nio.ByteBuffer

object FfiConverterTypeDevice : FfiConverterRustBuffer<Device> {
    /**
     * The sum is exact only if each term uses the same converter as its write counterpart.
     * localePreferred uses the optional string-sequence converter and batteryState the optional
     * BatteryState converter, not the plain optional string one.
     */
    override fun allocationSize(value: Device): ULong {
        return (
            FfiConverterOptionalTypePlatform.allocationSize(value.`platform`) +
                FfiConverterOptionalTimestamp.allocationSize(value.`bootTime`) +
                FfiConverterOptionalString.allocationSize(value.`hostname`) +
                FfiConverterOptionalString.allocationSize(value.`kernelVersion`) +
                FfiConverterOptionalString.allocationSize(value.`osBuild`) +
                FfiConverterOptionalString.allocationSize(value.`osRelease`) +
                FfiConverterOptionalString.allocationSize(value.`osType`) +
                FfiConverterOptionalString.allocationSize(value.`systemName`) +
                FfiConverterOptionalString.allocationSize(value.`systemVersion`) +
                FfiConverterOptionalString.allocationSize(value.`vendorId`) +
                FfiConverterOptionalString.allocationSize(value.`name`) +
                FfiConverterOptionalString.allocationSize(value.`localeCurrent`) +
                FfiConverterOptionalSequenceString.allocationSize(value.`localePreferred`) +
                FfiConverterOptionalString.allocationSize(value.`timeZoneCurrent`) +
                FfiConverterOptionalFloat.allocationSize(value.`batteryLevel`) +
                FfiConverterOptionalTypeBatteryState.allocationSize(value.`batteryState`) +
                FfiConverterOptionalString.allocationSize(value.`fontsDigest`) +
                FfiConverterOptionalBoolean.allocationSize(value.`simulator`)
        )
    }

    override fun write(
        value: Device,
        buf: ByteBuffer,
    ) {
        // Fields are written back to back with no separators. A reader can only find bootTime
        // after decoding platform, and so on down to simulator.
        FfiConverterOptionalTypePlatform.write(value.`platform`, buf)
        FfiConverterOptionalTimestamp.write(value.`bootTime`, buf)
        FfiConverterOptionalString.write(value.`hostname`, buf)
        FfiConverterOptionalString.write(value.`kernelVersion`, buf)
        FfiConverterOptionalString.write(value.`osBuild`, buf)
        FfiConverterOptionalString.write(value.`osRelease`, buf)
        FfiConverterOptionalString.write(value.`osType`, buf)
        FfiConverterOptionalString.write(value.`systemName`, buf)
        FfiConverterOptionalString.write(value.`systemVersion`, buf)
        FfiConverterOptionalString.write(value.`vendorId`, buf)
        FfiConverterOptionalString.write(value.`name`, buf)
        FfiConverterOptionalString.write(value.`localeCurrent`, buf)
        FfiConverterOptionalSequenceString.write(value.`localePreferred`, buf)
        FfiConverterOptionalString.write(value.`timeZoneCurrent`, buf)
        FfiConverterOptionalFloat.write(value.`batteryLevel`, buf)
        FfiConverterOptionalTypeBatteryState.write(value.`batteryState`, buf)
        FfiConverterOptionalString.write(value.`fontsDigest`, buf)
        FfiConverterOptionalBoolean.write(value.`simulator`, buf)
    }
}
