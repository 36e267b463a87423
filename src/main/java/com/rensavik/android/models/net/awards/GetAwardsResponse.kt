/*
 * Response holding a nullable mutable list of AwardWrapper entries, set by the constructor.
 */
package com.rensavik.android.models.net.awards

class GetAwardsResponse
{
	constructor(awardList: MutableList<AwardWrapper>?)
	{
		awards = awardList
	}

	var awards: MutableList<AwardWrapper>? = null
}
