/*
 * Declares no navigation actions, and the private constructor blocks instantiation.
 */
package com.rensavik.android.features.v8.verification

class VerificationBottomSheetFragmentDirections private constructor() {
    companion object
}
