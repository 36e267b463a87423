/*
 * Serializes a Hardware description as ten optional fields written back to back: three strings,
 * two ints, a long and two resolution/scale pairs. allocationSize totals the size each field's
 * converter reports, and write emits the same fields in the same order. The two lists must change
 * together, or the reserved size and the reader's field positions drift apart.
 */
package so.prelude.android.sdk

import java.nio.ByteBuffer

object FfiConverterTypeHardware : FfiConverterRustBuffer<Hardware> {
    override fun allocationSize(value: Hardware): ULong {
        return (
            FfiConverterOptionalString.allocationSize(value.`manufacturer`) +
                FfiConverterOptionalString.allocationSize(value.`model`) +
                FfiConverterOptionalString.allocationSize(value.`architecture`) +
                FfiConverterOptionalInt.allocationSize(value.`cpuCount`) +
                FfiConverterOptionalInt.allocationSize(value.`cpuFrequency`) +
                FfiConverterOptionalLong.allocationSize(value.`memorySize`) +
                FfiConverterOptionalTypeDisplayResolution.allocationSize(value.`displayResolution`) +
                FfiConverterOptionalFloat.allocationSize(value.`displayScale`) +
                FfiConverterOptionalTypeDisplayResolution.allocationSize(value.`displayPhysicalResolution`) +
                FfiConverterOptionalFloat.allocationSize(value.`displayPhysicalScale`)
        )
    }

    override fun write(
        value: Hardware,
        buf: ByteBuffer,
    ) {
        FfiConverterOptionalString.write(value.`manufacturer`, buf)
        FfiConverterOptionalString.write(value.`model`, buf)
        FfiConverterOptionalString.write(value.`architecture`, buf)
        // cpuCount and cpuFrequency share the optional Int converter, so only their order tells
        // them apart.
        FfiConverterOptionalInt.write(value.`cpuCount`, buf)
        FfiConverterOptionalInt.write(value.`cpuFrequency`, buf)
        FfiConverterOptionalLong.write(value.`memorySize`, buf)
        // displayResolution and displayPhysicalResolution share one converter, and each is
        // followed by its own float scale. Only position distinguishes the logical pair from the
        // physical pair.
        FfiConverterOptionalTypeDisplayResolution.write(value.`displayResolution`, buf)
        FfiConverterOptionalFloat.write(value.`displayScale`, buf)
        FfiConverterOptionalTypeDisplayResolution.write(value.`displayPhysicalResolution`, buf)
        FfiConverterOptionalFloat.write(value.`displayPhysicalScale`, buf)
    }
}
