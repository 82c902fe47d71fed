package app.di;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Holds the creation extras handed to the retained component view model.
 */
public final class ExtrasHolder {
    /**
     * Always true from the only constructor, so setExtras never throws for holders built here.
     */
    public final boolean extrasSupported;
    /**
     * Not final, because setExtras may replace the extras after the holder is created.
     */
    public CreationExtras extras;

    public ExtrasHolder(CreationExtras extras) {
        this.extrasSupported = true;
        this.extras = extras;
    }

    /**
     * Replaces the held extras.
     *
     * @throws IllegalStateException if extras are not supported by this holder
     */
    public final void setExtras(CreationExtras extras) {
        if (!extrasSupported) {
            throw new IllegalStateException("setExtras should only be called for an Activity that extends "
                    + "ComponentActivity");
        }
        this.extras = extras;
    }
}
