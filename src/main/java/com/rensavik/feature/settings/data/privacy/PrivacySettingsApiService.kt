/*
 * Declares the Retrofit endpoints for privacy settings: profile privacy, account visibility,
 * newsletter opt-in and single profile settings. Every method returns retrofit2.Response, so an
 * HTTP error status comes back as a response whose body() is null rather than as a thrown
 * exception.
 */
package com.rensavik.feature.settings.data.privacy

import com.rensavik.commons.net.ApiService
import com.rensavik.feature.settings.data.ProfileSettingWrapper
import com.rensavik.feature.settings.domain.model.privacy.PrivacyNewsletterUpdateWrapper
import com.rensavik.feature.settings.domain.model.privacy.PrivacyPublicAccountUpdateWrapper
import com.rensavik.feature.settings.domain.model.privacy.PrivacySettingsUpdateWrapper
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface PrivacySettingsApiService : ApiService {
    @PUT("account/profile")
    suspend fun updatePrivacySettings(
        @Body privacySettingsUpdate: PrivacySettingsUpdateWrapper
    ): Response<PrivacySettingsUpdateWrapper>

    /**
     * setAccountPublic and enableNewsletter both PUT to the same account path and differ only in
     * the body wrapper they send.
     */
    @PUT("account")
    suspend fun setAccountPublic(
        @Body privacyPublicAccountUpdateWrapper: PrivacyPublicAccountUpdateWrapper
    ): Response<Unit>

    @PUT("account")
    suspend fun enableNewsletter(
        @Body privacyNewsletterUpdate: PrivacyNewsletterUpdateWrapper
    ): Response<Unit>

    @POST("profile_settings")
    suspend fun updateProfileSetting(
        @Body request: ProfileSettingWrapper
    ): Response<ProfileSettingWrapper>
}
