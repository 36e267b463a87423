/*
 * Declares an empty class with no fields or methods.
 */
package com.rensavik.android.features.mintegral

class MintegralBannerTester {

}
