/*
 * Sets one fixed User-Agent header on every request, built once in the constructor from the app's
 * package name, version code and the device API level.
 */
package io.wondrous.sns.api.parse.auth;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Singleton
public class ParseUserAgentInterceptor implements Interceptor {

	public final Context mContext;
	public final String mUserAgent;

	@Inject
	public ParseUserAgentInterceptor(Context context) {
		// Only the application context is kept, so the context passed in is not retained.
		mContext = context.getApplicationContext();

		String version = "unknown";
		try {
			String packageName = mContext.getPackageName();
			// A package "a.b" with version code 42 gives "a.b/42"; if the lookup throws, version
			// stays "unknown".
			int versionCode = mContext.getPackageManager().getPackageInfo(packageName, 0).versionCode;
			version = packageName + "/" + versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// version stays "unknown"
		}

		mUserAgent = "Parse Android SDK 1.19.0 (" + version + ") API Level " + Build.VERSION.SDK_INT;
	}

	@NonNull
	@Override
	public final Response intercept(@NonNull Chain chain) throws IOException {
		Request request = chain.request();
		Request.Builder builder = request.newBuilder();
		// header() replaces any User-Agent the request already carried.
		builder.header("User-Agent", mUserAgent);
		return chain.proceed(builder.build());
	}
}
