package app.init;

import app.di.ComponentEntryPoint;
import app.di.RetainedComponentEntryPoint;

import component.GeneratedComponent;

import retained.RetainedEntryPoint;

/**
 * Only combines the entry-point interfaces and declares no members.
 */
public abstract class ComponentBase implements RetainedEntryPoint, ComponentEntryPoint, RetainedComponentEntryPoint, GeneratedComponent {

}
