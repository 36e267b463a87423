/*
 * Implements the empty ILookupValidator interface with no added behavior.
 */
package com.rensavik.android.kernels

class LookupValidator : ILookupValidator
