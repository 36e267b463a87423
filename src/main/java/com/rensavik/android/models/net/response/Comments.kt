/*
 * Holds a comment total, which is zero when constructed without arguments.
 */
package com.rensavik.android.models.net.response

class Comments(val total: Int = 0)
