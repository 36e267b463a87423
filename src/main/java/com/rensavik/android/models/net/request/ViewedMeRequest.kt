/*
 * Body holding a list of viewed ids, empty by default.
 */
package com.rensavik.android.models.net.request

import java.util.ArrayList

class ViewedMeRequest(
    val viewed: ArrayList<Long> = ArrayList()
)
