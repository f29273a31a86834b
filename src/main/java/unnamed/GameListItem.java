package unnamed;

/**
 * An entry of the lobby game list: a game, a group, a jackpot group or the brand-app banner.
 */
public interface GameListItem {
}
