package org.meldafen.ecdc.data.model;

/** A Finishable that holds just an id and whether it is done. */
public class BasicFinishable implements Finishable {

    private final int id;
    private final boolean done;

    public BasicFinishable(int id, boolean done) {
        this.id = id;
        this.done = done;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public boolean isDone() {
        return done;
    }
}
