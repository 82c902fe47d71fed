package app.lambda;

import kotlin.Function;

/**
 * Declares nothing of its own; all members come from Function.
 */
public interface LambdaG extends Function {}
