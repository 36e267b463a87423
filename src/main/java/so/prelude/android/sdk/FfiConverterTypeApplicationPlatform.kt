/*
 * Encodes the two-case ApplicationPlatform as a 4-byte integer tag followed by the payload of the
 * chosen case. The payload is handed to the Android or Apple converter.
 */
package so.prelude.android.sdk

import java.nio.ByteBuffer

object FfiConverterTypeApplicationPlatform : FfiConverterRustBuffer<ApplicationPlatform> {
    override fun allocationSize(value: ApplicationPlatform): ULong {
        // Each case costs 4 bytes for the tag that write emits with putInt, plus its payload. An
        // Android value costs 4 plus whatever the Android converter reports for v1.
        return when (value) {
            is ApplicationPlatform.Android -> (
                4UL +
                    FfiConverterTypeApplicationAndroidPlatform.allocationSize(value.v1)
            )
            is ApplicationPlatform.Apple -> (
                4UL +
                    FfiConverterTypeApplicationApplePlatform.allocationSize(value.v1)
            )
        }
    }

    override fun write(
        value: ApplicationPlatform,
        buf: ByteBuffer,
    ) {
        when (value) {
            is ApplicationPlatform.Android -> {
                // Tags are 1 for Android and 2 for Apple. Changing either number changes the bytes
                // that any reader of this buffer decodes.
                buf.putInt(1)
                FfiConverterTypeApplicationAndroidPlatform.write(value.v1, buf)
                Unit
            }
            is ApplicationPlatform.Apple -> {
                buf.putInt(2)
                FfiConverterTypeApplicationApplePlatform.write(value.v1, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
