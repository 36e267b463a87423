/*
 * Serializes an Application as three optional fields, name, version and platform. allocationSize
 * predicts the byte count that write then fills, field by field.
 */
package so.prelude.android.sdk

import java.nio.ByteBuffer

object FfiConverterTypeApplication : FfiConverterRustBuffer<Application> {
    override fun allocationSize(value: Application): ULong {
        return (
            FfiConverterOptionalString.allocationSize(value.`name`) +
                FfiConverterOptionalString.allocationSize(value.`version`) +
                FfiConverterOptionalTypeApplicationPlatform.allocationSize(value.`platform`)
        )
    }

    override fun write(
        value: Application,
        buf: ByteBuffer,
    ) {
        // The write order fixes the byte layout. It must match the term order in allocationSize
        // and the order the reader expects.
        FfiConverterOptionalString.write(value.`name`, buf)
        FfiConverterOptionalString.write(value.`version`, buf)
        FfiConverterOptionalTypeApplicationPlatform.write(value.`platform`, buf)
    }
}
