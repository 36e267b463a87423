package so.prelude.android.sdk

/**
 * Sealed, so a when over Default and Custom is exhaustive without else.
 */
public sealed class Endpoint {

    /**
     * The default Prelude API endpoint.
     */
    public data object Default : Endpoint()

    /**
     * A custom endpoint address.
     */
    public data class Custom(val address: String) : Endpoint()
}
