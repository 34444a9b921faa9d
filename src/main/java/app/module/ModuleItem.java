package app.module;

/**
 * One entry of a module menu: the module's name and id.
 */
public class ModuleItem {

    public final String title;
    public final int id;

    public ModuleItem(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public String getName() {
        return title;
    }

    @Override
    public String toString() {
        return title;
    }
}
