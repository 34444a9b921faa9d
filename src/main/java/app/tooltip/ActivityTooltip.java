package app.tooltip;

/** The kind of help tip a showcase target is shown with. */
public class ActivityTooltip {
}
