/*
 * Task step that asks the server to add one game id to the player's list; its callback records the
 * id locally on HTTP 200 and otherwise fails the step.
 */
package unnamed;

final class GameRecordStep extends TaskStep {
    final AppContext appContext;
    final int gameId;
    final FreeSpinsCalculator calculator;

    GameRecordStep(AppContext appContext, int gameId, FreeSpinsCalculator calculator) {
        this.appContext = appContext;
        this.gameId = gameId;
        this.calculator = calculator;
    }

    @Override
    public void run(Object  result) {
        appContext.getServer().addGame(gameId, new GameRecordStepCallback(this), null);
    }
}
