/*
 * Filter predicate that keeps an id only when the owning step's calculator finds a playable entry
 * for it.
 */
package unnamed;

class PlayableGamesStepFilter implements Mapper<Boolean, Integer> {
    final PlayableGamesStepCallback callback;

    PlayableGamesStepFilter(PlayableGamesStepCallback callback) {
        this.callback = callback;
    }

    @Override
    public Boolean apply(Integer element) {
        return callback.outer.calculator.findPlayable(element.intValue()) != null;
    }
}
