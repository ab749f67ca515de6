/*
 * Executor that runs each task at once on the calling thread, shared through one static instance.
 */
package app.concurrent;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
   @NotNull
   public static final DirectExecutor INSTANCE = new DirectExecutor();

   @Override
   public void execute(@NotNull Runnable command) {
      command.run();
   }
}
