/*
 * Declares an empty interface; implementing it adds no members or behavior.
 */
package com.rensavik.android.services

interface IUriRouterService
