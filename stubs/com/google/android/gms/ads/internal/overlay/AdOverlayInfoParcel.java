// Stands in for a Google Mobile Ads internal (ads.internal.overlay.AdOverlayInfoParcel, not served):
// what a full-screen ad overlay shows.
package com.google.android.gms.ads.internal.overlay;

public final class AdOverlayInfoParcel {
}
