/*
 * Stand-in for the Firebase direct executor (DirectExecutor): runs each command at once on the
 * calling thread.
 */
package b3;

import java.util.concurrent.Executor;

public enum j_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
