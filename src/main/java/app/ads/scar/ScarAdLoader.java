/*
 * Turns rewarded, banner and interstitial ad requests into loader objects and hands the actual
 * load to ActionRouter. The mode set at construction picks the loader family for every request.
 * Mode 0 uses AdLoader or BannerAdLoader with a LoaderConfig. Any other value uses
 * InterstitialAdLoader or BannerAdLoaderImpl with a BridgeConfig. Each request builds a loader and
 * stores on it a callback that wraps the caller's handler and the loader. It then posts a
 * ReportSendTask or TaskDispatcher whose mode makes it call load on that loader. adConfig must be
 * assigned, with the type that matches the mode, before any request.
 */
package app.ads.scar;

import app.ads.config.LoaderConfig;
import app.ads.loaders.AdLoader;
import app.ads.loaders.BannerAdCallback;
import app.ads.loaders.BannerAdLoader;
import app.ads.loaders.InterstitialAdCallback;
import app.ads.loaders.RewardedAdCallback;

import app.ads3.AdConfig2;
import app.ads3.AdInfo2;
import app.bridge.BannerAdHandlerWrapper;
import app.bridge.BannerAdLoaderImpl;
import app.bridge.InterstitialAdHandlerWrapper;
import app.bridge.InterstitialAdLoader;
import app.bridge.RewardedAdHandlerWrapper;
import app.bridge.config.BridgeConfig;
import app.data.AdBridge;
import app.threading.ActionRouter;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.e_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import java.util.concurrent.ConcurrentHashMap;

public final class ScarAdLoader implements e_2 {

    /**
     * Cast to LoaderConfig in mode 0 and to BridgeConfig otherwise; an object of the other type
     * throws ClassCastException when a request is made.
     */
    public Object adConfig;
    /**
     * Passed unchanged to every loader built here.
     */
    public final com.unity3d.scar.adapter.common.c factory;
    public final ConcurrentHashMap loadedAds;
    /**
     * 0 selects the first loader family; every other value selects the second.
     */
    public final int mode;
    public AdBridge bridge;
    public AdInfo2 listener;

    public ScarAdLoader(com.unity3d.scar.adapter.common.c factory, int mode) {
        this.mode = mode;
        this.loadedAds = new ConcurrentHashMap<>();
        this.factory = factory;
    }

    @Override
    public final void a(Context ctx, AdConfig2 config, ScarRewardedAdHandler adHandler) {
        // Rewarded requests build their loader with flag 1 in both families, while interstitials
        // use 0.
        switch (mode) {
            case 0:
                AdLoader loader = new AdLoader(ctx, config, (LoaderConfig) adConfig, factory, 1);
                RewardedAdCallback callback = new RewardedAdCallback(adHandler, loader);
                // The callback is stored before the task is posted, so it is already in place when
                // the posted load runs.
                loader.callback = callback;
                // Arguments land as sender = this, target = loader, completionSource = config;
                // ReportSendTask mode 1 casts target back to AdLoader.
                ReportSendTask task = new ReportSendTask(this, loader, config, 1);
                ActionRouter.post(task);
                break;
            default:
                int i = 1;
                InterstitialAdLoader loader2 = new InterstitialAdLoader(ctx, config, (BridgeConfig) adConfig, factory, i);
                RewardedAdHandlerWrapper bridge = new RewardedAdHandlerWrapper(adHandler, loader2);
                loader2.callback = bridge;
                // ReportSendTask has no case 4, so this task takes its default branch, which loads
                // the InterstitialAdLoader.
                ReportSendTask task1 = new ReportSendTask(this, loader2, config, 4);
                ActionRouter.post(task1);
                break;
        }
    }
    
    @Override
    public final void b(Context ctx, BannerView view, AdConfig2 config, int width, int height, ScarBannerAdHandler adHandler) {
        switch (mode) {
            case 0:
                BannerAdLoader loader = new BannerAdLoader(ctx, config, (LoaderConfig) adConfig, factory, 0);
     
                // The view and size are stored before posting, so they are present when the
                // dispatched load runs.
                loader.bannerView = view;
                loader.width = width;
                loader.height = height;
                
                // A new AdView is created for every banner request, on the calling thread and
                // before the post.
                AdView adView = new AdView(ctx);
                loader.adView = adView;
                
                BannerAdCallback bridge = new BannerAdCallback(adHandler, loader);
                loader.callback = bridge;
                
                // TaskDispatcher mode 0 calls load(null) on the BannerAdLoader.
                TaskDispatcher dispatcher = new TaskDispatcher(loader, 0);
                ActionRouter.post(dispatcher);
                
                break;
            default:
                BannerAdLoaderImpl loader2 = new BannerAdLoaderImpl(ctx, config, (BridgeConfig) adConfig, factory, 1);
                
                loader2.bannerView = view;
                loader2.width = width;
                loader2.height = height;
                
                AdView adView2 = new AdView(ctx);
                loader2.adView = adView2;
                
                BannerAdHandlerWrapper bridge2 = new BannerAdHandlerWrapper(adHandler, loader2);
                loader2.callback = bridge2;
                
                // TaskDispatcher has no case 8, so this falls to its default branch, which calls
                // load(null) on the BannerAdLoaderImpl.
                TaskDispatcher dispatcher2 = new TaskDispatcher(loader2, 8);
                ActionRouter.post(dispatcher2);
                
                break;
        }
    }

    @Override
    public final void c(Context ctx, AdConfig2 config, ScarInterstitialAdHandler adHandler) {
        switch (mode) {
            case 0:
                // Interstitial in mode 0 uses loader flag 0 and ReportSendTask mode 0, which casts
                // the loader back to AdLoader.
                AdLoader loader = new AdLoader(ctx, config, (LoaderConfig) adConfig, factory, 0);
    
                loader.callback = new InterstitialAdCallback(adHandler, loader);
                
                ReportSendTask task = new ReportSendTask(this, loader, config, 0);
                
                ActionRouter.post(task);
                break;
            default:
                InterstitialAdLoader loader2 = new InterstitialAdLoader(ctx, config, (BridgeConfig) adConfig, factory, 0);
   
                InterstitialAdHandlerWrapper wrapper = new InterstitialAdHandlerWrapper(adHandler, loader2);
   
                loader2.callback = wrapper;
                
                // ReportSendTask mode 3 casts target to InterstitialAdLoader.
                ReportSendTask task2 = new ReportSendTask(this, loader2, config, 3);
                
                ActionRouter.post(task2);
                break;
        }
    }
}
