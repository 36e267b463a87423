/*
 * Base type for shop product errors; it extends Error rather than Exception.
 */
package com.rensavik.android.models.net.product.currency

abstract class HoneyProductError : Error()
