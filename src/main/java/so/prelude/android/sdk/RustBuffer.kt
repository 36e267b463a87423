/*
 * Mirrors a native byte buffer struct through JNA, exposing its contents as a big-endian
 * ByteBuffer and handing it back to the native library to be freed.
 */
package so.prelude.android.sdk

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Field order fixes the memory layout JNA uses, so it must match the native struct.
 */
@Structure.FieldOrder("capacity", "len", "data")
internal open class RustBuffer : Structure() {
    
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null


    class ByValue : RustBuffer(), Structure.ByValue
    class ByReference : RustBuffer(), Structure.ByReference

    fun asByteBuffer(): ByteBuffer? {
        return this.data?.let {
            // Views len bytes, not capacity; a null data pointer yields null.
            val buffer = it.getByteBuffer(0, this.len) ?: return null
            buffer.order(ByteOrder.BIG_ENDIAN)
            buffer
        }
    }

    companion object {
        internal fun free(buf: RustBuffer.ByValue) {
            val status = UniffiRustCallStatus()
            UniffiLib.INSTANCE.ffi_prelude_rustbuffer_free(buf, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }



    internal fun setValue(other: RustBuffer) {
        capacity = other.capacity
        len = other.len
        data = other.data
    }

}
