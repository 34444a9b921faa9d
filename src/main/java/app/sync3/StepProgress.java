/*
 * Tracks one sync step's completed units against its total and scales them to the step's weight,
 * which is its share of the overall percentage.
 */
package app.sync3;

/**
 * Progress for a sync process step.
 */
public class StepProgress {

    public int stepId;
    public int weight; // share of the overall progress
    /**
     * Defaults to one unit, so without setUnits a single advance completes the step.
     */
    public long totalUnits = 1;
    public long doneUnits = 0;

    public StepProgress(SyncStep step) {
        this.stepId = step.getStepIdValue();
        this.weight = step.getWeight();
    }

    public int getStepId() {
        return stepId;
    }

    public int getProgress() {
        if (doneUnits == 0) {
            return 0;
        } else if (doneUnits >= totalUnits) {
            return weight;
        } else {
            // Partial progress rounds up. Example: weight 6 with 4 units and 1 done gives
            // ceil(1.5) = 2.
            return (int) Math.ceil(doneUnits * (double) weight / (double) totalUnits);
        }
    }

    public void advance() {
        doneUnits++;
    }

    /**
     * When adding is true the total grows by n; otherwise n replaces the total.
     */
    public void setUnits(long n, boolean adding) {
        if (adding) {
            totalUnits += n;
        } else {
            totalUnits = n;
        }
    }

}
