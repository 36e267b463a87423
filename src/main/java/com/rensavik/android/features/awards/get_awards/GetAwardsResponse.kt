/*
 * Holds the award wrappers from an awards response; the list may be null.
 */
package com.rensavik.android.features.awards.get_awards

class GetAwardsResponse(
        var awards:MutableList<AwardWrapper>?
)
