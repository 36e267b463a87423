package so.prelude.android.sdk

import android.content.Context

/**
 * Configuration parameters of the SDK.
 */
public data class Configuration @JvmOverloads constructor(
    /**
     * The Android application context.
     */
    val context: Context,

    /**
     * The encoded SDK key. It is used to authenticate SDK events.
     */
    val sdkKey: String,

    /**
     * The API endpoint to push SDK events to.
     */
    val endpoint: Endpoint = Endpoint.Default,

    /**
     * The endpoint request timeout in milliseconds.
     */
    val requestTimeout: Long = 2_000L,
) {
    /**
     * Default is never cached, so each call goes into the native library again. A Custom address
     * is returned exactly as given, with no check.
     */
    public fun getEndpointAddress(): String {
        // Binding the subject lets the Custom branch read address through a smart cast.
        val addr = when (val endpoint = endpoint) {
            // Resolves the default address through the native library.
            is Endpoint.Default -> FfiConverterString.lift(
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_prelude_fn_func_default_endpoint(status)
                }
            )
            is Endpoint.Custom -> endpoint.address
        }

        return addr
    }

    public companion object
}
