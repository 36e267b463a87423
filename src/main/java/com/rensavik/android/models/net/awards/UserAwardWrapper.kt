/*
 * Wraps one UserAward in a mutable award property.
 */
package com.rensavik.android.models.net.awards

class UserAwardWrapper(var award: UserAward)
{
}
