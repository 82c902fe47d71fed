/*
 * Marker subtype of InstanceSource that ScopedProvider.create accepts as a factory.
 */
package scoping;

public interface DelegateSource extends InstanceSource {}
