package com.rensavik.android.models.net.response;

/**
 * Types implementing this signify they may hold a distance value. They also specify whether that
 * distance should be displayed.
 */
public interface MaybeDistant {
	/**
	 * If the entity includes its distance, it is returned. Otherwise null.
	 * Even though the distance is not null, it might not be allowed to be shown,
	 * so best to call {@link #showDistance()} first
	 */
	Float getDistance();

	/**
	 * If true, the distance is known and may be displayed in views.
	 */
	boolean showDistance();
}
