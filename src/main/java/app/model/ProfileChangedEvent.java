package app.model;

/**
 * Posted when the current profile changed; carries its current module.
 */
public class ProfileChangedEvent {

    public final int moduleId;
    public final int id;

    public ProfileChangedEvent(int moduleId) {
        this.moduleId = moduleId;
        this.id = moduleId;
    }
}
