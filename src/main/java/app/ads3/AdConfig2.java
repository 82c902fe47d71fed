/*
 * Immutable holder of one ad's display texts, link and priority, all set once in the constructor.
 */
package app.ads3;

public final class AdConfig2 {

    public final String name;
    public final String description;
    public final String actionLabel;
    public final String url;
    /**
     * Boxed Integer, so priority can be null as well as a number.
     */
    public final Integer priority;

    public AdConfig2(String name, String description, String actionLabel, String url, Integer priority) {
        this.name = name;
        this.description = description;
        this.actionLabel = actionLabel;
        this.url = url;
        this.priority = priority;
    }
}
