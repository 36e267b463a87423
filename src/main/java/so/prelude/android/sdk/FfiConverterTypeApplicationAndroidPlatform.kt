/*
 * Encodes an application's Android details as an optional package name followed by an optional
 * version code. allocationSize sums the same two converters that write calls, in the same order.
 */
package so.prelude.android.sdk

import java.nio.ByteBuffer

object FfiConverterTypeApplicationAndroidPlatform : FfiConverterRustBuffer<ApplicationAndroidPlatform> {
    override fun allocationSize(value: ApplicationAndroidPlatform): ULong {
        return (
            FfiConverterOptionalString.allocationSize(value.`packageName`) +
                FfiConverterOptionalInt.allocationSize(value.`versionCode`)
        )
    }

    override fun write(
        value: ApplicationAndroidPlatform,
        buf: ByteBuffer,
    ) {
        FfiConverterOptionalString.write(value.`packageName`, buf)
        FfiConverterOptionalInt.write(value.`versionCode`, buf)
    }
}
