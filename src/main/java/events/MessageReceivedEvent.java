package events;

/**
 * Posted on the EventBus when a push message has been stored, so open message lists reload.
 */
public class MessageReceivedEvent {
}
