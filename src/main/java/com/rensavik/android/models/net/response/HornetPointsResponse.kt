/*
 * Wraps the points account object read from hornet_points_account.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

class HornetPointsResponse (

	   @SerializedName("hornet_points_account") @JvmField var hornetPointsAccount: HornetPointsAccount?

)
