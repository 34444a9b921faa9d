package app.status;

/**
 * Posted on the EventBus when a running content download has got far enough to show content.
 */
public class SyncProgressEvent {
}
