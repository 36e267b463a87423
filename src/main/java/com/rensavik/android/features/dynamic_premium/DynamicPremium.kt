/*
 * Declares an empty class that has only a bare companion object.
 */
package com.rensavik.android.features.dynamic_premium

class DynamicPremium {
    companion object
}
