/*
 * Marker interface with no members; it adds no behaviour.
 */
package com.rensavik.android.commons.di

interface ISimpleDi
