/*
 * Provider subtype shared by ScopedProvider and the factories it wraps.
 */
package scoping;

import javax.inject.Provider;

public interface InstanceSource extends Provider {}
