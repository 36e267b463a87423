package com.rensavik.feature.settings.data

import com.rensavik.commons.net.ApiService
import com.rensavik.feature.settings.data.account.AccountSettingsApiService
import com.rensavik.feature.settings.data.privacy.PrivacySettingsApiService
import com.rensavik.feature.settings.data.private_gallery.PrivateGalleryAccessApiService
import com.rensavik.feature.settings.data.video_chat.VideoChatApiService

/**
 * Joins ApiService with the account, privacy, video chat and private gallery access settings
 * services into one interface, so one implementing type must provide all their members.
 */
interface SettingsApiService : ApiService,
	AccountSettingsApiService,
	PrivacySettingsApiService,
	VideoChatApiService,
	PrivateGalleryAccessApiService
