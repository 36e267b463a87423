/*
 * A marker interface that declares no members, so implementers take on no obligations.
 */
package com.rensavik.commons.base

interface ApplicationProperties
