package cn.m4399.operate;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * A FutureTask whose done() reports cancellation to the owner's response handler.
 */
public final class RequestTask extends FutureTask<ResponseData> {
    final RequestOwner owner;

    public RequestTask(RequestSpec request, Callable<ResponseData> sync,
                RequestOwner owner) {
        super(sync);
        this.owner = owner;
    }

    @Override
    protected final void done() {
        final ResponseHandler async = owner.getHandler();
        // Without a callback, completion follows plain FutureTask behavior.
        if (async.getCallback() == null) {
            super.done();
            return;
        }

        try {
            get();
            // Cancellation can come from the task itself or from the handler's cancel flag.
            if (isCancelled() || async.isCanceled()) {
                async.onCancel();
                if (!isCancelled() || !isDone()) {
                    // cancel the request task.
                    cancel(false);
                }
            }

        } catch (final InterruptedException e) {
            // get() does not wait here, as the task is already done.

        } catch (final ExecutionException e) {
            // A failed request has already handed its result to the handler.

        } catch (final CancellationException e) {
            async.onCancel();
        } catch (final Throwable t) {
            // Any other throwable is wrapped and rethrown on the thread that runs done().
            throw new RuntimeException("An error occured while executing http request", t);
        }
    }
}
