package so.prelude.android.sdk

import com.sun.jna.ptr.ByReference

/**
 * The equivalent of the `*mut RustBuffer` type.
 */
internal class RustBufferByReference : ByReference(16)
