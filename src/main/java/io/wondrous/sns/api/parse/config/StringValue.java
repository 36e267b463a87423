/*
 * Base for the typed string wrappers, holding a mutable value returned unchanged by toString.
 */
package io.wondrous.sns.api.parse.config;

import androidx.annotation.NonNull;

public class StringValue {

	public String mValue;

	@NonNull
	@Override
	public final String toString() {
		return mValue;
	}
}
