/*
 * Declares an empty marker interface, implemented here by LookupValidator.
 */
package com.rensavik.android.kernels

interface ILookupValidator
