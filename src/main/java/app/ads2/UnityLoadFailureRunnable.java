/*
 * Packages an IUnityAdsLoadListener, a placement id and a Throwable as a Runnable; when run, kind
 * 0 hands all three to UnityAds.b and every other kind hands them to UnityAds.c.
 */
package app.ads2;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class UnityLoadFailureRunnable implements Runnable {
   public final int kind;
   public final IUnityAdsLoadListener listener;
   public final String placementId;
   public final Throwable error;

   public UnityLoadFailureRunnable(IUnityAdsLoadListener listener, String placementId, Throwable error, int kind) {
      this.kind = kind;
      this.listener = listener;
      this.placementId = placementId;
      this.error = error;
   }

   @Override
   public final void run() {
      // Only 0 is matched, so 1, 7 or -5 all take the default branch to UnityAds.c.
      switch(this.kind) {
      case 0:
         UnityAds.b(this.listener, this.placementId, this.error);
         break;
      default:
         UnityAds.c(this.listener, this.placementId, this.error);
         break;
      }

   }
}
