/*
 * Builds and maintains the lobby game list held in a FreeSpinsCalculator. loadGameList loads room
 * translations, derives room groups from the games' room_ tags, translates the group names, and
 * stores both the groups and a flat item list that places exclusive groups before their first
 * game. updateGameList later filters and sorts that model into the visible list. In the unfiltered
 * default view it hides games of exclusive groups, then groups linked-jackpot games, spreads
 * featured entries, adds group previews and, on MARKENAPP, a banner. The other methods create task
 * steps for server calls, check for unfinished sessions and expose list options.
 */
package unnamed;

import android.util.Pair;

import com.greentube.app.mvc.states.StateMachine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Use cases for building and maintaining the lobby game list.
 */
public class GameListUseCases {
    /**
     * Tag prefix marking a linked jackpot; the rest of the tag is the jackpot key, e.g.
     * linkedjackpot_gold gives gold.
     */
    public static final String LINKEDJACKPOT_PREFIX = "linkedjackpot_";
    public static final String ROOM_LAST_PLAYED = "room_last_played";
    private static final String ROOM_NEW = "room_new";
    private static final String ROOM_TOP = "room_top";
    /**
     * toGroups marks the groups named here as NonExclusive; buildGroups sorts by an equal local
     * list.
     */
    private static List<String> roomOrder = Arrays.asList(ROOM_NEW, ROOM_TOP, ROOM_LAST_PLAYED);

    /**
     * Returns false when the lobby has no account component; otherwise CollectionUtils.anyMatch
     * decides whether check accepts at least one game.
     */
    static boolean anyGameMatches(Screen lobby, Mapper<Boolean, Game> check) {
        AccountComponent component = (AccountComponent) lobby.getComponents().getComponent(AccountComponent.COMPONENT_KEY);
        return component != null && CollectionUtils.anyMatch(component.getGameList().getGames(), check);
    }

    public static boolean hasMultipleGames(Screen screen) {
        Game[] games = ((AccountComponent) screen.getComponents().getComponent(AccountComponent.COMPONENT_KEY)).getGameList().getGames();
        // A null array or a single game counts as not multiple; e.g. one game gives false.
        return games != null && games.length > 1;
    }

    public static boolean isListVisible(Screen lobby) {
        AppContext appContext = ((StateScreen) lobby.getComponents().getComponent(StateScreen.COMPONENT_KEY)).getAppContext();
        // The list is always shown off the MARKENAPP platform; on MARKENAPP it needs more than one
        // game.
        return appContext.getPlatform().getType() != Platform.Type.MARKENAPP || hasMultipleGames(lobby);
    }

    /**
     * Retrieves, sorts and sets the game list according to the translation and shared model provided
     * 
     * @param model the shared model
     * @param appContext valid app context providing server and translations
     * @return a task step
     */
    public static TaskStep loadGameList(final List<Game> model, final FreeSpinsCalculator data, final AppContext appContext) {
        return Tasks.of(loadTranslations(appContext)).then(new TaskCallback<Hashtable<String, Hashtable<String, String>>, Object>() {
            @Override
            public void onSuccess(Hashtable<String, Hashtable<String, String>> translations) {
                // A reply can still carry no tables; the task then fails instead of building
                // untranslated groups.
                if (translations == null) {
                    fail(translations, "unexpected format");
                    return;
                }

                // Groups are stored before translation, but the array holds the same GameGroup
                // objects, so applyTranslations still renames what data holds.
                List<GameGroup> sorted = buildGroups(model);
                if (data != null) {
                    data.setGroups(sorted.toArray(new GameGroup[0]));
                }
                applyTranslations(translations, sorted, appContext);

                // Items are built from the translated groups: NonExclusive groups first, then the
                // games, with each exclusive group in front of its first game.
                List<GameListItem> items = attachExclusiveGames(sorted, model);
                if (data != null) {
                    data.setItems(items.toArray(new GameListItem[0]));
                }

                // Completes the step without a result; the outputs live in data.
                succeed(null);
            }
        }).build();
    }

    /**
     * Sorts the listed games contained in the given order and stores their ids in the
     * last-played group.
     */
    public static void sortGamesByOrder(FreeSpinsCalculator calculator, GameOrder[] order) {
        GameListItem[] items = calculator.getItems();
        if (items == null || items.length == 0) {
            return;
        }

        // Ids keep the order's sequence; a null order yields no ids, so when exactly one
        // last-played group exists it gets an empty id list.
        final List<Integer> orderIds = toIds(order);
        // Only games whose id appears in the order survive, so games missing from the order are
        // dropped from last-played.
        List<GameListItem> sorted = selectGamesById(items, orderIds);
        Collections.sort(sorted, new Comparator<GameListItem>() {
            @Override
            public int compare(GameListItem lhs, GameListItem rhs) {
                // Ranks each game by its position in the order; e.g. order 7, 3, 9 with items 9
                // and 3 yields 3 then 9.
                return Integer.valueOf(orderIds.indexOf(((Game) lhs).getId())).compareTo(orderIds.indexOf(((Game) rhs).getId()));
            }
        });
        List<Integer> sortedIds = toGameIds(sorted);
        List<GameListItem> roomLastPlayed = selectNamedGroups(items, Arrays.asList(ROOM_LAST_PLAYED));
        // The ids are written only when exactly one group has that name; none or several leave
        // every group untouched.
        if (roomLastPlayed != null && roomLastPlayed.size() == 1) {
            GameGroup group = (GameGroup) roomLastPlayed.get(0);
            group.setGameIds(sortedIds);
        }
    }
    
    /**
     * Filter out what is not playable and organize this list in groups and/ or place banner
     * entries.
     * 
     * @param model The union of shared games and information lists.
     * @param filter Predicate for selecting playable games.
     * @param comparator A comparator to sort games.
     * @param calculator Data to represent.
     */
    public static void updateGameList(List<GameListItem> model, Filter<GameListItem> filter, Comparator<GameListItem> comparator, FreeSpinsCalculator calculator, Platform platform) {
        // Filtering and sorting happen before grouping, so later steps see only accepted games in
        // comparator order.
        List<GameListItem> sorted = Sequence.from(model).filter(filter).sorted(comparator).toList();
        // The id lookup is built before exclusive filtering, so group previews can still show
        // games hidden from the main list.
        Map<Integer, Game> lookup = mapById(sorted);

        // The initial view means no active filter, the default shade and groups already loaded;
        // only then are exclusive-group games hidden.
        boolean initialView = calculator.getActiveFilter() == null && calculator.getShadeKey() == ShadeMap.ShadeKey.Default && calculator.getGroups() != null;
        List<GameListItem> visible = initialView ? filterExclusive(Arrays.asList(calculator.getGroups()), sorted) : sorted;
        // Jackpot grouping runs first so that its group entries count as special entries when
        // spreading.
        List<GameListItem> spread = spreadSpecialGames(groupByJackpot(visible));
        spread = expandFeaturedGames(spread, lookup);
        
        // The banner goes in last, so its index counts the groups and previews already placed.
        spread = addMarkenAppEntry(platform, spread);
        calculator.setVisibleItems(spread.toArray(new GameListItem[0]));
    }

    /**
     * Adds a banner entry for the markenapp
     * 
     * @param platform The current app's platform.
     * @param entries The input list.
     * @return Updated list containing the banner entry.
     */
    static List<GameListItem> addMarkenAppEntry(Platform platform, List<GameListItem> entries) {
        if (platform.getType() == Platform.Type.MARKENAPP) {
            // With more than one entry the banner becomes the third item, otherwise it goes to
            // index 1; e.g. 5 entries put it at index 2. The list must accept insertion.
            int at = entries.size() > 1 ? 2 : 1;
            entries.add(at, new MarkenAppEntry());
        }
        return entries;
    }

    /**
     * Groups games sharing a linked jackpot: a jackpot group entry is inserted in front of the
     * first game of each jackpot, followed by all of its games.
     * 
     * @see JackpotGroup
     * @see #stripJackpotPrefix(List)
     */
    static List<GameListItem> groupByJackpot(List<GameListItem> input) {
        Map<String, List<Game>> grouped = mapByJackpot(input);
        // Each pass rebuilds input, so the next key's games are located in the list as changed by
        // earlier passes.
        for (String key : grouped.keySet()) {
            List<Game> games = grouped.get(key);
            if (games.size() == 0) {
                continue;
            }

            // insert group before first game; detach games from the list
            int index = input.indexOf(games.get(0));
            List<GameListItem> previous = CollectionUtils.filter(input, Predicates.not(Predicates.contains(games)));
            // The group records the ids of its games, using -1 for a null game.
            JackpotGroup group = new JackpotGroup(key, CollectionUtils.map(games, new Mapper<Integer, Game>() {
                @Override
                public Integer apply(Game element) {
                    return element != null ? element.getId() : -1;
                }
            }));
            // Example: A, J1, B, J2 with J1 and J2 in one jackpot becomes A, group, J1, J2, B.
            input = ListUtils.concat(previous.subList(0, index), Arrays.asList(group), games, previous.subList(index, previous.size()));
        }
        return input;
    }

    /**
     * @param input The combined input list.
     * @return Mapping from jackpot key to games.
     */
    private static Map<String, List<Game>> mapByJackpot(List<GameListItem> input) {
        // Games without a jackpot tag are left out; each key lists its games in input order, and
        // the HashMap gives no fixed key order.
        return CollectionUtils.fold(input, new Reducer<Map<String, List<Game>>, GameListItem>() {
            @Override
            public Map<String, List<Game>> reduce(Map<String, List<Game>> accumulator, GameListItem element) {
                if (element instanceof Game) {
                    Game game = (Game) element;
                    String key = stripJackpotPrefix(game.getTags());
                    if (key != null) {
                        List<Game> list = accumulator.get(key);
                        list = list == null ? new ArrayList<Game>() : list;
                        list.add(game);
                        accumulator.put(key, list);
                    }
                }
                return accumulator;
            }
        }, new HashMap<String, List<Game>>());
    }

    /**
     * @param input List of tags possibly containing jackpot tags.
     * @return The last encountered jackpot key, if any.
     */
    public static String stripJackpotPrefix(List<String> input) {
        // Scans every tag and keeps the key of the last matching one; e.g. x, linkedjackpot_a,
        // linkedjackpot_b gives b, and no match gives null.
        return CollectionUtils.fold(input, new Reducer<String, String>() {
            @Override
            public String reduce(String accumulator, String element) {
                return element.startsWith(LINKEDJACKPOT_PREFIX) ? element.substring(LINKEDJACKPOT_PREFIX.length()) : accumulator;
            }
        }, null);
    }

    /**
     * Determines wheter or not a game shall be included.
     * 
     * @param groups Groups to check.
     * @param model The entries to check.
     * @return List without games contained in any provided exclusive group.
     * @see GameGroup.Type#Exclusive
     */
    static List<GameListItem> filterExclusive(List<GameGroup> groups, List<GameListItem> model) {
        // visibility maps each game key to true when that game belongs to no exclusive group.
        final Map<String, Boolean> visibility = exclusiveVisibility(model, groups);
        return CollectionUtils.filter(model, new Mapper<Boolean, GameListItem>() {
            @Override
            public Boolean apply(GameListItem entry) {
                // Non-game entries always pass; a game passes only when its key is marked visible.
                return (!(entry instanceof Game) || Boolean.TRUE.equals(visibility.get(((Game) entry).getKey())));
            }
        });
    }

    /**
     * Spreads featured games and groups through the list: when such an entry follows regular
     * games, the next regular game is pulled in front of it.
     * 
     * @param model Input games.
     * @return Output games with featured games spreaded into the list
     * @see Game#isFeatured()
     */
    static List<GameListItem> spreadSpecialGames(List<GameListItem> model) {
        // Trace: A, F, B, C with F featured gives A, B, F, C, because F follows one regular game
        // and the next regular game B is pulled ahead of it and later skipped.
        List<GameListItem> result = new ArrayList<GameListItem>();
        Game pulled = null;
        int countSinceSpecial = 0;
        for (int i = 0; i < model.size(); i++) {
            GameListItem element = model.get(i);
            // Identity check: the pulled game is skipped once, when the loop reaches its original
            // position.
            if (element == pulled) {
                // already placed in front of a special entry
                pulled = null;
                continue;
            }
            boolean special = element instanceof Game && ((Game) element).isFeatured();
            if (special || element instanceof GameGroup || element instanceof JackpotGroup) {
                // A neighbor is pulled only when regular games come right before the special
                // entry; the search passes over featured games and groups and pulls nothing if no
                // regular game follows.
                if (countSinceSpecial > 0) {
                    for (int j = i + 1; j < model.size(); j++) {
                        GameListItem neighbor = model.get(j);
                        if (neighbor instanceof Game && !((Game) neighbor).isFeatured()) {
                            result.add(neighbor);
                            pulled = (Game) neighbor;
                            break;
                        }
                    }
                    result.add(element);
                    countSinceSpecial = 0;
                } else {
                    result.add(element);
                    countSinceSpecial = 0;
                }
            } else {
                countSinceSpecial += 1;
                // The counter resets after two regular games, so a special entry after an even run
                // stays in place; e.g. A, B, F is unchanged.
                if (countSinceSpecial == 2 || special) {
                    countSinceSpecial = 0;
                }
                result.add(element);
            }
        }
        return result;
    }
    
    /**
     * @param model The set of games and/ or game groups.
     * @return Hash of games, indexed by Id
     */
    static Map<Integer, Game> mapById(List<GameListItem> model) {
        // Non-game entries are ignored; a later game with the same id replaces an earlier one.
        return CollectionUtils.fold(model, new Reducer<HashMap<Integer, Game>, GameListItem>() {
            @Override
            public HashMap<Integer, Game> reduce(HashMap<Integer, Game> accumulator, GameListItem element) {
                if (element instanceof Game) {
                    Game game = (Game) element;
                    accumulator.put(game.getId(), game);
                }
                return accumulator;
            }
        }, new HashMap<Integer, Game>());
    }

    /**
     * Places a preview of each group's games right behind it: either a single featured game or
     * up to two games. The number of previewed games is stored on the group.
     */
    static List<GameListItem> expandFeaturedGames(List<GameListItem> model, final Map<Integer, Game> lookup) {
        return CollectionUtils.fold(model, new Reducer<List<GameListItem>, GameListItem>() {
            @Override
            public List<GameListItem> reduce(List<GameListItem> accumulator, GameListItem element) {
                // Each element is kept; a GameGroup is then followed by its preview games.
                accumulator.add(element);
                if (element instanceof GameGroup) {
                    GameGroup group = (GameGroup) element;
                    List<Integer> ids = group.getGameIds();
                    int found = 0;
                    for (int i = 0; i < ids.size(); i++) {
                        int id = ids.get(i);
                        Game game = lookup.get(id);
                        // Ids without a game in the lookup, such as games removed by the filter,
                        // are skipped.
                        if (game == null) {
                            continue;
                        }
                        // A featured game is taken only as the first preview; met later, it is
                        // skipped.
                        boolean skip = game.isFeatured() && found > 0;
                        if (skip) {
                            continue;
                        }
                        accumulator.add(game);
                        found += 1;
                        // Stops after two games or after a featured first game; e.g. regular 1,
                        // featured 2, regular 3 preview 1 and 3 with count 2, while featured 2
                        // first previews only 2 with count 1.
                        skip = found == 2 || game.isFeatured();
                        if (skip) {
                            break;
                        }
                    }
                    // The count equals the games actually added, from 0 to 2.
                    group.setCount(found);
                }
                return accumulator;
            }
        }, new ArrayList<GameListItem>());
    }

    /**
     * Maps each game key to whether the game belongs to no exclusive group; games sharing a key
     * keep the result of the last one.
     */
    private static Map<String, Boolean> exclusiveVisibility(List<GameListItem> model, final List<GameGroup> groups) {
        final List<GameGroup> exclusives = filterByType(groups, GameGroup.Type.Exclusive);
        return CollectionUtils.fold(model, new Reducer<Map<String, Boolean>, GameListItem>() {
            @Override
            public Map<String, Boolean> reduce(Map<String, Boolean> accumulator, GameListItem element) {
                if (element instanceof Game) {
                    Game game = (Game) element;
                    accumulator.put(game.getKey(), !isInExclusiveGroup(game, exclusives));
                }
                return accumulator;
            }
        }, new HashMap<String, Boolean>());
    }

    private static boolean isInExclusiveGroup(Game game, List<GameGroup> exclusiveGroups) {
        return findGroupFor(game, exclusiveGroups) != null;
    }

    /**
     * Replaces the names of the provided groups by the most fitting translation available.
     * 
     * @param translations Key/ value pairs per locale.
     * @param groups The groups to change names for.
     * @param appContext The current client context.
     */
    private static void applyTranslations(Hashtable<String, Hashtable<String, String>> translations, Collection<GameGroup> groups, AppContext appContext) {
        // Lookup order is the session locale, then en; a name found in neither table stays
        // unchanged.
        String locale = appContext.getSession().getLocale();
        Hashtable<String, String> current = translations.get(locale);
        Hashtable<String, String> fallbackTable = translations.get("en");

        for (GameGroup group : groups) {
            String key = group.getName();
            if (current != null && current.containsKey(key)) {
                group.setName(current.get(key));
                continue;
            }
            if (fallbackTable != null && fallbackTable.containsKey(key)) {
                group.setName(fallbackTable.get(key));
            }
        }
    }

    /**
     * Builds the item list: the {@link GameGroup.Type#NonExclusive regular} groups come first,
     * followed by the games. Each {@link GameGroup.Type#Exclusive exclusive} group is placed
     * right in front of the first game it contains.
     * 
     * @param groups Groups of room-tags sorted according to which order they should appear in.
     * @param games The games in their original order.
     * @return The resulting item list.
     */
    static List<GameListItem> attachExclusiveGames(Collection<GameGroup> groups, List<Game> games) {
        final List<GameGroup> common = filterByType(groups, GameGroup.Type.NonExclusive);
        final List<GameGroup> exclusives = filterByType(groups, GameGroup.Type.Exclusive);
        // NonExclusive groups keep their given order at the front of the list.
        List<GameListItem> base = common != null ? new ArrayList<GameListItem>(common) : new ArrayList<GameListItem>();
        return CollectionUtils.fold(games, new Reducer<List<GameListItem>, Game>() {
            @Override
            public List<GameListItem> reduce(List<GameListItem> accumulator, Game element) {
                GameGroup group = null;
                // A game may open several exclusive groups; each is removed once inserted so it
                // appears once, before its first game. E.g. new and X holding 5 and 6 with games
                // 4, 5, 6 give new, 4, X, 5, 6, and an exclusive group with no listed game never
                // appears.
                while ((group = findGroupFor(element, exclusives)) != null) {
                    accumulator.add(group);
                    exclusives.remove(group);
                }
                accumulator.add(element);
                return accumulator;
            }
        }, base);
    }

    private static GameGroup findGroupFor(Game game, List<GameGroup> exclusiveGroups) {
        // Returns the first group in list order that contains the game's id, or null.
        for (GameGroup group : exclusiveGroups) {
            if (group.containsId(game.getId())) {
                return group;
            }
        }
        return null;
    }

    private static List<GameGroup> filterByType(Collection<GameGroup> groups, final GameGroup.Type type) {
        return CollectionUtils.filter(groups, new Mapper<Boolean, GameGroup>() {
            @Override
            public Boolean apply(GameGroup element) {
                return element.getType() == type;
            }
        });
    }

    /**
     * Loads available translations.
     * 
     * @param appContext The current context.
     * @return The load result.
     */
    private static Tasks<Hashtable<String, Hashtable<String, String>>> loadTranslations(AppContext appContext) {
        return new TranslationLoader(appContext);
    }

    /**
     * Filters out duplicates and creates defaults.
     * 
     * @param model Set of input games.
     * @return List of groups.
     */
    static List<GameGroup> buildGroups(List<Game> model) {
        // Names come from a set, so duplicates are gone and room_last_played is always present.
        List<String> names = new ArrayList<String>(collectRoomNames(model));
        final List<String> order = Arrays.asList(ROOM_NEW, ROOM_TOP, ROOM_LAST_PLAYED);
        Collections.sort(names, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                // Known rooms rank 0 to 2 and all others 1000; the sort is stable, so unknown
                // rooms stay in set order behind them, e.g. room_slots, room_top, room_last_played
                // becomes room_top, room_last_played, room_slots.
                return Integer.valueOf(order.contains(lhs) ? order.indexOf(lhs) : 1000).compareTo(order.contains(rhs) ? order.indexOf(rhs) : 1000);
            }
        });

        List<Pair<String, List<Integer>>> groups = pairGamesWithNames(model, names);
        return toGroups(groups);
    }

    private static List<GameGroup> toGroups(List<Pair<String, List<Integer>>> groups) {
        return CollectionUtils.map(groups, new Mapper<GameGroup, Pair<String, List<Integer>>>() {
            @Override
            public GameGroup apply(Pair<String, List<Integer>> pair) {
                // Known rooms become NonExclusive; other groups keep the type the GameGroup
                // constructor gives.
                GameGroup group = new GameGroup(pair.first, pair.second);
                if (roomOrder.indexOf(pair.first) >= 0) {
                    group.setType(GameGroup.Type.NonExclusive);
                }
                return group;
            }
        });
    }

    private static List<Pair<String, List<Integer>>> pairGamesWithNames(List<Game> model, List<String> names) {
        // A null model gives every room an empty id list.
        final List<Game> list = model == null ? new ArrayList<Game>() : model;
        return CollectionUtils.map(names, new Mapper<Pair<String, List<Integer>>, String>() {
            @Override
            public Pair<String, List<Integer>> apply(String roomName) {
                Pair<String, List<Integer>> pair = new Pair<String, List<Integer>>(roomName, new ArrayList<Integer>());
                for (Game game : list) {
                    // Ids are collected in model order.
                    if (game.hasTag(roomName)) {
                        pair.second.add(game.getId());
                    }
                }
                return pair;
            }
        });
    }

    private static Set<String> collectRoomNames(List<Game> model) {
        return CollectionUtils.fold(model, new Reducer<Set<String>, Game>() {
            @Override
            public Set<String> reduce(Set<String> accumulator, Game element) {
                // Only tags starting with room_ name rooms; a null tag list is skipped.
                List<String> tags = element.getTags();
                if (tags != null) {
                    for (String tag : tags) {
                        if (tag.startsWith("room_")) {
                            accumulator.add(tag);
                        }
                    }
                }
                return accumulator;
            }
        }, new HashSet<String>(Collections.singletonList(ROOM_LAST_PLAYED)));
    }

    private static List<GameListItem> selectNamedGroups(GameListItem[] items, final List<String> names) {
        return CollectionUtils.filter(items, new Mapper<Boolean, GameListItem>() {
            @Override
            public Boolean apply(GameListItem entry) {
                // Matches on the group's current name.
                return entry instanceof GameGroup && names.contains(((GameGroup) entry).getName());
            }
        });
    }

    private static List<Integer> toGameIds(List<GameListItem> games) {
        return CollectionUtils.map(games, new Mapper<Integer, GameListItem>() {
            @Override
            public Integer apply(GameListItem entry) {
                return ((Game) entry).getId();
            }
        });
    }

    private static List<GameListItem> selectGamesById(GameListItem[] items, final List<Integer> orderIds) {
        return CollectionUtils.filter(items, new Mapper<Boolean, GameListItem>() {
            @Override
            public Boolean apply(GameListItem item) {
                return item instanceof Game && orderIds.contains(((Game) item).getId());
            }
        });
    }

    /**
     * A null order yields an empty id list.
     */
    private static List<Integer> toIds(GameOrder[] order) {
        if (order == null) {
            return new ArrayList<Integer>();
        }
        return CollectionUtils.map(order, new Mapper<Integer, GameOrder>() {
            @Override
            public Integer apply(GameOrder element) {
                return element.getId();
            }
        });
    }

    public static TaskCallback<Object, Object> loadFeaturedGames(final AccountComponent component, boolean duringLogin) {
        // Runs component.load(null, duringLogin) first, then a step that loads again with a
        // callback.
        return Tasks.of(TaskDefaults.DEFAULT, component.load(null, duringLogin)).then(TaskDefaults.DEFAULT, new TaskStep() {
            @Override
            public void run(Object  result) {
                SuccessCallback<Boolean> callback = new SuccessCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean success) {
                        // Only an explicit FALSE logs the warning; every outcome finishes the
                        // step, so a failed load does not stop the chain.
                        if (Boolean.FALSE.equals(success)) {
                            Logger.log("Warning: Featured games could not be loaded successfully - game list will not contain feature info!");
                        }
                        finish();
                    }
                };
                component.load(null, callback);
            }
        });
    }

    public static Tasks<Integer> checkUnfinishedSession(SessionStore sessionStore, Session session, Navigator navigator, StateMachine machine, int roomId, Runnable onDone) {
        return new UnfinishedSessionCheck(sessionStore, session, roomId, machine, navigator, onDone);
    }

    public static int computeMarginHeight(ListOptions options) {
        // Returns 5% of the popup height, truncated, e.g. 820 gives 41; MARKENAPP gets no margin.
        return options.getMarkenApp() ? 0 : (int) (PopupStyles.getHeight() * 0.05);
    }

    /**
     * Snapshot of list settings taken from the app context at construction; only hasSlowConnection
     * reads live state.
     */
    public static class ListOptions {
        private final boolean markenApp;
        private final boolean multiGame;
        private final RoomConfig room;
        private final FreeSpinsCalculator gameList;
        private final boolean featureEnabled;

        public ListOptions(AppContext appContext) {
            this.markenApp = appContext.getPlatform().getType() == Platform.Type.MARKENAPP;
            this.room = appContext.getSession().getRoomConfig();
            this.gameList = ((AccountComponent) appContext.getComponents().getComponent(AccountComponent.COMPONENT_KEY)).getGameList();
            this.featureEnabled = appContext.getPlatform().isFeatureEnabled();
            this.multiGame = hasMultipleGames(appContext);
        }

        public boolean getFeatureEnabled() {
            return featureEnabled;
        }

        public boolean getMarkenApp() {
            return markenApp;
        }

        public boolean getMultiGame() {
            return multiGame;
        }

        public RoomConfig getRoom() {
            return room;
        }

        public boolean hasSlowConnection() {
            if (markenApp) {
                return false;
            }

            ConnectionState connectionState = Connections.current();
            // Slow only when the current connection reports Slow and the game list is full; a
            // missing connection state counts as not slow.
            return (connectionState != null && connectionState.is(ConnectionState.Slow)) && gameList.isFull();
        }
    }

    /**
     * Pair of the requested room id and the matched session id, as built by
     * UnfinishedSessionCheck.
     */
    public static class SessionPair {
        private final int first;
        private final int second;

        public SessionPair(int first, int second) {
            this.first = first;
            this.second = second;
        }

        public int getFirst() {
            return first;
        }

        public int getSecond() {
            return second;
        }
    }

    /**
     * Returns the first GameListFinder among the event's components, or null for a null event, a
     * missing component list or no match.
     */
    public static GameListFinder findListComponent(Event e) {
        if (e != null) {
            List<Component> components = e.getComponents();
            if (components != null) {
                for (Component component : components) {
                    if (component instanceof GameListFinder) {
                        return (GameListFinder) component;
                    }
                }
            }
        }
        return null;
    }

    public static TaskStep createListLoadStep(AppContext appContext, FreeSpinsCalculator calculator) {
        return new ListLoadStep(appContext, calculator);
    }

    public static TaskStep createGameRecordStep(int gameId, AppContext appContext, FreeSpinsCalculator calculator) {
        return new GameRecordStep(appContext, gameId, calculator);
    }

    public static TaskStep createGameRemoveStep(int gameId, AppContext appContext, FreeSpinsCalculator calculator) {
        return new GameRemoveStep(appContext, gameId, calculator);
    }

    /**
     * Keeps ids whose game the calculator finds and reports as supported; null ids, unknown ids
     * and unsupported games are dropped and logged.
     */
    public static List<Integer> filterSupportedGameIds(List<Integer> ids, final FreeSpinsCalculator calculator) {
        return CollectionUtils.filter(ids, new Mapper<Boolean, Integer>() {
            @Override
            public Boolean apply(Integer id) {
                Game game = id != null ? calculator.findGame(id) : null;
                boolean supported = game != null && game.isSupported();
                if (!supported) {
                    Logger.log("[GameListUseCases] - found unsupported gameId: " + id);
                }
                return supported;
            }
        });
    }

    public static TaskStep createPlayableGamesStep(SessionStore sessionStore, FreeSpinsCalculator calculator) {
        return new PlayableGamesStep(sessionStore, calculator);
    }
    
}
