/*
 * Keeps an executor and two DeleteSeriesDialog config sources, and provides case-insensitive
 * patterns for reading string values as booleans. getKeys collects the key names of one source's
 * cached config.
 */
package app.tasks;

import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public final class ConfigParser {

    public final HashSet keys = new HashSet();
    public final Executor executor;
    public final DeleteSeriesDialog primary;
    public final DeleteSeriesDialog secondary;

    static {
        Charset.forName("UTF-8");
    }

    public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    /**
     * The empty alternative lets an empty string match as false, so "" and "OFF" both match this
     * pattern.
     */
    public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    public ConfigParser(Executor executor, DeleteSeriesDialog primary, DeleteSeriesDialog secondary) {
        this.executor = executor;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Builds a fresh set on each call and returns it empty when getCached returns null.
     */
    public static HashSet getKeys(DeleteSeriesDialog dialog) {
        HashSet keys = new HashSet();
        DiskCache config = dialog.getCached();
        if (config != null) {
            Iterator itr = config.entries.keys();
            while (itr.hasNext()) {
                keys.add((String) itr.next());
            }
        }
        return keys;
    }
}
