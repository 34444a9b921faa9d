/*
 * Holds a status message's title and text and whether it is enabled and dismissible. The
 * constructor sets all four values, and the getters read them. The fields are public and not
 * final, so other code can also change them directly.
 */
package app.status;

public class StatusInfo {

    public boolean enabled;
    public boolean dismissible;
    public String title;
    public String message;

    public StatusInfo(boolean Enabled, boolean Dismissible, String statusTitle, String statusMessage) {
        this.enabled = Enabled;
        this.dismissible = Dismissible;
        this.title = statusTitle;
        this.message = statusMessage;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
