package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A {@link Future} that also takes a {@link Runnable} together with the {@link Executor} to run it on.
 */
public interface ExecutingFuture<V> extends Future<V> {

    /**
     * Runs the given command on the given executor; no ordering against this future's completion
     * is expressed here.
     */
    public void execute(Runnable command, Executor executor);
}
