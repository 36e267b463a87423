/*
 * Response model holding a nullable, mutable awards total.
 */
package com.rensavik.android.models.net.response

class AwardsInfo(var total : Int?)
