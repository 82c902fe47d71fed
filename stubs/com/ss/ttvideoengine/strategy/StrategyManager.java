// Stand-in for the BytePlus video SDK's strategy manager (com.ss.ttvideoengine.strategy.
// StrategyManager); the SDK is not served by the registry. It keeps the setting the app gives.
package com.ss.ttvideoengine.strategy;

public final class StrategyManager {

    private static final StrategyManager INSTANCE = new StrategyManager();

    private volatile boolean releasePreRenderEngineByLRU;

    private StrategyManager() {
    }

    public static StrategyManager instance() {
        return INSTANCE;
    }

    public void enableReleasePreRenderEngineInstanceByLRU(boolean enable) {
        releasePreRenderEngineByLRU = enable;
    }

    public boolean isReleasePreRenderEngineInstanceByLRU() {
        return releasePreRenderEngineByLRU;
    }
}
