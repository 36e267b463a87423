/*
 * Maps the response's "ip_address" key to ip.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

class PublicIp(@SerializedName("ip_address") val ip: String)
