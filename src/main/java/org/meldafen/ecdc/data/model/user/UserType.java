/*
 * Integer codes for the kind of user, kept in UserProfile's int type field.
 */
package org.meldafen.ecdc.data.model.user;

public interface UserType {
    /**
     * Both UserProfile constructors start the type at 0, which is NONE.
     */
    int NONE = 0;
    int PARENT = 1;
    /**
     * UserProfile.isTeacher compares the stored type against this value, 2.
     */
    int TEACHER = 2;
    int CAREGIVER = 3;
    int THERAPIST = 4;
    int HEALTH = 5;
    int OTHER = 99;
}
