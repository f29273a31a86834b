/*
 * Requests the room list from the session store; PlayableGamesStepCallback turns the reply into
 * the calculator's playable game ids.
 */
package unnamed;

final class PlayableGamesStep extends TaskStep {
    final SessionStore sessionStore;
    final FreeSpinsCalculator calculator;

    PlayableGamesStep(SessionStore sessionStore, FreeSpinsCalculator calculator) {
        this.sessionStore = sessionStore;
        this.calculator = calculator;
    }

    @Override
    public void run(Object  result) {
        sessionStore.fetchRooms(new PlayableGamesStepCallback(this), null);
    }
}
