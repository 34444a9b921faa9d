package app.tooltip;

/**
 * Where a help tip's bubble sits on the screen (a Gravity value).
 */
public abstract class Tooltip {
    public abstract int getGravity();
}
