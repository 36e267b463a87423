/*
 * Holds one ad request: its placement, id, listener and the provider attached later.
 */
package com.calsavex.ads;

import com.calsavex.ads.listeners.AdRequestListener;

public final class AdRequest {
    public String placementId;
    public AdRequestListener adRequestListener;
    public String id;
    public AdProvider adProvider;
}
