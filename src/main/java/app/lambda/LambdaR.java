package app.lambda;

import core.ColorScheme2;

/**
 * Declares nothing of its own; all members come from ColorScheme2.
 */
public interface LambdaR extends ColorScheme2 {}
