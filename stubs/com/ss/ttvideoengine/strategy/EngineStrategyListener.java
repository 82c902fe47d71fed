// Stand-in for the BytePlus video SDK's pre-render listener (com.ss.ttvideoengine.strategy.
// EngineStrategyListener); the SDK is not served by the registry. The player stand-in pre-renders
// nothing, so it never asks this listener for an engine.
package com.ss.ttvideoengine.strategy;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.strategy.source.StrategySource;

public interface EngineStrategyListener {

    TTVideoEngine createPreRenderEngine(StrategySource source);
}
