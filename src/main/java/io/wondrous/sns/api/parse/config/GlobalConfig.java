/*
 * Deprecated holder of a global web socket URI. It is filled through a Builder, and apply() builds
 * the config and publishes it in the static instance field for later readers.
 */
package io.wondrous.sns.api.parse.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.URI;
import java.util.Objects;

@Deprecated
public class GlobalConfig {

	@Deprecated
	@Keep
	public static class Builder {

    	private @Nullable URI mWebSocketUri;

    	@Deprecated
    	@Keep
    	public Builder setWebSocketUri(URI parseWebSocketUri) {
			mWebSocketUri = parseWebSocketUri;
			return this;
		}

    	@Deprecated
    	public Builder setWebSocketUri(@NonNull String parseWebSocketUri) {
    		// URI.create throws IllegalArgumentException for a malformed string.
    		return setWebSocketUri(URI.create(parseWebSocketUri));
		}

    	@Deprecated
    	public GlobalConfig build() {
    		return new GlobalConfig(
    			Objects.requireNonNull(mWebSocketUri)
			);
		}

		@Deprecated
		@Keep
		public GlobalConfig apply() {
    		GlobalConfig config = build();
    		// Each apply call overwrites instance, so readers see the most recently applied
    		// config.
    		instance = config;
    		if (config == null) {
    			throw new IllegalStateException("Global configuration is missing. Did you call GlobalConfig.builder().apply()?");
			}
    		return config;
		}
	}

	@Deprecated
	@Keep
	public static Builder builder() {
    	return new Builder();
	}

	@Nullable public static GlobalConfig instance;

	public final URI mWebSocketUri;

	public GlobalConfig(URI webSocketUri) {
		mWebSocketUri = webSocketUri;
	}

	@Deprecated
	@Keep
	public URI getWebSocketUri() {
		return mWebSocketUri;
	}
}
