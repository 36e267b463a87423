/*
 * Declares what an age editor's presenter exposes: a mutable, nullable full member profile and a
 * read-only, nullable selective update.
 */
package com.rensavik.android.discover.guys.profile.edit.attributes

import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper
import com.rensavik.android.models.net.response.FullMemberWrapper

interface AgePresenter {
    var profile: FullMemberWrapper.FullMember?
    val profileSelectiveUpdate: ProfileSelectiveUpdateWrapper.ProfileSelectiveUpdate?
}
