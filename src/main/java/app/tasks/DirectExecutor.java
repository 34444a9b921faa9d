package app.tasks;

import java.util.concurrent.Executor;

// Runs each command on the calling thread
public final class DirectExecutor implements Executor {
    public final static DirectExecutor INSTANCE = new DirectExecutor();
    @Override
    public void execute(Runnable command) {
        // Exceptions thrown by the command reach the caller of execute directly.
        command.run();
    }
}
