package scoping;

import supply.ValueSource;

/**
 * Source of values; ScopedProvider implements it to return a single cached instance.
 */
public interface InstanceSource extends ValueSource {}
