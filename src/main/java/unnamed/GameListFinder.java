package unnamed;

/**
 * A component that holds the lobby's game list; GameListUseCases.findListComponent looks for it
 * among an event's components.
 */
public interface GameListFinder extends Component {
    FreeSpinsCalculator getGameList();
}
