package app.status;

/**
 * Posted on the EventBus when a content sync pass ends, with its status.
 */
public class SyncFinishedEvent {

    private final int status;

    public SyncFinishedEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
