/*
 * Contract for services that are told when a session starts. Each service reports its ServiceType
 * and whether it is enabled. SessionDetails is an immutable value that rejects a null sessionId.
 * Equality and hashCode depend only on the id.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

public interface SessionProvider {

    public enum ServiceType {
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI;

        /**
         * Builds a new array on each call, listing the three constants in declaration order.
         */
        public static final ServiceType[] getAllTypes() {
            return new ServiceType[]{CRASHLYTICS, PERFORMANCE, MATT_SAYS_HI};
        }
    }

    public static final class SessionDetails {
        public final String sessionId;

        public SessionDetails(String sessionId) {
            // Intrinsics throws at once for a null id, so hashCode and toString can read the field
            // without null checks.
            Intrinsics.checkNotNullParameter(sessionId, "sessionId");
            this.sessionId = sessionId;
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SessionDetails)) {
                return false;
            }
            SessionDetails sessionDetails = (SessionDetails) other;
            if (!Intrinsics.areEqual(this.sessionId, sessionDetails.sessionId)) {
                return false;
            }
            return true;
        }

        public final String getSessionId() {
            return this.sessionId;
        }

        public int hashCode() {
            return this.sessionId.hashCode();
        }

        public String toString() {
            String str = this.sessionId;
            return "SessionDetails(sessionId=" + str + ")";
        }
    }

    ServiceType getServiceType();

    boolean isEnabled();

    void onSessionStarted(SessionDetails sessionDetails);
}
