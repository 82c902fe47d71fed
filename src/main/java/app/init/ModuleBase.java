package app.init;

import component.GeneratedComponent;

import entrypoints.ViewModelComponentEntryPoint;

/**
 * Only combines two interfaces and declares no members.
 */
public abstract class ModuleBase implements ViewModelComponentEntryPoint, GeneratedComponent {
}
