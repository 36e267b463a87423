/*
 * Models the session payload that Gson fills from JSON, with @SerializedName mapping snake_case
 * keys onto fields. SessionData wraps one Session, which groups the member's profile, Account,
 * Totals, tokens, wallet and currency data, entitlements, video audience options, live-video
 * settings and a Settings block of config versions and feature flags. Getters mostly hand back the
 * stored objects as they are, so callers must handle null for any key the server omits. A few
 * setters and update methods change the parsed session in place afterwards.
 */
package com.rensavik.android.models.net.response;

import com.google.gson.annotations.SerializedName;
import com.rensavik.android.models.net.product.currency.CurrencyAccount;
import com.rensavik.android.models.net.product.currency.EntitlementWrapper;
import com.rensavik.android.models.net.response.session_models.AmbassadorShareMomentToggle;
import com.rensavik.android.models.net.video.UserVideoPrivacy;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.threeten.bp.ZonedDateTime;

public class SessionData {

    Session session;

    public Session getSession() {
        return session;
    }

    /**
     * True only when the session, its account and the new_user flag are all present and set; a
     * missing session or account gives false instead of throwing.
     */
    public boolean isNewUser() {
        return (this.session != null && this.session.account != null && this.session.account.isNewUser);
    }

    /**
     * Any field whose key is missing from the JSON stays at its Java default, so objects and lists
     * read as null and primitives as 0 or false.
     */
    public static class Session {
        FullMemberWrapper.FullMember profile;
        Account account;
        Totals totals;
        @SerializedName("access_token")
        String accessToken;
        /**
         * Token the live-video SDK exchanges for its own session (OAuth exchange); null when the
         * server does not send one.
         */
        @SerializedName("external_access_token")
        String externalAccessToken;
        @SerializedName("honey_account")
        CurrencyAccount honeyAccount;
        /**
         * Stored as parsed; getWalletSessionValues decides whether callers see it.
         */
        @SerializedName("lgbt_token_wallet")
        WalletSessionValues walletSessionValues;
        @SerializedName("onboarding_objective_set")
        OnboardingObjectives onboardingObjectives;
        @SerializedName("public_share_moment_toggle")
        AmbassadorShareMomentToggle ambassadorShareMomentToggle;
        @SerializedName("entitlements")
        List<EntitlementWrapper> entitlements;
        @SerializedName("user_video_audience_options")
        List<UserVideoPrivacy> userVideoAudienceOptions;
        /** The live-video service's settings for this session (e.g. "host", its gateway host). */
        @SerializedName("vls")
        Map<String, Object> vls;

        /**
         * Returns the raw map, so values keep the types Gson picks for Object targets: numbers
         * arrive as Double and nested objects as maps, and callers must cast accordingly.
         */
        public Map<String, Object> getVls() {
            return vls;
        }

        public FullMemberWrapper.FullMember getProfile() {
            return profile;
        }

        /**
         * Replaces the profile reference, so later getProfile calls return the new object rather
         * than the parsed one.
         */
        public void updateProfile(FullMemberWrapper.FullMember profile) {
            this.profile = profile;
        }

        public Account getAccount() {
            return account;
        }

        public AmbassadorShareMomentToggle getAmbassadorShareMomentToggle() {
            return ambassadorShareMomentToggle;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getExternalAccessToken() {
            return externalAccessToken;
        }

        public Totals getTotals() {
            return totals;
        }

        public OnboardingObjectives getOnboardingObjectives() {
            return onboardingObjectives;
        }

        /**
         * Returns the wallet only when both its id and token are present; a wallet parsed with
         * either one missing is reported as null, so callers never receive a half-filled wallet.
         */
        public WalletSessionValues getWalletSessionValues() {
            if (walletSessionValues != null && walletSessionValues.getId() != null && walletSessionValues.getToken() != null) {
                return walletSessionValues;
            }
            return null;
        }

        public CurrencyAccount getHoneyAccount() {
            return honeyAccount;
        }

        public List<EntitlementWrapper> getEntitlements() {
            return entitlements;
        }

        public List<UserVideoPrivacy> getUserVideoAudienceOptions() {
            return userVideoAudienceOptions;
        }

        public void setOnboardingObjectives(OnboardingObjectives onboardingObjectives) {
            this.onboardingObjectives = onboardingObjectives;
        }

        /**
         * Merges the given totals into the existing Totals through its update method instead of
         * replacing the reference, so this session must already hold non-null totals.
         */
        public void updateTotals(Totals totals) {
            this.totals.update(totals);
        }

        /**
         * Besides the parsed values, the setters let the client change username, email, phone,
         * opt-out and visibility on this cached copy in place.
         */
        public static class Account {

            /**
             * Primitive, so an id absent from the JSON reads as 0.
             */
            long id;
            String username;
            String email;
            @SerializedName("phone_number")
            String phoneNumber;
            Premium premium;
            @SerializedName("email_opt_out")
            boolean isEmailOptedOut;
            @SerializedName("public")
            boolean isPublic;
            @SerializedName("new_user")
            boolean isNewUser;
            /**
             * Public and written without a setter; like the other primitive flags it is false when
             * the key is absent.
             */
            @SerializedName("delete_cancelled")
            public boolean isDeleteCancelled;
            /** The leveled premium plan, null when the member has none. */
            @SerializedName("premium_plan")
            PremiumPlan premiumPlan;


            public String getPhoneNumber() {
                return phoneNumber;
            }

            public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }

            /**
             * Boxes the primitive id, so the result is never null.
             */
            public Long getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public Premium getPremium() {
                return premium;
            }

            public PremiumPlan getPremiumPlan() {
                return premiumPlan;
            }

            public boolean isEmailOptedOut() {
                return isEmailOptedOut;
            }

            public void setEmailOptedOut(boolean emailOptedOut) {
                isEmailOptedOut = emailOptedOut;
            }

            public boolean isPublic() {
                return isPublic;
            }

            public void setPublic(boolean aPublic) {
                isPublic = aPublic;
            }

            public boolean isNewUser() {
                return isNewUser;
            }

            public static class Premium {
                boolean active;
                boolean subscription;
                @SerializedName("valid_until")
                ZonedDateTime validUntil = ZonedDateTime.now();
                /**
                 * Boxed Boolean, so unlike the primitive flags it stays null when the key is
                 * absent and callers must check before unboxing.
                 */
                @SerializedName("cancelled")

                public Boolean isCancelled;

                @SerializedName("app_store_identifier")
                public String appStoreIdentifier = "";

                public boolean isActive() {
                    return active;
                }

                /**
                 * Changes only the local active flag; subscription and validUntil keep their
                 * parsed values.
                 */
                public void activatePremium() {
                    this.active = true;
                }

                public boolean isSubscription() {
                    return subscription;
                }

                public ZonedDateTime getValidUntil() {
                    // Replaces a null validUntil with the current time and stores it, so the first
                    // call fixes the instant and later calls return that same value.
                    if (validUntil == null) validUntil = ZonedDateTime.now();
                    return validUntil;
                }
            }
        }

        /**
         * Config part of the session: data version strings, a notifications channel, analytics
         * properties and the set of enabled feature keys.
         */
        public static class Settings {
            @SerializedName("delayed_delete_hours")
            public int delayedDeleteHours = -1;
            @SerializedName("lookup_data_version")
            String lookupDataVersion;
            @SerializedName("award_types_version")
            String awardTypesVersion;
            @SerializedName("honey_shop_products_version")
            String honeyShopProductsVersion;
            @SerializedName("notifications_channel")
            String notificationsChannel;
            Map<String, String> analytics;
            Set<String> features;

            /**
             * Returns the analytics map as parsed, possibly null; unlike getFeatures it has no
             * empty fallback.
             */
            public Map<String, String> getAnalyticsProperties() {
                return analytics;
            }

            public String getLookupDataVersion() {
                return lookupDataVersion;
            }

            public String getAwardTypesVersion() {
                return awardTypesVersion;
            }

            public String getHoneyShopProductsVersion() {
                return honeyShopProductsVersion;
            }

            public String getNotificationsChannel() {
                return notificationsChannel;
            }

            /**
             * Falls back to an immutable empty set when no features were sent, so
             * hasFeatureEnabled never meets null; callers must not add to the returned set.
             */
            public Set<String> getFeatures() {
                return features == null ? Collections.emptySet() : features;
            }

            /**
             * Matches by the constant's serialized key, not its name: DELETE_MESSAGE counts as
             * enabled only when the features set contains "message_delete".
             */
            public boolean hasFeatureEnabled(Feature feature) {
                return getFeatures().contains(feature.serializedName);
            }

            /** Older name for some {@link Feature} constants, kept for callers that use it. */
            public static final class FeatureFlag {
                public static final Feature HONEY = Feature.HONEY;
                public static final Feature VLS_LIVE_TAB = Feature.VLS_LIVE_TAB;

                /**
                 * Private constructor: the holder only carries constants and is never
                 * instantiated.
                 */
                private FeatureFlag() {
                }
            }

            /**
             * Each constant carries the key the server lists in the features set; name and key can
             * differ, as LOCATION_CHECK maps to "ad_stack_location_checks".
             */
            public enum Feature {

                FEED_PHOTOS("feed_photos"),
                FEED_FIRST("feed_first"),
                RECOMMENDATIONS("recommendations"),
                READ_RECEIPTS("read_receipts"),
                DELETE_MESSAGE("message_delete"),
                LOCATION_CHECK("ad_stack_location_checks"),
                LGBT_WALLET("lgbt_token_wallet"),
                HONEY("honey"),
                USER_VIDEO_CREATION("user_video_creation"),
                USER_VIDEO_VIEWING("user_video_viewing"),
                /** The live (VLS) tab in the bottom navigation. */
                VLS_LIVE_TAB("vls_live_tab"),
                ;

                public final String serializedName;

                Feature(String key) {
                    this.serializedName = key;
                }
            }
        }

        public Settings getSettings() {
            return settings;
        }

        Settings settings;
    }



}
