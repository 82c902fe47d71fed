/*
 * Packages an IUnityAdsInitializationListener and a Throwable as a Runnable; when run, kind 0
 * hands both to UnityAds.f and every other kind hands them to UnityAds.e.
 */
package app.ads2;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class UnityInitFailureRunnable implements Runnable {
   public final int kind;
   public final IUnityAdsInitializationListener listener;
   public final Throwable error;

   public UnityInitFailureRunnable(IUnityAdsInitializationListener listener, Throwable error, int kind) {
      this.kind = kind;
      this.listener = listener;
      this.error = error;
   }

   @Override
   public final void run() {
      // Only 0 is matched, so any other kind, negative values included, reaches UnityAds.e.
      switch(this.kind) {
      case 0:
         UnityAds.f(this.listener, this.error);
         break;
      default:
         UnityAds.e(this.listener, this.error);
         break;
      }

   }
}
