/*
 * Encodes an application's Apple details as an optional build version followed by an optional
 * bundle id. Both fields are sized and written through the optional string converter in one fixed
 * order.
 */
package so.prelude.android.sdk

import java.nio.ByteBuffer

object FfiConverterTypeApplicationApplePlatform : FfiConverterRustBuffer<ApplicationApplePlatform> {
    override fun allocationSize(value: ApplicationApplePlatform): ULong {
        return (
            FfiConverterOptionalString.allocationSize(value.`buildVersion`) +
                FfiConverterOptionalString.allocationSize(value.`bundleId`)
        )
    }

    override fun write(
        value: ApplicationApplePlatform,
        buf: ByteBuffer,
    ) {
        FfiConverterOptionalString.write(value.`buildVersion`, buf)
        FfiConverterOptionalString.write(value.`bundleId`, buf)
    }
}
