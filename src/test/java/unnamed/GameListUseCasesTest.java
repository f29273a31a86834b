/*
 * Exercises the game-list use cases, partly through full app launches and partly by calling single
 * steps against a stubbed server. Replying answers synchronously, so a step's outcome is already
 * known when run returns. GameServerStub answers later, so some checks first see an empty outcome
 * and only see the result after Launcher.idle. The names and texts helpers flatten a built list or
 * a view tree into one |-separated string, so each assertion pins down both membership and order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.greentube.app.mvc.states.StateMachine;
import com.ixledor.gta.Launcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameListUseCasesTest {
    private static final String FAV = GameListStore.FAVOURITES;

    /** A game server that answers every call at once with reply (an Integer is a translation status). */
    static class Replying extends GameServerStub {
        /**
         * Handed to every callback. The fetch methods that take a ResponseCallback cast it to
         * LocalizedException, so any response object used as a reply has to be one.
         */
        final Object reply;

        Replying(Object reply) {
            super(RuntimeEnvironment.getApplication());
            this.reply = reply;
        }

        @Override public void fetchGameList(ResponseCallback c, Object x) { c.onResponse((LocalizedException) reply); }
        @Override public void addGame(int id, ResponseCallback c, Object x) { c.onResponse((LocalizedException) reply); }
        @Override public void removeGame(int id, ResponseCallback c, Object x) { c.onResponse((LocalizedException) reply); }
        @Override public void fetchRooms(ResponseCallback c, Object x) { c.onResponse((LocalizedException) reply); }
        /**
         * Featured games always fail here, whatever reply holds.
         */
        @Override public void fetchFeaturedGames(SuccessCallback<List<Integer>> s, ErrorCallback e) { e.onError(reply, "down"); }

        @Override public void fetchOpenSessions(SuccessCallback<RoomList> s, ErrorCallback e) {
            // An Exception reply fails the call; any other reply is taken as the room list.
            if (reply instanceof Exception) e.onError(reply, "down"); else s.onSuccess((RoomList) reply);
        }

        @Override public void fetchTranslations(String key, Requests.Callback<Hashtable<String, Hashtable<String, String>>> c, Object x) {
            // A null reply reports status 200 with no table, and an Integer reports its own
            // status; the text is always down.
            c.onResult(reply == null ? 200 : (Integer) reply, null, x, "down");
        }
    }

    /**
     * Builds a context on a fresh activity with its session, server and platform fixed, so each
     * call can pair a locale with any server stub.
     */
    private static AppContext app(final String locale, final GameServer server, final Platform platform) {
        return new AppContext(Robolectric.buildActivity(Activity.class).setup().get()) {
            final Session session = new Session(0, locale);
            @Override public Session getSession() { return session; }
            @Override public GameServer getServer() { return server; }
            @Override public Platform getPlatform() { return platform; }
        };
    }

    /** Runs the task: [value] once it succeeded, [error, text] once it failed, empty while it runs. */
    private static List<Object> run(Task<?> task) {
        final List<Object> end = new ArrayList<>();
        // Callbacks are registered before execute, so a synchronous outcome already sits in the
        // list when it is returned.
        task.onSuccess(end::add).onError((error, text) -> end.addAll(Arrays.asList(error, text))).execute();
        return end;
    }

    private static Game game(int id, boolean featured, String... tags) {
        Game game = new Game(id, "k" + id, "G" + id, new ArrayList<>(Arrays.asList(tags)), true);
        game.setFeatured(featured);
        return game;
    }

    private static GameGroup group(String name, GameGroup.Type type, Integer... ids) {
        GameGroup group = new GameGroup(name, Arrays.asList(ids));
        group.setType(type);
        return group;
    }

    private static String names(GameListItem[] items) {
        StringBuilder all = new StringBuilder();
        for (GameListItem i : items) {
            // Games print as their id, groups as their name, jackpot groups as J plus their key,
            // and anything else as M.
            all.append(i instanceof Game ? ((Game) i).getId() : i instanceof GameGroup ? ((GameGroup) i).getName()
                    : i instanceof JackpotGroup ? "J" + ((JackpotGroup) i).getJackpotKey() : "M").append('|');
        }
        return all.toString();
    }

    private static String texts(View view) {
        // Empty text views add nothing, so only labels that have text appear.
        if (view instanceof TextView) return ((TextView) view).length() > 0 ? ((TextView) view).getText() + "|" : "";
        StringBuilder all = new StringBuilder();
        // Children are walked in child order, depth first, so the string follows the order of the
        // view tree.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    @Test
    public void lobbyShowsTheCatalogueAsTheUseCasesOrderIt() {
        // Groups with their previews, exclusive groups and jackpots in front of their games; 108 is unsupported.
        View screen = Launcher.start().get().getWindow().getDecorView();
        // Lucky Sevens and Golden Pharaoh each appear twice: once as a preview and once as their
        // own entry.
        assertEquals("New games|Lucky Sevens|Top games|Golden Pharaoh|Last played|Fruit Fiesta|Classics|Lucky Sevens|"
                + "Jackpot gold|Golden Pharaoh|Diamond Dash|Favourites|Jungle Riches|Jackpot silver|Ocean Pearls|Wild Wolves|",
                texts(screen.findViewWithTag(AccountComponent.Tags.GAMES_LIST)));
    }

    @Test
    public void lobbyStepsLoadTheListAndFavouritesReachTheServer() {
        AppContext app = Launcher.app(Launcher.start());
        FreeSpinsCalculator list = ((AccountComponent) app.getComponents().getComponent(AccountComponent.COMPONENT_KEY)).getGameList();
        // The catalogue holds eight games, but 108 is left out of the playable ids below.
        assertEquals(8, list.getGames().length);
        assertTrue(list.findGame(101).isFeatured() && !list.findGame(102).isFeatured());
        assertEquals(Arrays.asList(101, 102, 103, 104, 105, 106, 107), list.getPlayableIds());
        // The outcomes are not read; the idle below lets any pending server work finish before the
        // relaunch.
        run(GameListUseCases.createGameRecordStep(106, app, list));
        run(GameListUseCases.createGameRemoveStep(105, app, list));
        Launcher.idle();
        // A relaunch finds the favourites on the server.
        list = ((AccountComponent) Launcher.app(Launcher.start()).getComponents().getComponent(AccountComponent.COMPONENT_KEY)).getGameList();
        assertTrue(list.findGame(106).hasTag(FAV) && !list.findGame(105).hasTag(FAV));
    }

    @Test
    public void unfinishedSessionOfThisSessionTellsTheLobby() {
        AppContext app = Launcher.app(Launcher.start());
        Session session = app.getSession();
        int id = session.getSessionId();
        int[] done = {0};
        // Room 1 has no open session, and room 7 holds one with this session's id.
        RoomList rooms = new RoomList(Arrays.asList(new RoomEntry(1, null), new RoomEntry(7, new RoomEntry.OpenSession(id))));
        assertEquals(Arrays.asList(id), run(GameListUseCases.checkUnfinishedSession(new SessionStore(new Replying(rooms)), session,
                app.getNavigator(), app.getStateMachine(), 0, () -> done[0]++)));
        // A found session puts the room config into recovery for its game (7 here) and runs the
        // callback once.
        assertTrue(session.getRoomConfig().recovering);
        assertEquals(7, session.getRoomConfig().gameId);
        assertEquals(1, done[0]);
        // The lobby log names both the session id and the room.
        assertTrue(ShadowLog.getLogsForTag("App").stream().anyMatch(log -> log.msg.equals("[LOBBY] - unfinished session " + id + " in room 7")));
    }

    @Test
    public void loadGameListWaitsForTranslationsOrdersGroupsAndNeedsATable() {
        FreeSpinsCalculator list = new FreeSpinsCalculator();
        List<Game> games = Arrays.asList(game(1, false, "room_x"), game(2, false, "room_new", "room_classics"), game(3, false, "room_top"),
                game(4, false, "room_classics", "room_x"));
        List<Object> end = run(GameListUseCases.loadGameList(games, list, app("de", new GameServerStub(RuntimeEnvironment.getApplication()), Platform.APP)));
        // Groups are still null because the stub server has not answered the translation fetch
        // yet.
        assertNull(list.getGroups());
        Launcher.idle();
        assertEquals(1, end.size());
        // With locale de, the two known group keys come back translated, while room_last_played
        // keeps its key.
        assertEquals("Neue Spiele|Top-Spiele|room_last_played|", names(Arrays.copyOf(list.getGroups(), 3)));
        assertEquals("Neue Spiele|Top-Spiele|room_last_played|room_x|1|Classics|2|3|4|", names(list.getItems()));

        list = new FreeSpinsCalculator();
        // Status 200 with a null table fails with no error object and the text unexpected format,
        // and items stay unset.
        assertEquals(Arrays.asList(null, "unexpected format"), run(GameListUseCases.loadGameList(games, list, app("en", new Replying(null), Platform.APP))));
        assertNull(list.getItems());
        // A non-200 status fails with the server's text.
        assertEquals(Arrays.asList(null, "down"), run(GameListUseCases.loadGameList(games, list, app("en", new Replying(503), Platform.APP))));
    }

    @Test
    public void updateGameListHidesExclusiveGamesGroupsJackpotsSpreadsAndPreviews() {
        // g3 and g5 share the jackpot tag linkedjackpot_j, g1 alone is featured, and g7 is
        // excluded by the predicate passed below.
        Game g1 = game(1, true), g2 = game(2, false), g3 = game(3, false, "linkedjackpot_j"), g4 = game(4, false);
        Game g5 = game(5, false, "linkedjackpot_j"), g6 = game(6, false), g7 = game(7, false);
        GameGroup n = group("N", GameGroup.Type.NonExclusive, 2, 1, 4, 5), t = group("T", GameGroup.Type.NonExclusive, 1, 2);
        GameGroup x = group("X", GameGroup.Type.Exclusive, 7, 6);
        List<GameListItem> order = Arrays.asList(n, t, g2, g1, g3, g4, x, g6, g5);
        List<GameListItem> model = Arrays.asList(g5, x, g7, g6, g4, g3, g1, g2, t, n);
        Comparator<GameListItem> byOrder = Comparator.comparingInt(order::indexOf);
        FreeSpinsCalculator list = new FreeSpinsCalculator();
        list.setGroups(new GameGroup[] {n, t, x});
        GameListUseCases.updateGameList(model, item -> item != g7, byOrder, list, Platform.APP);
        // Jj stands right before g5, the later of its two games in order, and g6 appears only
        // once, after X.
        assertEquals("N|2|4|T|1|2|3|1|Jj|5|4|X|6|", names(list.getVisibleItems()));
        // The counts, 2 and 1, differ from the groups' sizes of four and two ids.
        assertEquals(2, n.getCount());
        assertEquals(1, t.getCount());

        // Without groups the view is not the initial one: g6 stays; the brand app adds its entry.
        list = new FreeSpinsCalculator();
        GameListUseCases.updateGameList(model, item -> item != g7, byOrder, list, Platform.MARKENAPP);
        // M lands after the first preview of N, and g6 now appears twice, at the end.
        assertEquals("N|2|M|4|T|1|2|3|1|Jj|5|4|X|6|6|", names(list.getVisibleItems()));
    }

    @Test
    public void sortGamesByOrderWritesTheOrderedIdsIntoTheLastPlayedGroup() {
        GameGroup played = new GameGroup(GameListUseCases.ROOM_LAST_PLAYED, new ArrayList<>());
        FreeSpinsCalculator list = new FreeSpinsCalculator();
        list.setItems(new GameListItem[] {new GameGroup("room_top", Arrays.asList(1)), played, game(1, false), game(2, false), game(3, false)});
        // Order id 9 has no game in the list, so only 3 and 1 reach the group, in that order.
        GameListUseCases.sortGamesByOrder(list, new GameOrder[] {new GameOrder(3), new GameOrder(9), new GameOrder(1)});
        assertEquals(Arrays.asList(3, 1), played.getGameIds());
    }

    @Test
    public void favouritesChangeOnlyAfter200AndErrorsFailTheSteps() {
        Game game = game(101, false);
        FreeSpinsCalculator list = new FreeSpinsCalculator();
        list.setGames(new Game[] {game});
        AppContext stub = app("en", new GameServerStub(RuntimeEnvironment.getApplication()), Platform.APP);
        // The error is the response's status, and the text is its message.
        assertEquals(Arrays.asList(409, "full"), run(GameListUseCases.createGameRecordStep(101, app("en", new Replying(new GameAddResponse(409, "full")), Platform.APP), list)));
        // A status-200 remove response still fails the record step, with error 200 and no text.
        assertEquals(Arrays.asList(200, null), run(GameListUseCases.createGameRecordStep(101, app("en", new Replying(new GameRemoveResponse(200, null)), Platform.APP), list)));
        // The stub answers later: nothing has ended yet, and the tag stays unset until idle.
        assertTrue(run(GameListUseCases.createGameRecordStep(101, stub, list)).isEmpty() && !game.hasTag(FAV));
        Launcher.idle();
        assertTrue(game.hasTag(FAV));
        assertEquals(Arrays.asList(500, "busy"), run(GameListUseCases.createGameRemoveStep(101, app("en", new Replying(new GameRemoveResponse(500, "busy")), Platform.APP), list)));
        // A failed removal leaves the favourite tag in place.
        assertTrue(game.hasTag(FAV));
        run(GameListUseCases.createGameRemoveStep(101, stub, list));
        Launcher.idle();
        assertFalse(game.hasTag(FAV));

        RoomJoinResponse down = new RoomJoinResponse(503, "down", null), empty = new RoomJoinResponse(200, null, null);
        // Here the response object itself is the error, with its text beside it.
        assertEquals(Arrays.asList(down, "down"), run(GameListUseCases.createListLoadStep(app("en", new Replying(down), Platform.APP), list)));
        // A 200 answer without games also fails, with no text.
        assertEquals(Arrays.asList(empty, null), run(GameListUseCases.createListLoadStep(app("en", new Replying(empty), Platform.APP), list)));
        RoomJoinResponse joined = new RoomJoinResponse(200, null, new Game[] {game(5, false)});
        assertEquals(1, run(GameListUseCases.createListLoadStep(app("en", new Replying(joined), Platform.MARKENAPP), list)).size());
        // On MARKENAPP the step succeeds but keeps the list's existing games array.
        assertSame(game, list.getGames()[0]);
        run(GameListUseCases.createListLoadStep(app("en", new Replying(joined), Platform.APP), list));
        // On APP the joined games replace the list's array itself.
        assertSame(joined.games, list.getGames());
        // A failed featured load only warns: the chain goes on.
        assertEquals(1, run(GameListUseCases.loadFeaturedGames(new AccountComponent(app("en", new Replying(down), Platform.APP)), true)).size());
    }

    @Test
    public void playableIdsAreTheResolvedOnesAndNoneIsNull() {
        Game unsupported = new Game(2, "k2", "G2", new ArrayList<>(), false);
        FreeSpinsCalculator list = new FreeSpinsCalculator();
        list.setGames(new Game[] {game(1, false), unsupported, game(3, false)});
        list.setItems(list.getGames());
        // Null, the unsupported 2 and the unknown 9 are dropped, and the input order is kept.
        assertEquals(Arrays.asList(1, 3), GameListUseCases.filterSupportedGameIds(Arrays.asList(1, null, 2, 9, 3), list));
        run(GameListUseCases.createPlayableGamesStep(new SessionStore(new Replying(new PlayableGamesResponse(200, null, Arrays.asList(1, 2, 9, 3)))), list));
        assertEquals(Arrays.asList(1, 3), list.getPlayableIds());
        run(GameListUseCases.createPlayableGamesStep(new SessionStore(new Replying(new PlayableGamesResponse(200, null, Arrays.asList(2, 9)))), list));
        // When no id resolves, the playable ids become null rather than an empty list.
        assertNull(list.getPlayableIds());
        PlayableGamesResponse busy = new PlayableGamesResponse(500, "busy", null), bare = new PlayableGamesResponse(500, null, null);
        assertEquals(Arrays.asList(busy, "busy"), run(GameListUseCases.createPlayableGamesStep(new SessionStore(new Replying(busy)), list)));
        // A failure without a message gets a fixed fallback text.
        assertEquals(Arrays.asList(bare, "Unexpected response. #GameListUseCases"), run(GameListUseCases.createPlayableGamesStep(new SessionStore(new Replying(bare)), list)));
    }

    @Test
    public void unfinishedSessionNavigatesToTheLobbyOrSucceedsWithZeroOrFails() {
        AppContext app = Launcher.app(Launcher.start());
        Session session = app.getSession();
        int id = session.getSessionId();
        List<Object> told = new ArrayList<>();
        // Records the destination, the pair's second value and the target instead of navigating.
        Navigator navigator = new Navigator(app) {
            @Override
            public void navigate(Destination destination, Object payload, Target target) {
                told.addAll(Arrays.asList(destination, ((GameListUseCases.SessionPair) payload).getSecond(), target));
            }
        };
        // A machine that has not started: the lobby is not the current state.
        StateMachine elsewhere = new StateMachine(app, Robolectric.buildActivity(Activity.class).get());
        int[] done = {0};
        SessionStore open = new SessionStore(new Replying(new RoomList(Arrays.asList(new RoomEntry(7, new RoomEntry.OpenSession(id))))));
        // With 0 requested, the found session id goes to the lobby target as UNFINISHED_SESSION.
        assertEquals(Arrays.asList(id), run(GameListUseCases.checkUnfinishedSession(open, session, navigator, elsewhere, 0, () -> done[0]++)));
        assertEquals(Arrays.asList(Navigator.Destination.UNFINISHED_SESSION, id, Navigator.Target.LOBBY), told);
        // The requested room is the one found: nobody is told.
        assertEquals(Arrays.asList(id), run(GameListUseCases.checkUnfinishedSession(open, session, navigator, elsewhere, id, () -> done[0]++)));
        assertEquals(3, told.size());

        Session other = new Session(0, "en");
        // A session with no open room on the app's server ends with 0 after idle, and no recovery
        // is set.
        List<Object> end = run(GameListUseCases.checkUnfinishedSession(new SessionStore(app.getServer()), other, navigator, elsewhere, 0, () -> done[0]++));
        Launcher.idle();
        assertEquals(Arrays.asList(0), end);
        assertFalse(other.getRoomConfig().recovering);
        // A null room list also ends with 0.
        assertEquals(Arrays.asList(0), run(GameListUseCases.checkUnfinishedSession(new SessionStore(new Replying(null)), other, navigator, elsewhere, 0, () -> done[0]++)));
        LocalizedException error = new LocalizedException(503, "down");
        assertEquals(Arrays.asList(error, "down"), run(GameListUseCases.checkUnfinishedSession(new SessionStore(new Replying(error)), other, navigator, elsewhere, 0, () -> done[0]++)));
        // Five calls, including the failing one, leave the counter at 5, and only the first call
        // told the navigator anything.
        assertEquals(5, done[0]);
        assertEquals(3, told.size());
    }
}
