/*
 * Encodes a DisplayResolution as width then height, both written through the plain Int converter,
 * so neither can be absent.
 */
package so.prelude.android.sdk

import java.nio.ByteBuffer

object FfiConverterTypeDisplayResolution : FfiConverterRustBuffer<DisplayResolution> {
    override fun allocationSize(value: DisplayResolution): ULong {
        return (
            FfiConverterInt.allocationSize(value.`width`) +
                FfiConverterInt.allocationSize(value.`height`)
        )
    }

    override fun write(
        value: DisplayResolution,
        buf: ByteBuffer,
    ) {
        // Width goes first, and swapping these two lines swaps the dimensions a reader sees.
        FfiConverterInt.write(value.`width`, buf)
        FfiConverterInt.write(value.`height`, buf)
    }
}
