/*
 * Declares an interface with no members, implemented by the VLSCurrentUser class.
 */
package com.rensavik.android.features.vls.profile

interface IVLSCurrentUser
