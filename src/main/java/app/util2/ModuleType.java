package app.util2;

/**
 * The coloured module groups of the home's module menu, by module id.
 */
public enum ModuleType {
    BLUE_HOME(1),
    GREEN_HOME(2),
    YELLOW_HOME(3),
    RED_HOME(4),
    ORANGE_HOME(5);

    public final int id;
    public final int moduleId;

    ModuleType(int id) {
        this.id = id;
        this.moduleId = id;
    }

    public int getId() {
        return id;
    }
}
