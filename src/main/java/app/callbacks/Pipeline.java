/*
 * Value source that also transforms, exposing an inner stage and a combine step for two values.
 */
package app.callbacks;

import app.functions.Transform;

public interface Pipeline extends ValueSource, Transform {

    PipelineStage getInner();

    Object combine(Object left, Object right);


    interface PipelineStage extends Listener, Transform {
    }

}
