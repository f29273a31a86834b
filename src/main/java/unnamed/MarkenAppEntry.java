package unnamed;

/**
 * The banner entry the brand app (Platform.Type.MARKENAPP) shows in its game list.
 */
public class MarkenAppEntry implements GameListItem {
}
