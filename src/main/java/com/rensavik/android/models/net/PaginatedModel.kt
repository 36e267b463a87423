/*
 * Base for response models that carry a Pagination of previous and next values.
 */
package com.rensavik.android.models.net

abstract class PaginatedModel
{
	abstract val pagination: Pagination
}
