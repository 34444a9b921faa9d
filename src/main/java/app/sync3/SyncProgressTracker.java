/*
 * Adds weighted step progress into one overall percentage for the sync and broadcasts it while a
 * sync job is running. init must run first: it stores the context and callback, creates one
 * StepProgress per step and indexes the steps by id. Each completeStep advances its step and
 * recomputes the sum, and a broadcast goes out only when the value changed. The step weights add
 * up to 100, so the sum reaches 100 once every step is done.
 */
package app.sync3;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import crash.CrashReporter;
import app.sync5.SyncBroadcasts;
import app.sync5.SyncState;

import org.meldafen.ecdc.data.sync.SyncJobIntentService;

/**
 * Progress tracker for sync process steps.
 */
public class SyncProgressTracker {

    public Context context;
    public SyncState syncCallback;
    public List steps;
    /**
     * Keyed by step id, so steps are found by id rather than by list position.
     */
    public SparseArray stepsById = new SparseArray(); // Map
    public int overallProgress = 0;


    public void startSync() {
        // A level of 100 and a finish notification are sent first. The index is then rebuilt and
        // the overall value zeroed, but each step keeps its unit counts.
        sendProgress(100);
        SyncBroadcasts.sendFinishNotification(context, true);
        stepsById.clear();
        for (StepProgress step: (List<StepProgress>)steps) {
            stepsById.put(step.getStepId(), step);
        }
        overallProgress = 0;
    }

    /**
     * Get the current progress level.
     *
     * @return progress in percents, i.e. in the range of 0..100.
     */
    public int getProgress() {
        return overallProgress;
    }

    /**
     * Compute the current progress level from the accumulated steps.
     */
    public int computeProgress() {
        int progress = 0;
        // The index is declared outside the loop so that the error report can include the position
        // reached when an exception occurred.
        int i = 0;
        try {
            int size = stepsById.size();
            for (; i < size; i++) {
                progress += ((StepProgress) stepsById.valueAt(i)).getProgress();
            }
        } catch (Exception e) {
            CrashReporter.reportError("Steps size " + stepsById.size() + ", lastAccessedIndex " + i, e);
        }
        return progress;
    }

    public void init(Context context, SyncState callback) {
        this.context = context;
        this.syncCallback = callback;
        steps = new ArrayList();
        steps.add(new StepProgress(SyncStep.STEP_THEMES));
        steps.add(new StepProgress(SyncStep.STEP_CATEGORIES));
        steps.add(new StepProgress(SyncStep.STEP_MESSAGES));
        steps.add(new StepProgress(SyncStep.STEP_TIMED_PAGES));
        steps.add(new StepProgress(SyncStep.STEP_UNTIMED_PAGES));
        steps.add(new StepProgress(SyncStep.STEP_SAVED_STATES));
        steps.add(new StepProgress(SyncStep.STEP_BOOKMARKS));
        steps.add(new StepProgress(SyncStep.STEP_IMAGES));
        steps.add(new StepProgress(SyncStep.STEP_AUDIO));
        for (StepProgress step : (List<StepProgress>) steps) {
            stepsById.put(step.getStepId(), step);
        }
        // Seven steps get a total of one unit here; images and audio keep the default total of one
        // until setStepProgress changes them.
        setStepProgress(SyncStep.STEP_THEMES.getStepIdValue(), 1, false);
        setStepProgress(SyncStep.STEP_CATEGORIES.getStepIdValue(), 1, false);
        setStepProgress(SyncStep.STEP_MESSAGES.getStepIdValue(), 1, false);
        setStepProgress(SyncStep.STEP_TIMED_PAGES.getStepIdValue(), 1, false);
        setStepProgress(SyncStep.STEP_UNTIMED_PAGES.getStepIdValue(), 1, false);
        setStepProgress(SyncStep.STEP_SAVED_STATES.getStepIdValue(), 1, false);
        setStepProgress(SyncStep.STEP_BOOKMARKS.getStepIdValue(), 1, false);
    }

    public void notifyProgress() {
        sendProgress(overallProgress);
    }

    public final void updateProgress() {
        int progress = computeProgress();
        // Unchanged values are skipped, so the same percentage is never broadcast twice in a row.
        if (overallProgress != progress) {
            overallProgress = progress;
            notifyProgress();
        }
    }

    public final void sendProgress(int level) {
        // No broadcast is sent while no sync job is running.
        if (SyncJobIntentService.isSyncInProgress()) {
            SyncBroadcasts.sendUpdateNotification(context, level, syncCallback);
        }
    }

    public void setStepProgress(int stepId, int units, boolean addTotal) {
        StepProgress step = (StepProgress) stepsById.get(stepId);
        // SparseArray returns null for an unknown id, so such ids are ignored.
        if (step != null && step.getStepId() == stepId) {
            step.setUnits(units, addTotal);
        }
    }

    public void completeStep(int stepId) {
        StepProgress step = (StepProgress) stepsById.get(stepId);
        // Example: audio with weight 44 and a total of 4 units adds ceil(11) = 11 to the overall
        // progress for each completion.
        if (step != null && step.getStepId() == stepId) {
            step.advance();
            updateProgress();
        }
    }

}
