/*
 * Empty marker interface; the preference wrapper classes implement it.
 */
package com.rensavik.commons.support

interface ISharedPrefs
