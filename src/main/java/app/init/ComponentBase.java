/*
 * Only joins three app entry-point interfaces with Hilt's GeneratedComponent; subclasses supply
 * every method.
 */
package app.init;

import app.di.ComponentEntryPoint;
import app.di.RetainedComponentEntryPoint;

import dagger.hilt.internal.GeneratedComponent;

import app.di.RetainedEntryPoint;

public abstract class ComponentBase implements RetainedEntryPoint, ComponentEntryPoint, RetainedComponentEntryPoint, GeneratedComponent {

}
