/*
 * Copies the profile of the signed-in session from the shared API client into the members
 * repository, so the cached copy of your own member matches the session.
 */
package com.rensavik.android.discover.guys.commons

import android.content.Context
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.repositories.discover.guys.MembersRepositoryImpl

object CacheHelper {

    fun updateMyCachedProfile(context: Context?) {
        context?.let {
            // If there is no session or no profile this is null, and nothing is stored.
            getFullMember(it)?.apply {
                MembersRepositoryImpl.storeMember(this)
            }
        }
    }

    private fun getFullMember(context: Context): FullMemberWrapper.FullMember? {
        return client(context).sessionKernel.session?.profile
    }

    private fun client(context: Context): HornetApiClientImpl = HornetApiClientImpl.getInstance(context)
}
