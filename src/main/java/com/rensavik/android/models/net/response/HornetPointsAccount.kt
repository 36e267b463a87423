/*
 * Points account with profile id and balance, both nullable with defaults.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

class HornetPointsAccount (

	   @SerializedName("profile_id") @JvmField var profieId: Long ? =0,
	   @SerializedName("balance")   @JvmField var balance:Double ?=0.0


)
