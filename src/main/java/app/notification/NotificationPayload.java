/*
 * Holds one notification's data, built by NotificationScheduler.buildNotification and read by
 * NotificationHelper.show. The constructor fills every public field, and each field has a getter.
 */
package app.notification;

import app.navigation.PageState;

public class NotificationPayload {
    public int actionType;
    public int dayNumber;
    public String language;
    /**
     * This id serves as the notification id and as the PendingIntent request code for the content
     * and snooze intents, so it should be unique per message.
     */
    public int messageId;
    public int messageType;
    public PageState navigationRequest;
    /**
     * Set to 1 for content-page actions and 0 otherwise, then passed unchanged to
     * NotificationCompat.Builder.setPriority.
     */
    public int priority;
    public boolean snoozeEnabled;
    public String text;
    public String title;

    public NotificationPayload(int messageId, int dayNumber, int actionType, String title, String text, boolean snoozeEnabled, int messageType, PageState navigationRequest, String language, int priority) {
        this.messageId = messageId;
        this.dayNumber = dayNumber;
        this.actionType = actionType;
        this.title = title;
        this.text = text;
        this.snoozeEnabled = snoozeEnabled;
        this.messageType = messageType;
        this.navigationRequest = navigationRequest;
        this.language = language;
        this.priority = priority;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getText() {
        return this.text;
    }

    public int getActionType() {
        return this.actionType;
    }

    public int getDayNumber() {
        return this.dayNumber;
    }

    public int getMessageId() {
        return this.messageId;
    }

    public int getMessageType() {
        return this.messageType;
    }

    public PageState getNavigationRequest() {
        return this.navigationRequest;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isSnoozeEnabled() {
        return this.snoozeEnabled;
    }

    @Override
    public String toString() {
        // The label and the names message and openAppNavigationRequest differ from the fields text
        // and navigationRequest; dayNumber, actionType and language are left out.
        return "NotificationAlarmRequest{, title='" + this.title + '\'' + ", message='" + this.text + '\'' + ", messageId=" + this.messageId + ", snoozeEnabled=" + this.snoozeEnabled + ", messageType=" + this.messageType + ", priority=" + this.priority + ", openAppNavigationRequest=" + this.navigationRequest + '}';
    }
}
