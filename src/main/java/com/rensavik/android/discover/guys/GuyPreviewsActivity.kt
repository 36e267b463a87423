/*
 * Declares an empty class with no supertype, members or behaviour.
 */
package com.rensavik.android.discover.guys

class GuyPreviewsActivity
