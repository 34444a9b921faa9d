/*
 * Wraps one mutable boolean so it can be passed and changed.
 */
package app.model;

public class FlagHolder {
    public boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
