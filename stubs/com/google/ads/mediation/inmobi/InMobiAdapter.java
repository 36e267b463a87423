// Stand-in for the AdMob mediation adapter of this ad network, which no registry serves: the
// project only names the class to key its network extras in ad requests.
package com.google.ads.mediation.inmobi;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

/** Mediation adapter class; the network itself can't be reached here. */
public class InMobiAdapter implements MediationExtrasReceiver {
}
