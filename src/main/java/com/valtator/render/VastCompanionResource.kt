/*
 * A companion resource takes one of three forms: a static URL with an optional type, inline HTML,
 * or an iframe URL.
 */
package com.valtator.render

public sealed class VastCompanionResource {
    public class Static(public val url: String, public val creativeType: String?) : VastCompanionResource()
    public class HTML(public val value: String) : VastCompanionResource()
    public class IFrame(public val url: String) : VastCompanionResource()
}
