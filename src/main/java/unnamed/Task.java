package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A unit of work that ends once, with a value (resolve) or an error (fail). Callbacks are chained
 * before execute; onComplete and onFinally hooks run after either end.
 */
public abstract class Task<T> {
    private final List<SuccessCallback<? super T>> successCallbacks = new ArrayList<>();
    private final List<ErrorCallback> errorCallbacks = new ArrayList<>();
    private final List<Runnable> completeHooks = new ArrayList<>();
    private boolean done;
    private Object result;

    /**
     * Does the work and ends the task with resolve or fail, now or later. payload is the result of
     * the previous task in a chain, or null.
     */
    public abstract void run(Object payload);

    public Task<T> onSuccess(SuccessCallback<? super T> callback) {
        successCallbacks.add(callback);
        return this;
    }

    public Task<T> onError(ErrorCallback callback) {
        errorCallbacks.add(callback);
        return this;
    }

    public Task<T> onComplete(Runnable hook) {
        completeHooks.add(hook);
        return this;
    }

    /**
     * The hook is called with the result, or with null after an error.
     */
    public Task<T> onComplete(final SuccessCallback<Object> hook) {
        return onComplete(new Runnable() {
            @Override
            public void run() {
                hook.onSuccess(result);
            }
        });
    }

    public Task<T> onFinally(Runnable hook) {
        return onComplete(hook);
    }

    /**
     * A task that runs the continuation with this task's value and then resolves with null. An
     * error of this task fails it with the same error.
     */
    public <R> Task<R> then(final Continuation<T, R> continuation) {
        final Task<T> source = this;
        return new Task<R>() {
            @Override
            public void run(Object payload) {
                final Task<R> chained = this;
                source.onSuccess(new SuccessCallback<T>() {
                    @Override
                    public void onSuccess(T value) {
                        continuation.onResult(value);
                        chained.resolve(null);
                    }
                }).onError(new ErrorCallback() {
                    @Override
                    public void onError(Object error, String text) {
                        chained.fail(error, text);
                    }
                }).run(payload);
            }
        };
    }

    /**
     * A step that runs this task and hands its value to next; the step ends as next ends.
     */
    public <R> TaskStep then(final TaskCallback<T, R> next) {
        return new TaskStep() {
            @Override
            public void run(Object payload) {
                Task.this.runThen(payload, next, this);
            }
        };
    }

    /**
     * A callback task that, when it runs, runs this task and then step, and ends as step ends.
     */
    public TaskCallback<Object, Object> then(TaskDefaults defaults, final TaskStep step) {
        return new TaskCallback<Object, Object>() {
            @Override
            public void onSuccess(Object input) {
                Task.this.runThen(input, step, this);
            }
        };
    }

    /**
     * Runs this task with payload and then next with its value; outer ends as next ends, or fails
     * as this task fails.
     */
    private void runThen(Object payload, final Task<?> next, final Task<Object> outer) {
        next.onSuccess(outer::resolve).onError(outer::fail);
        onSuccess(next::run).onError(outer::fail).run(payload);
    }

    /**
     * Starts the task with no payload.
     */
    public void execute() {
        run(null);
    }

    public void start() {
        run(null);
    }

    /**
     * Ends the task with value. Only the first resolve or fail counts.
     */
    public void resolve(T value) {
        if (done) return;
        done = true;
        result = value;
        for (SuccessCallback<? super T> callback : new ArrayList<>(successCallbacks)) {
            callback.onSuccess(value);
        }
        runCompleteHooks();
    }

    public void fail(Object error, String text) {
        if (done) return;
        done = true;
        for (ErrorCallback callback : new ArrayList<>(errorCallbacks)) {
            callback.onError(error, text);
        }
        runCompleteHooks();
    }

    /**
     * Ends the task without a value; does nothing once it has ended.
     */
    public void complete() {
        resolve(null);
    }

    private void runCompleteHooks() {
        for (Runnable hook : new ArrayList<>(completeHooks)) {
            hook.run();
        }
    }

    /**
     * A task that resolves with null as soon as it runs.
     */
    public static Task<Object> empty() {
        return new Task<Object>() {
            @Override
            public void run(Object payload) {
                resolve(null);
            }
        };
    }
}
