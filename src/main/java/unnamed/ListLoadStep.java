/*
 * Fetches the game list from the server and hands the reply to ListLoadStepCallback; on the
 * MARKENAPP platform the step finishes at once without any request.
 */
package unnamed;

final class ListLoadStep extends TaskStep {
    final AppContext appContext;
    final FreeSpinsCalculator calculator;

    ListLoadStep(AppContext appContext, FreeSpinsCalculator calculator) {
        this.appContext = appContext;
        this.calculator = calculator;
    }

    @Override
    public void run(Object  result) {
        if (appContext.getPlatform().getType() == Platform.Type.MARKENAPP) {
            finish();
            return;
        }

        appContext.getServer().fetchGameList(new ListLoadStepCallback(this), null);
    }
}
