/*
 * Wraps a single UserAward as the element type of UserAwardsList.awards.
 */
package com.rensavik.android.features.awards.get_awards

class UserAwardWrapper(var award: UserAward)
