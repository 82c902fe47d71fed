package app.init;

import dagger.hilt.internal.GeneratedComponent;

import entrypoints.ViewModelComponentEntryPoint;

/**
 * Only combines two interfaces and declares no members.
 */
public abstract class ModuleBase implements ViewModelComponentEntryPoint, GeneratedComponent {
}
