/*
 * Minimal SnsAppUser: the profile goes unused and interest icons are always a new empty list.
 */
package com.rensavik.android.features.vls.utils

import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.objects.SnsAppUser

class VLSSnsAppUser(profile: Profile) : SnsAppUser {
    override fun getInterestIconPaths(): ArrayList<String> = arrayListOf()
}
