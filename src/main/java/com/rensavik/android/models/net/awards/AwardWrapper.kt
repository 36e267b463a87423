/*
 * Wraps one Award; the award property has no SerializedName annotation.
 */
package com.rensavik.android.models.net.awards

class AwardWrapper
{
	constructor(award: Award)
	{
		this.award = award
	}
	
	var award: Award
}
