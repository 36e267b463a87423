package com.rensavik.android.features.guys

import com.rensavik.android.models.net.response.MemberList
import java.util.ArrayList

/**
 * Keeping track of the search results fed into the view pager that is showing guy profiles.
 */
object GuyProfilePagingCache {
    /**
     * Shared mutable state that is null until a result list is stored here.
     */
    @JvmField
    var resultList: ArrayList<MemberList.MemberSearchResult>? = null
}
