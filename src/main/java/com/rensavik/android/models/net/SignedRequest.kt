/*
 * Base request with n, s and t fields, which sign fills in from a KeyUtil.Special.
 */
package com.rensavik.android.models.net

import com.rensavik.android.utils.KeyUtil

abstract class SignedRequest
{
	@JvmField var n: String? = null
	@JvmField var s: String? = null
	@JvmField var t: Long? = 0L
	
	
	fun sign(special: KeyUtil.Special)
	{
		s = special.s
		n = special.n
		t = special.t
	}
}
