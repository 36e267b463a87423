/*
 * Encodes a BatteryState as a single 4-byte integer.
 */
package so.prelude.android.sdk

import java.nio.ByteBuffer

object FfiConverterTypeBatteryState : FfiConverterRustBuffer<BatteryState> {
    override fun allocationSize(value: BatteryState): ULong = 4UL

    override fun write(
        value: BatteryState,
        buf: ByteBuffer,
    ) {
        // Values are 1-based, so the first declared constant writes 1 and reordering the enum
        // changes the encoding.
        buf.putInt(value.ordinal + 1)
    }
}
