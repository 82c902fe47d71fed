/*
 * A named, versioned provider of a project's identity, diagnostics type list, resource table and
 * settings model, each exposed through its own getter.
 */
package compose.stability;

import app.metadata.Named;
import app.metadata.Versioned;
import app.metadata.typetable.TypeList;
import app.resources.ResourceTable;
import app.settings.SettingsModel;

public interface ProjectServices extends Named, Versioned {
    Identifiable getIdentity();

    TypeList getDiagnostics();

    ResourceTable getResources();

    SettingsModel getSettings();
}
