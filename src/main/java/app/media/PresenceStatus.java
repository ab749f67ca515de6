/*
 * Immutable holder for a client id, a learner id, a status string and its time as a long. Every
 * field is set once in the constructor and is readable directly or through getters.
 */
package app.media;

public class PresenceStatus {
    public final String clientId;
    public final String status;
    public final long statusTime;
    public final String learnerId;

    public PresenceStatus(String clientId, String status, long statusTime, String learnerId) {
        this.clientId = clientId;
        this.status = status;
        this.statusTime = statusTime;
        this.learnerId = learnerId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getLearnerId() {
        return learnerId;
    }

    public String getStatus() {
        return status;
    }

    public long getStatusTime() {
        return statusTime;
    }

}
