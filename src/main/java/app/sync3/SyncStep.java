/*
 * Lists the sync steps, each with a numeric id and a weight that gives its share of the overall
 * progress.
 */
package app.sync3;

/**
 * Step identifiers for the sync process.
 */
public enum SyncStep {

    /**
     * Has weight 0, so it never adds to progress.
     */
    NO_STEP(0, 0),

    /**
     * The weights of the nine real steps sum to 100 (1+1+6+6+6+4+2+30+44), so the completed steps
     * add up to a full percentage.
     */
    STEP_THEMES(1, 1),
    STEP_CATEGORIES(2, 1),
    STEP_MESSAGES(3, 6),
    STEP_TIMED_PAGES(4, 6),
    STEP_UNTIMED_PAGES(5, 6),
    STEP_SAVED_STATES(6, 4),
    STEP_BOOKMARKS(7, 2),
    STEP_IMAGES(8, 30),
    STEP_AUDIO(9, 44);

    public int stepId;
    public int weight;

    SyncStep(int stepId, int weight) {
        this.stepId = stepId;
        this.weight = weight;
    }

    /**
     * Builds a new array on each call, with NO_STEP first.
     */
    public static SyncStep[] allSteps() {
        return new SyncStep[]{NO_STEP, STEP_THEMES, STEP_CATEGORIES, STEP_MESSAGES,
                STEP_TIMED_PAGES, STEP_UNTIMED_PAGES, STEP_SAVED_STATES, STEP_BOOKMARKS,
                STEP_IMAGES, STEP_AUDIO};
    }

    public int getStepIdValue() {
        return this.stepId;
    }

    public int getWeight() {
        return this.weight;
    }

}
