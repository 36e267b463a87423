/*
 * Member-less view contract that SelectPhotoActivity implements for SelectPhotoPresenter.
 */
package com.rensavik.android.features.onboarding.photo_select

interface SelectPhotoContracts {
	interface View
}
