/*
 * Base class with overridable, initially null n, t and s fields, mirroring
 * RequestSigning.Signature.
 */
package com.rensavik.commons.net.signing

abstract class Signable {
    open var n: String? = null

    open var t: Long? = null

    open var s: String? = null
}
