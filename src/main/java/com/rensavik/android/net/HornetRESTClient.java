/*
 * Wraps the app's REST API in one app-wide bean. It builds an OkHttp client with a disk cache,
 * header and logging interceptors, then creates the Retrofit service that every wrapper method
 * forwards to, with ids converted to text along the way. State is shared through preferences and
 * one field: login stores the access token that APIHeaderInterceptor attaches to later requests,
 * and updateLocation sets the volatile latlng that the same interceptor reads. initRestAdapter
 * must run, through the after-inject hook, before any wrapper is used, because each wrapper
 * dereferences the static service. The class also starts the four kernels together with the remote
 * config result, and forwards lifecycle calls to them.
 */
package com.rensavik.android.net;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.RectF;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityManagerCompat;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.rensavik.android.activity.settings.ProfileWalkthroughActivity;
import com.rensavik.android.bus.BusProvider;
import com.rensavik.android.kernels.ChatKernel;
import com.rensavik.android.kernels.FilterKernel;
import com.rensavik.android.kernels.LookupKernel;
import com.rensavik.android.kernels.SessionKernel;
import com.rensavik.android.models.net.AccountWrapper;
import com.rensavik.android.models.net.Activities;
import com.rensavik.android.models.net.ActivityReaction;
import com.rensavik.android.models.net.BlockList;
import com.rensavik.android.models.net.Channel;
import com.rensavik.android.models.net.DeviceToken;
import com.rensavik.android.models.net.FilterList;
import com.rensavik.android.models.net.HashtagsListWrapper;
import com.rensavik.android.models.net.PhotoPermissionList;
import com.rensavik.android.models.net.PhotoWrapper;
import com.rensavik.android.models.net.PremiumMembership;
import com.rensavik.android.models.net.Sticker;
import com.rensavik.android.models.net.conversation.ConversationList;
import com.rensavik.android.models.net.conversation.ConversationMessages;
import com.rensavik.android.models.net.conversation.Message;
import com.rensavik.android.models.net.conversation.MessageResponse;
import com.rensavik.android.models.net.lookup.LookupList;
import com.rensavik.android.models.net.photo.ProfilePhotoResponseWrapper;
import com.rensavik.android.models.net.photo.TempPhotoWrapper;
import com.rensavik.android.models.net.request.AddFavouriteRequest;
import com.rensavik.android.models.net.request.BlockRequest;
import com.rensavik.android.models.net.request.BranchTransactionRequest;
import com.rensavik.android.models.net.request.FeedbackRequest;
import com.rensavik.android.models.net.request.ReportRequest;
import com.rensavik.android.models.net.request.SessionRequest;
import com.rensavik.android.models.net.request.TransactionWrapper;
import com.rensavik.android.models.net.request.UpdatePhotoIndexRequest;
import com.rensavik.android.models.net.request.UpdatePhotoModeRequest;
import com.rensavik.android.models.net.request.ViewedMeRequest;
import com.rensavik.android.models.net.request.profile.AccountSetEmailWrapper;
import com.rensavik.android.models.net.request.profile.AccountSetPasswordWrapper;
import com.rensavik.android.models.net.request.profile.AccountSetPublicWrapper;
import com.rensavik.android.models.net.request.profile.AccountSetUsernameWrapper;
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper;
import com.rensavik.android.models.net.response.DiscoverResponse;
import com.rensavik.android.models.net.response.Events;
import com.rensavik.android.models.net.response.FavouriteResponse;
import com.rensavik.android.models.net.response.FullMemberWrapper;
import com.rensavik.android.models.net.response.MemberList;
import com.rensavik.android.models.net.response.PhotosList;
import com.rensavik.android.models.net.response.Places;
import com.rensavik.android.models.net.response.SessionData;
import com.rensavik.android.models.net.response.Stories;
import com.rensavik.android.models.net.response.Totals;
import com.rensavik.android.utils.AnalyticsManager;
import com.rensavik.android.utils.FirebaseRemoteConfigHelper;
import com.rensavik.android.utils.JsonUtils;
import com.rensavik.android.utils.Prefs_;
import com.rensavik.android.utils.ProfilePhotoRequestBody;

import io.branch.referral.Branch;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.support.v8.lang.LongCompat;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Query;

import rx.Observable;
import rx.Single;
import rx.functions.Func1;
import rx.functions.Func5;
import rx.schedulers.Schedulers;

/**
 * The RESTful client for Android.
 */
@EBean(scope = EBean.Scope.Singleton)
public class HornetRESTClient
{
    /**
     * Tag shared by the Crashlytics request log lines and the debug log in uploadProfilePhoto.
     */
    private static final String TAG = "HornetApp";

    /**
     * Retrofit service that every wrapper forwards to; it is null until initRestAdapter runs, and
     * being static it is replaced each time that method runs again.
     */
    private static HornetREST hornetREST;


    /**
     * Last position passed to updateLocation, read by the interceptor on OkHttp worker threads;
     * volatile makes a new value visible to those threads. While it is null, requests carry no
     * location header.
     */
    volatile LatLng latlng;


    public SessionKernel getSessionKernel()
    {
        return sessionKernel;
    }

    @RootContext
    Context context;

    @Pref
    Prefs_ prefs;

    @Bean
    SessionKernel sessionKernel;

    @Bean
    FilterKernel filterKernel;

    @Bean
    LookupKernel lookupKernel;

    @Bean
    ChatKernel chatKernel;

    /**
     * AndroidAnnotations calls this after filling the context, prefs and bean fields, and
     * initRestAdapter and the bus registration both need those fields.
     */
    @AfterInject
    void onAfterInjectFinished()
    {
        initRestAdapter();
        // Registration comes after the service exists, so a bus event delivered to this object can
        // already make requests.
        bus.getBus().register(this);
    }

    void initRestAdapter()
    {
        final Cache cache;
        // Responses are cached in a "responses" subfolder of the app cache directory.
        File httpCacheDirectory = new File(context.getCacheDir(), "responses");
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Cache size by device: low-RAM devices get 7 MiB (7,340,032 bytes), API 18 and lower 8
        // MiB, all others 10 MiB (10,485,760 bytes). The low-RAM check comes first, so an old
        // low-RAM device gets 7 MiB, and a null manager skips it.
        if (manager != null && ActivityManagerCompat.isLowRamDevice(manager))
            cache = new Cache(httpCacheDirectory, 7L * 1024 * 1024);
        else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2)
            cache = new Cache(httpCacheDirectory, 8L * 1024 * 1024);
        else
            cache = new Cache(httpCacheDirectory, 10L * 1024 * 1024);

        // Sends OkHttp's log lines to Crashlytics at INFO, so they show up in the log attached to
        // crash reports.
        HttpLoggingInterceptor crashlyticsLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Crashlytics.log(Log.INFO, TAG, message);
            }
        });
        // BASIC records only the request line and the response status, size and timing, never
        // headers or bodies, so the token and device headers stay out of Crashlytics.
        crashlyticsLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // The 12 second limit applies separately to connecting, to each read and to each write.
        // Application interceptors run in the order added, so the header interceptor changes the
        // request before the logger sees it.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(12, TimeUnit.SECONDS)
                .readTimeout(12, TimeUnit.SECONDS)
                .writeTimeout(12, TimeUnit.SECONDS)
                .cache(cache)
                .addInterceptor(new APIHeaderInterceptor())
                .addInterceptor(crashlyticsLoggingInterceptor);

        // Full body logging only for the staging build flavor
        if ("production".equals("staging")) {
            HttpLoggingInterceptor debugLoggingInterceptor = new HttpLoggingInterceptor();
            debugLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            okHttpClientBuilder.addInterceptor(debugLoggingInterceptor);
        }

        final OkHttpClient okHttpClient = okHttpClientBuilder
                .build();

        // Gson encodes and decodes bodies. The RxJava adapter created with the io scheduler makes
        // the returned Observables and Singles subscribe on Schedulers.io() by default, and they
        // are cold: a request goes out only on subscription, and again for each new subscription.
        // The base URL ends in "/", which Retrofit requires.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(okHttpClient)
                .baseUrl("https://app-api.example/api/v3/")
                .build();

        hornetREST = retrofit.create(HornetREST.class);
    }

    public Gson getGson()
    {
        return JsonUtils.getFullFeaturedGsonInstance();
    }

    /**
     * Inner class, so each call reads prefs, latlng and context from the enclosing instance; a
     * changed token or location applies from the next request on.
     */
    class APIHeaderInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request.Builder request = chain.request().newBuilder();
            // Authorization is added only for a non-empty stored token, so before login the
            // request goes out without it.
            if (!TextUtils.isEmpty(prefs.accessToken().getOr("")))
                request.addHeader("Authorization", "Hornet " + prefs.accessToken().getOr(""));
            // Sends only the language code, for example "de" for a German locale, with no region.
            request.addHeader("Accept-Language", Locale.getDefault().getLanguage());
            request.addHeader("Accept", "application/json");

            if (latlng != null) {
                // Locale.US keeps a dot as the decimal separator, and %f gives six decimals:
                // latitude 12.5 and longitude -3.25 become "12.500000, -3.250000".
                request.addHeader("X-Device-Location", String.format(Locale.US, "%f, %f", latlng.latitude, latlng.longitude));
            }
            request.addHeader("X-Device-Identifier", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            request.addHeader("X-Client-Version", String.format("Android %s", "3.4.1"));
            // Manufacturer and model are encoded separately and joined by one space.
            request.addHeader("X-Device-Name", String.format("%s %s", encodeForHeaderValue(Build.MANUFACTURER), encodeForHeaderValue(Build.MODEL)));
            return chain.proceed(request.build());
        }

        private String encodeForHeaderValue(String rawValue) {
            // Uri.encode escapes everything except letters, digits, "_-!.~'()*" and the space
            // allowed here, so "Galaxy S9" stays as it is while "é" becomes "%C3%A9". The value
            // stays ASCII, which OkHttp requires of header values; it throws on other characters.
            return Uri.encode(rawValue, " ");
        }
    }

    /**
     * Runs asynchronously through enqueue. Local state changes only on a successful response, and
     * the caller's callback runs after that handling on every path, with unsuccessful responses
     * passed through unchanged.
     */
    public void login(SessionRequest sessionRequest, final Callback<SessionData> cb, final Context context) {
        hornetREST.login(sessionRequest).enqueue(new Callback<SessionData>() {
            @Override
            public void onResponse(Call<SessionData> call, Response<SessionData> sessionResponse) {
                if (sessionResponse.isSuccessful()) {
                    // Tracking runs before the token is stored, but it catches everything it
                    // throws, so a tracking failure cannot stop the session from being saved.
                    initTracking(context, sessionRequest, sessionResponse.body().getSession());
                    // This stored token is what APIHeaderInterceptor reads, so every request after
                    // this point carries the Authorization header.
                    prefs.accessToken().put(sessionResponse.body().getSession().getAccessToken());
                    prefs.providerType().put(sessionRequest.getSession().getProvider());
                    // Only the "Hornet" provider also stores id and secret; other providers keep
                    // just the token and provider type. apply() writes them in the background.
                    if (sessionRequest.getSession().getProvider().equals("Hornet")) {
                        prefs.edit()
                                .id().put(sessionRequest.getSession().getId())
                                .secret().put(sessionRequest.getSession().getSecret())
                                .apply();
                    }

                    // Must come before the next line, which reads the profile back through
                    // sessionKernel.getSession().
                    sessionKernel.setSession(sessionResponse.body().getSession());
                    ProfileWalkthroughActivity.updateConditionsToShow(sessionKernel.getSession().getProfile(), sessionKernel.getPrimaryPhoto());
                }
                // Runs for both successful and unsuccessful HTTP responses; transport failures go
                // to onFailure instead.
                cb.onResponse(call, sessionResponse);
            }

            // Sets the user identity in Crashlytics, Flurry, Branch and Firebase Analytics, plus
            // server-supplied Firebase user properties. Any Throwable, such as one from a missing
            // session part, is logged to Crashlytics and ends tracking, so the steps after it are
            // skipped.
            private void initTracking(Context context, SessionRequest sessionRequest, SessionData.Session session) {
                try {
                    Crashlytics.setUserIdentifier(Long.toString(session.getAccount().getId()));
                    Crashlytics.setUserName(session.getAccount().getUsername());

                    // Flurry and Firebase get the hashed account id; Crashlytics gets the raw id
                    // and the username.
                    String flurryUserId = flurryUserIdHash(session.getAccount().getId());
                    if (flurryUserId != null) {
                        FlurryAgent.setUserId(flurryUserId);
                    }

                    int age = session.getProfile().getAge();
                    // Age goes to Flurry only when it is 18 or more, so 0 or any smaller value is
                    // never sent.
                    if (age >= 18) {
                        FlurryAgent.setAge(age);
                    }

                    Branch branch = Branch.getInstance(context);
                    // Branch is keyed by the profile id, not the account id, in the text form
                    // LongCompat.toUnsignedString returns.
                    branch.setIdentity(LongCompat.toUnsignedString(session.getProfile().getId()));

                    FirebaseAnalytics.getInstance(context).setUserId(flurryUserId);
                    FirebaseAnalytics.getInstance(context).setUserProperty("sign_up_method", sessionRequest.getSession().getProvider());

                    Map<String, String> analyticsProperties = session.getSettings().getAnalyticsProperties();
                    // Each server-supplied entry becomes a Firebase user property with the same
                    // key and value; a null map throws and is caught below.
                    for (Map.Entry<String, String> property : analyticsProperties.entrySet()) {
                        FirebaseAnalytics.getInstance(context).setUserProperty(property.getKey(), property.getValue());
                    }
                } catch (Throwable e) {
                    Crashlytics.logException(e);
                }
            }

            @Override
            public void onFailure(Call<SessionData> call, Throwable t) {
                cb.onFailure(call, t);
            }
        });
    }

    /**
     * Returns the lowercase hex SHA-256 of the id's decimal text: id 42 hashes the two ASCII bytes
     * of "42" and gives 64 hex characters. Returns null if the algorithm or the charset is not
     * available.
     */
    private static String flurryUserIdHash(long accountId) {
        String hash;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] bytes = String.valueOf(accountId).getBytes("ASCII");
            md.update(bytes);
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x formats a negative Byte as unsigned, so -1 becomes "ff" and 10 becomes
                // "0a", always two characters for each of the 32 digest bytes.
                sb.append(String.format(Locale.US, "%02x", b));
            }
            hash = sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            hash = null;
        }
        return hash;
    }

    /**
     * Sends the request in the background and reports the result only through cb.
     */
    public void createAccount(AccountWrapper accountWrapper, Callback<Void> cb) {
        hornetREST.createAccount(accountWrapper).enqueue(cb);
    }

    public Observable<Response<Void>> sendGCMToken(DeviceToken device) {
        return hornetREST.sendGCMToken(device);
    }

    /**
     * Uses its own latlng parameter, which hides the field, so the query position is independent
     * of the location header. The parameter must be non-null, since its coordinates are read
     * directly.
     */
    public Observable<MemberList> explore(final LatLng latlng, final int page, final int perPage) {
        return hornetREST.explore(latlng.latitude, latlng.longitude, page, perPage);
    }

    public Observable<MemberList> getRecent(final int page, final int perPage) {
        return hornetREST.getRecent(page, perPage);
    }

    public Observable<MemberList> getMatches(final int page, final int perPage) {
        return hornetREST.getMatches(page, perPage);
    }

    public Observable<MemberList> getFans(final int page, final int perPage) {
        return hornetREST.getFans(page, perPage);
    }

    public Observable<MemberList> getFavourites(final int page, final int perPage) {
        return hornetREST.getFavourites(page, perPage);
    }

    public Observable<FullMemberWrapper> getFullMember(Long memberId) {
        // The second argument is the integer resource gallery_preview_photos, read on each call;
        // the member id goes out as the text LongCompat.toUnsignedString returns.
        return hornetREST.getFullMember(LongCompat.toUnsignedString(memberId), context.getResources().getInteger(com.rensavik.android.R.integer.gallery_preview_photos));
    }

    public Single<Response<FullMemberWrapper>> getFullMemberByUsername(String username) {
        // The Single emits a Response, so HTTP error statuses arrive as values to inspect, not as
        // onError.
        return hornetREST.getFullMemberByUsername(username);
    }

    public Single<Response<Void>> updateProfile(ProfileSelectiveUpdateWrapper profileUpdateWrapper) {
        return hornetREST.updateProfile(profileUpdateWrapper);
    }

    public void setAccountPublic(boolean pub, Callback<Void> callback) {
        // Each account setter wraps its single value in its own request type and enqueues it with
        // the caller's callback.
        hornetREST.setAccountPublic(new AccountSetPublicWrapper(pub)).enqueue(callback);
    }

    public void setAccountUsername(String username, Callback<Void> callback) {
        hornetREST.setAccountUsername(new AccountSetUsernameWrapper(username)).enqueue(callback);
    }

    public void setAccountEmail(String email, Callback<Void> callback) {
        hornetREST.setAccountEmail(new AccountSetEmailWrapper(email)).enqueue(callback);
    }

    public void setAccountPassword(String password, Callback<Void> callback) {
        hornetREST.setAccountPassword(new AccountSetPasswordWrapper(password)).enqueue(callback);
    }

    public void deleteAccount(Callback<Void> callback) {
        hornetREST.deleteAccount().enqueue(callback);
    }

    public Observable<FilterList> getFilters() {
        return hornetREST.getFilters();
    }

    public Call<Void> setFilters(FilterList filterList) {
        // Returns an unexecuted Call; nothing is sent until the caller calls execute or enqueue.
        return hornetREST.setFilters(filterList);
    }

    public Call<Void> clearFiltersCategory(String filterId) {
        return hornetREST.clearFilterCategory(filterId);
    }

    public Observable<LookupList> getLookupData() {
        return hornetREST.getLookupData();
    }

    public void resetPassword(String email, Callback<Void> cb) {
        hornetREST.resetPassword(email).enqueue(cb);
    }

    public void endSession(Callback<Void> callback) {
        hornetREST.endSession().enqueue(callback);
    }

    public Observable<Totals> getUserTotals() {
        return hornetREST.getUserTotals();
    }

    public Observable<ConversationList> getConversations(final int page, final int perPage) {
        return hornetREST.getConversations(page, perPage);
    }

    public Observable<ConversationMessages> getFullConversation(final Long memberId, final int page, final int perPage) {
        // Conversation, read and delete wrappers pass member ids as LongCompat.toUnsignedString
        // text, like the other id-based calls.
        return hornetREST.getFullConversation(LongCompat.toUnsignedString(memberId), page, perPage);
    }

    public Observable<Response<Void>> markAllAsRead() {
        return hornetREST.markAllAsRead("");
    }

    public Observable<Response<Void>> markAsRead(Long memberId) {
        return hornetREST.markAsRead(LongCompat.toUnsignedString(memberId));
    }

    public Observable<Response<Void>> deleteConversation(final Long id) {
        return hornetREST.deleteConversation(LongCompat.toUnsignedString(id));
    }

    public Observable<Response<TempPhotoWrapper>> uploadPhoto(RequestBody body) {
        return hornetREST.uploadPhoto(body);
    }

    public Observable<PhotoWrapper> uploadProfilePhoto(File imageFile, boolean isPublic, RectF profile, RectF avatar, int originalWidth, int originalHeight) {
        // Logs the file and both crop rectangles at debug level before the upload.
        Log.d(TAG, String.format("uploadProfilePhoto: %s %s %s", imageFile, profile, avatar));
        // The request body is built from the file, its visibility, the profile and avatar
        // rectangles and the original size. concatMap with just turns each server response into
        // exactly one PhotoWrapper, in order.
        return hornetREST.uploadProfilePhoto(ProfilePhotoRequestBody.prepareBody(imageFile, isPublic, profile, avatar, originalWidth, originalHeight))
                .concatMap(new Func1<ProfilePhotoResponseWrapper, Observable<? extends PhotoWrapper>>() {
                    @Override
                    public Observable<? extends PhotoWrapper> call(ProfilePhotoResponseWrapper response) {
                        return Observable.just(new PhotoWrapper(response));
                    }
                });
    }

    public Observable<Response<Void>> updatePhotoSlots(ArrayList<PhotoWrapper> photoWrappers) {
        // The request body is built from the given wrappers by
        // UpdatePhotoIndexRequest.createUsing.
        return hornetREST.updatePhotoSlots(UpdatePhotoIndexRequest.createUsing(photoWrappers));
    }

    public Observable<Response<Void>> removePhoto(String photoId) {
        return hornetREST.removePhoto(photoId);
    }

    public Observable<Response<Void>> changePhotoMode(String photoId, boolean isPublic) {
        // The visibility flag is wrapped twice, inner request then outer wrapper, before it is
        // sent.
        return hornetREST.changePhotoMode(photoId, new UpdatePhotoModeRequest.Wrapper(new UpdatePhotoModeRequest(isPublic)));
    }

    public Observable<Response<PhotosList>> getMemberPhotoStream(long id, @Query("page") int page, @Query("per_page") int perPage) {
        return hornetREST.getMemberPhotoStream(LongCompat.toUnsignedString(id), page, perPage);
    }

    public Observable<Response<PhotosList>> getMemberPrivatePhotos(long id, @Query("page") int page, @Query("per_page") int perPage) {
        return hornetREST.getMemberPrivatePhotos(LongCompat.toUnsignedString(id), page, perPage);
    }

    public Observable<Channel> getMessagesChannel() {
        return hornetREST.getMessagesChannel();
    }

    public Observable<ArrayList<Sticker>> getStickers() {
        return hornetREST.getStickers();
    }

    public Call<ArrayList<PremiumMembership>> getPremiumMemberships()
    {
        return hornetREST.getPremiumMemberships();
    }

    public Observable<Response<ArrayList<PremiumMembership>>> getBranchRedeemablePremiumMemberships()
    {
        return hornetREST.getBranchRedeemablePremiumMemberships();
    }

    public Call<Void> doPremiumMembershipTransaction(TransactionWrapper transactionWrapper)
    {
        return hornetREST.doPremiumMembershipTransaction(transactionWrapper);
    }

    public Observable<Response<Void>> doBranchRedeemPremiumMembershipTransaction(String transactionId)
    {
        // Wraps the transaction id like changePhotoMode does: inner request, then outer wrapper.
        return hornetREST.doBranchRedeemPremiumMembershipTransaction(new BranchTransactionRequest.Wrapper(new BranchTransactionRequest(transactionId)));
    }

    public Observable<FavouriteResponse> addFavourite(final Long memberId) {
        return hornetREST.addFavourite(new AddFavouriteRequest(LongCompat.toUnsignedString(memberId)));
    }

    public Observable<Response<Void>> removeFavourite(final Long memberId) {
        return hornetREST.removeFavourite(LongCompat.toUnsignedString(memberId));
    }

    public Observable<Response<Void>> blockUser(final Long memberId) {
        // delay holds the server's response, and the completion after it, for five seconds. It
        // runs on RxJava's computation scheduler, so subscribers get the result on that thread,
        // not on io.
        return hornetREST.blockUser(new BlockRequest(LongCompat.toUnsignedString(memberId)))
                .delay(5, TimeUnit.SECONDS);
    }

    public Observable<Response<Void>> reportUser(ReportRequest reason) {
        return hornetREST.reportUser(reason);
    }

    @Bean
    public AnalyticsManager analyticsManager;

    public Observable<MemberList> getViewedMe(final int page, final int perPage) {
        return hornetREST.getViewedMe(page, perPage);
    }

    public Observable<MemberList> getNearby(final int page, final int perPage) {
        return hornetREST.getNearby(page, perPage);
    }

    public LatLng getLatlng() {
        // Returns null until updateLocation has been called once.
        return latlng;
    }

    public void updateLocation(final Location location) {
        // A new LatLng is stored in one reference write, so the interceptor never sees a latitude
        // from one update paired with a longitude from another. location must be non-null.
        latlng = new LatLng(location.getLatitude(), location.getLongitude());
    }

    public Observable<Response<HashtagsListWrapper>> getPopularHashtags() {
        return hornetREST.getPopularHashtags();
    }

    public Observable<Response<HashtagsListWrapper>> getHashtagSuggestions(@NonNull String query) {
        // TextUtils.isEmpty is true for null and "", so those get popular hashtags and the
        // suggestion endpoint only receives a non-empty query.
        return TextUtils.isEmpty(query) ? getPopularHashtags() : hornetREST.getHashtagSuggestions(query);
    }

    public Call<MemberList> searchUsernames(String username, int page, int perPage) {
        return hornetREST.searchUsernames(username, page, perPage);
    }

    public Call<MemberList> searchHashtags(String hashtag, int page, int perPage) {
        return hornetREST.searchHashtags(hashtag, page, perPage);
    }

    public Observable<Response<BlockList>> getBlockedUsers(int page, int perPage) {
        return hornetREST.getBlockedUsers(page, perPage);
    }

    public Observable<Response<Void>> removeBlock(Long memberId) {
        return hornetREST.removeBlock(LongCompat.toUnsignedString(memberId));
    }

    public Observable<Response<Void>> removeAllBlocks() {
        return hornetREST.removeAllBlocks();
    }

    public Observable<PhotoPermissionList> getPhotoPermissions(final int page, final int perPage) {
        return hornetREST.getPhotoPermissions(page, perPage);
    }

    public Observable<Response<Void>> revokeAllPhotoPermissions() {
        return hornetREST.revokeAllPhotoPermissions();
    }

    public Observable<Response<MessageResponse>> sendMessage(final Message message) {
        // Sends through the service's Observable variant of the message call.
        return hornetREST.sendMessageObservable(message);
    }

    public Observable<Response<Void>> sendViewedProfiles(ViewedMeRequest viewed) {
        return hornetREST.sendViewedProfiles(viewed);
    }

    public Observable<Response<Void>> sendFeedback(FeedbackRequest feedbackRequest) {
        return hornetREST.sendFeedback(feedbackRequest);
    }

    public Observable<Void> initKernels() {
        // Starts the four kernels and waits for the remote config subject. zip combines once each
        // of the five sources has emitted, and an error from any source ends the result with that
        // error. ignoreElements drops the null the combiner returns, so subscribers see only
        // onCompleted or onError.
        return Observable.zip(sessionKernel.initialize(),
                lookupKernel.initialize(),
                filterKernel.initialize(),
                chatKernel.initialize(),
                FirebaseRemoteConfigHelper.INSTANCE.getAsyncSubject(),
                new Func5<Void, Void, Void, Void, Boolean, Void>() {
                    @Override
                    public Void call(Void aVoid, Void aVoid2, Void aVoid3, Void aVoid4, Boolean aBoolean) {
                        return null;
                    }
                }
        ).ignoreElements();
    }

    public FilterKernel getFilterKernel() {
        return filterKernel;
    }

    public LookupKernel getLookupKernel() {
        return lookupKernel;
    }

    public ChatKernel getChatKernel() {
        return chatKernel;
    }

    @Bean
    BusProvider bus;

    // Pagination of activities

    public Observable<Response<Activities.Wrapper>> getTimelineFeedAfterToken(String token, int count) {
        // Token paging: the After and Before variants pass the same token and count to different
        // service methods. Member variants add the member id as LongCompat.toUnsignedString text.
        return hornetREST.getTimelineFeedAfterToken(token, count);
    }

    public Observable<Response<Activities.Wrapper>> getTimelineFeedBeforeToken(String token, int count) {
        return hornetREST.getTimelineFeedBeforeToken(token, count);
    }



    public Observable<Response<Activities.Wrapper>> getMemberTimelineFeedAfterToken(long memberId, String token, int count) {
        return hornetREST.getMemberTimelineFeedAfterToken(LongCompat.toUnsignedString(memberId), token, count);
    }

    public Observable<Response<Activities.Wrapper>> getMemberTimelineFeedBeforeToken(long memberId, String token, int count) {
        return hornetREST.getMemberTimelineFeedBeforeToken(LongCompat.toUnsignedString(memberId), token, count);
    }



    public Observable<Response<Activities.Wrapper>> getNotificationsAfterToken(String token, int count) {
        return hornetREST.getNotificationsAfterToken(token, count);
    }

    // Activity reactions

    public Observable<Response<Activities.Activity>> reactToActivity(String activityId, ActivityReaction reaction) {
        // The reaction object is sent as given; the updated activity comes back inside the
        // Response.
        return hornetREST.reactToActivity(activityId, reaction);
    }

    public Observable<Response<MemberList>> getActivityMembers(String activityId, int page, int perPage) {
        // Lists members by activity id, paged like the other member lists.
        return hornetREST.getActivityMembers(activityId, page, perPage);
    }

    public Observable<Response<Void>> deleteOwnActivity(String activityId) {
        return hornetREST.deleteOwnActivity(activityId);
    }

    // Discover resources
    public Observable<Response<DiscoverResponse>> getDiscover() {
        // The discover wrappers forward their paging and tag arguments unchanged.
        return hornetREST.getDiscover();
    }

    public Observable<Response<Places.Wrapper>> discoverPlaces(int page, int perPage) {
        return hornetREST.discoverPlaces(page, perPage);
    }

    public Observable<Response<Events.Wrapper>> discoverEvents(int page, int perPage) {
        return hornetREST.discoverEvents(page, perPage);
    }

    public Observable<Response<Stories.Wrapper>> discoverStories(String tag, int page, int perPage) {
        return hornetREST.discoverStories(tag, page, perPage);
    }

    // Discover resource actions
    public Observable<Response<Void>> trackStoryView(Long id) {
        // The story id is sent as LongCompat.toUnsignedString text, like the member ids.
        return hornetREST.trackStoryView(LongCompat.toUnsignedString(id));
    }

    public void onResumeKernels() {
        // Resume order is session, lookup, chat, filter, the same order onCreateKernels uses.
        sessionKernel.onResume();
        lookupKernel.onResume();
        chatKernel.onResume();
        filterKernel.onResume();
    }

    public void onStartKernels() {
        // Does the same as onCreateKernels, so each kernel's onCreate runs again on every start.
        onCreateKernels();
    }

    public void onCreateKernels() {
        // Each kernel's onCreate runs in this fixed order: session, lookup, chat, filter.
        sessionKernel.onCreate();
        lookupKernel.onCreate();
        chatKernel.onCreate();
        filterKernel.onCreate();
    }
}
