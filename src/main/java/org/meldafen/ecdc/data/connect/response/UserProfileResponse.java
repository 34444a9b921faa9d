package org.meldafen.ecdc.data.connect.response;

import org.meldafen.ecdc.data.connect.object.UserProfileServerObject;

/**
 * The profile as the server sends it.
 */
public class UserProfileResponse extends UserProfileServerObject {
}
