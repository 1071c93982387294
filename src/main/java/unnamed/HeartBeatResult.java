/*
 * Value object pairing a user agent with a list of used dates. equals, hashCode and toString all
 * cover both fields, and equality holds against any AbstractHeartBeat with the same values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class HeartBeatResult extends AbstractHeartBeat {
    private final String userAgent;
    private final ArrayList usedDates;

    public HeartBeatResult(String userAgent, ArrayList usedDates) {
        if (userAgent == null) {
            // A null userAgent fails at construction; usedDates has no such check.
            ErrorHandlers.throwNullPointer("Null userAgent");
            throw null;
        }
        this.userAgent = userAgent;
        this.usedDates = usedDates;
    }

    @Override
    public final List<String> getUsedDates() {
        return this.usedDates;
    }

    @Override
    public final String getUserAgent() {
        return this.userAgent;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equals = false;

        // Non-AbstractHeartBeat objects return false at once. The same instance, or any other
        // implementation, falls through to the field comparison below.
        if (other == this) {
            equals = true;
        } else if (!(other instanceof AbstractHeartBeat)) {
            return equals;
        }

        final AbstractHeartBeat s = (AbstractHeartBeat) other;
        if (this.userAgent.equals(s.getUserAgent()) && this.usedDates.equals(s.getUsedDates())) {
            equals = true;
        }

        return equals;
    }

    @Override
    public final int hashCode() {
        // Mixes both field hashes with the 1000003 multiplier, so objects that are equal by both
        // fields also hash equally.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    @Override
    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
