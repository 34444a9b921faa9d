/*
 * Callback contract for status changes and batches of text messages.
 */
package app.listener;

public interface StatusListener {

    void onStatusChanged();

    void onMessages(String... messages);
}
