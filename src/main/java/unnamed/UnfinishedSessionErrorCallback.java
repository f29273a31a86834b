package unnamed;

class UnfinishedSessionErrorCallback implements ErrorCallback {
    final UnfinishedSessionCheck outer;

    UnfinishedSessionErrorCallback(UnfinishedSessionCheck o) {
        this.outer = o;
    }

    @Override
    public void onError(Object  result, String errorMessage) {
        // Forwards a failed fetch of open sessions as a failure of the check.
        outer.fail(result, errorMessage);
    }
}
