/*
 * Holds the PerfConfig instance, obtained once when this class is initialised.
 */
package app.perf;

import app.perfapi.PerfComponent;
import app.perfconfig.PerfConfig;

public final class ConfigProvider implements PerfComponent {
    public static final PerfConfig config = PerfConfig.getInstance();
}
