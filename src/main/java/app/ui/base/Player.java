/*
 * A content item listener that can be switched active or inactive, reports the current user
 * profile, and can be prepared and stopped.
 */
package app.ui.base;

import app.view.item.ContentItem2;

import org.meldafen.ecdc.data.model.user.UserProfile;

public interface Player extends ContentItem2.ItemListener {
	
    void setActive(boolean active);
	
    UserProfile getUserProfile();
	
    void prepare();
	
    void stop();
}
