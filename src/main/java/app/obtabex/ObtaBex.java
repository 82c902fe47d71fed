/*
 * A serializable value holding one int, selectedSeries, whose equality, hash and string form
 * depend on that field alone. The one-argument constructor stores the value directly, while the
 * two-argument constructor checks a bit mask first. Companion returns ObtaBexSerializer.INSTANCE.
 */
package app.obtabex;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class ObtaBex {
    @NotNull
    public static final SerializerHolder Companion = new SerializerHolder();
    public final int selectedSeries;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ObtaBex)) {
            return false;
        }
        ObtaBex obtaBex = (ObtaBex) obj;
        // Two instances with the same selectedSeries are equal whatever their identity, which
        // matches hashCode below.
        return this.selectedSeries == obtaBex.selectedSeries;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.selectedSeries);
    }

    @Override
    public final String toString() {
        int i = this.selectedSeries;
        // For selectedSeries 7 the result is ObtaBex(selectedSeries=7).
        StringBuilder sb = new StringBuilder("ObtaBex(selectedSeries=");
        sb.append(i);
        sb.append(")");
        return sb.toString();
    }

    public ObtaBex(int i) {
        this.selectedSeries = i;
    }

    /**
     * Bit 0 of seenMask must be set: 1 or 3 pass, while 0 or 2 call throwMissingFieldException and, if that returns,
     * throw null raises NullPointerException.
     */
    public ObtaBex(int seenMask, int selectedSeries) {
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, ObtaBexSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.selectedSeries = selectedSeries;
    }
}
