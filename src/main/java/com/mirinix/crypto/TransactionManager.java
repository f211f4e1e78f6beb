/*
 * Runs TrustedCommand objects one at a time on a single background thread and returns a FutureTask
 * for each result. Commands run in submission order. ItemNotFoundException passes through
 * unchanged and any other exception is wrapped in TrustedCommandException, so FutureTask.get
 * throws an ExecutionException whose cause is one of those two.
 */
package com.mirinix.crypto;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

class TransactionManager {

    private static TransactionManager sTransactionManager;

    private ExecutorService mExecutor;

    /**
     * Creates the manager on first use, and its worker thread with it.
     */
    static TransactionManager getInstance() {
        if (sTransactionManager == null) {
            sTransactionManager = new TransactionManager();
        }
        return sTransactionManager;
    }

    private TransactionManager() {
        // One worker thread makes commands run serially, so two never touch shared state at the
        // same time.
        mExecutor = Executors.newSingleThreadExecutor();
    }

    <T> FutureTask<T> executeCommand(final TrustedCommand command) {
        FutureTask<T> delegate = new FutureTask<>(new Callable<T>() {
            @Override
            public final T call() throws Exception {
                try {
                    return command.execute();
                } catch (ItemNotFoundException infe) {
                    throw infe;
                } catch (Exception e) {
                    throw new TrustedCommandException(e);
                }
            }

        });
        // The task is queued rather than run here, so the caller gets the future at once and must
        // call get to wait.
        mExecutor.execute(delegate);
        return delegate;
    }
}
