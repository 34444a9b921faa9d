/*
 * Wraps one mutable int so it can be passed and changed.
 */
package app.model;

public class IntHolder {

    public int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
