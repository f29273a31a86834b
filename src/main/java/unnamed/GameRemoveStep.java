/*
 * Task step that asks the server to remove one game id from the player's list; its callback drops
 * the id locally on HTTP 200 and otherwise fails the step.
 */
package unnamed;

final class GameRemoveStep extends TaskStep {
    final AppContext appContext;
    final int gameId;
    final FreeSpinsCalculator calculator;

    GameRemoveStep(AppContext appContext, int gameId, FreeSpinsCalculator calculator) {
        this.appContext = appContext;
        this.gameId = gameId;
        this.calculator = calculator;
    }

    @Override
    public void run(Object  result) {
        appContext.getServer().removeGame(gameId, new GameRemoveStepCallback(this), null);
    }
}
