/*
 * Forwards a failed open-session fetch to its UnfinishedSessionCheck, failing that task with the
 * same error object and message.
 */
package unnamed;

class UnfinishedSessionErrorCallback implements ErrorCallback {
    final UnfinishedSessionCheck outer;

    UnfinishedSessionErrorCallback(UnfinishedSessionCheck outer) {
        this.outer = outer;
    }

    @Override
    public void onError(Object error, String errorMessage) {
        outer.fail(error, errorMessage);
    }
}
