/*
 * The lobby builds a scroll view around a vertical games column and observes the promotions model
 * and the current user's id model. Entering renders the promotions, starts a chain of four
 * game-list steps, each run from the previous one's success callback, and checks for an unfinished
 * session. A change of the user id sends a banner request, and a promotions change re-renders
 * while the lobby is entered.
 */
package com.ixledor.gta.app.states;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.Set;

import unnamed.AccountComponent;
import unnamed.AppContext;
import unnamed.Event;
import unnamed.FreeSpinsCalculator;
import unnamed.Filter;
import unnamed.Game;
import unnamed.GameGroup;
import unnamed.GameListItem;
import unnamed.GameListUseCases;
import unnamed.JackpotGroup;
import unnamed.Logger;
import unnamed.ModelObserver;
import unnamed.Navigator;
import unnamed.PersistentModel;
import unnamed.PromotionsListController;
import unnamed.PromotionsModel;
import unnamed.PromotionsRequest;
import unnamed.PromotionsView;
import unnamed.PromotionsViewBuilderFactory;
import unnamed.ScreenContext;
import unnamed.SessionStore;
import unnamed.StateScreen;
import unnamed.ViewTags;

/**
 * The lobby: the promotions list on top of the games list, both loaded when the lobby is
 * entered.
 */
public class StateLobby extends StateScreen implements ModelObserver {
    /**
     * Also the container into which promotionsView renders the banners.
     */
    private ScrollView root;
    private LinearLayout gamesList;
    /**
     * Only this inner column is cleared and refilled by showGames, so gamesList keeps its tag and
     * place.
     */
    private LinearLayout gameRows;
    private PromotionsView promotionsView;
    /**
     * One event shared by the promotions view and its list controller.
     */
    private Event promotionsEvent;
    /**
     * True from onEnter until onLeave; the model observers are not removed in onLeave, so
     * onModelChanged uses this to skip re-rendering while the lobby is left.
     */
    private boolean entered;

    public StateLobby(AppContext app) {
        super(app);
    }

    @Override
    protected View createView(Context context) {
        gamesList = new LinearLayout(context);
        gamesList.setOrientation(LinearLayout.VERTICAL);
        gamesList.setTag(AccountComponent.Tags.GAMES_LIST);
        gameRows = new LinearLayout(context);
        gameRows.setOrientation(LinearLayout.VERTICAL);
        gamesList.addView(gameRows);
        root = new ScrollView(context);
        root.addView(gamesList);
        promotionsEvent = new Event(ViewTags.LIST_PROMOTIONS, null);
        promotionsView = new PromotionsView(getAppContext(), promotionsEvent);
        getAppContext().getPromotions().addObserver(this, PromotionsModel.PROMOTIONS);
        // Banners are asked for once the profile has brought the player's id.
        getAppContext().getUserManager().getCurrentUser().getId().addObserver(this, "userId");
        return root;
    }

    @Override
    public void onEnter(int id, Object data) {
        // Set before rendering so promotion updates arriving from now on re-render the list.
        entered = true;
        AppContext app = getAppContext();
        showPromotions();
        loadGames();
        // No room was requested: an open session of this session is handed to onEvent.
        GameListUseCases.checkUnfinishedSession(new SessionStore(app.getServer()), app.getSession(), app.getNavigator(),
                app.getStateMachine(), 0, () -> { }).execute();
    }

    @Override
    public void onLeave(int id) {
        entered = false;
    }

    @Override
    public void onEvent(Object action, Object data) {
        // Both action kinds count; anything but a SessionPair as data is ignored, so this only
        // logs.
        boolean unfinished = action == AccountComponent.Action.UNFINISHED_SESSION || action == Navigator.Destination.UNFINISHED_SESSION;
        if (unfinished && data instanceof GameListUseCases.SessionPair) {
            Logger.log("[LOBBY] - unfinished session " + ((GameListUseCases.SessionPair) data).getSecond()
                    + " in room " + getAppContext().getSession().getRoomConfig().gameId);
        }
    }

    @Override
    public void onModelChanged(PersistentModel observed, Set<String> keys) {
        AppContext app = getAppContext();
        // Compared by identity with the user's id model; any other observed model is the
        // promotions model.
        if (observed == app.getUserManager().getCurrentUser().getId()) {
            // The session id stands as the login token of the banner API.
            new PromotionsRequest(app.getBannerBonusClient(), app.getPromotions(), Locale.getDefault().getCountry())
                    .send("android", app.getUserManager().getCurrentUser().getId().getValue(), String.valueOf(app.getSession().getSessionId()));
        } else if (entered) showPromotions();
    }

    private void showPromotions() {
        AppContext app = getAppContext();
        promotionsView.show(root,
                new PromotionsViewBuilderFactory<>(new ScreenContext(app.getResourceLoader()), app.getPromotions().getActivePromotions()),
                new PromotionsListController(app, promotionsEvent, PromotionsRequest.ViewTypes.PROMOTIONS_BANNER,
                        PromotionsRequest.ViewTypes.PROMOTIONS_BANNER, false));
    }

    /**
     * Game list, featured games, translated groups, playable ids; then the visible items.
     */
    private void loadGames() {
        final AppContext app = getAppContext();
        final AccountComponent account = (AccountComponent) app.getComponents().getComponent(AccountComponent.COMPONENT_KEY);
        final FreeSpinsCalculator list = account.getGameList();
        // Each step's execute is called inside the previous step's success callback, so a step
        // that does not succeed stops the chain and showGames never runs.
        GameListUseCases.createListLoadStep(app, list).onSuccess(loaded ->
                GameListUseCases.loadFeaturedGames(account, true).onSuccess(featured ->
                        GameListUseCases.loadGameList(Arrays.asList(list.getGames()), list, app).onSuccess(built ->
                                GameListUseCases.createPlayableGamesStep(new SessionStore(app.getServer()), list).onSuccess(playable -> {
                                    // Items that are not games, such as groups, always pass; a
                                    // game passes only when the playable ids are loaded and
                                    // contain its id, so with null ids every game is dropped.
                                    Filter<GameListItem> playableOnly = item -> !(item instanceof Game)
                                            || (list.getPlayableIds() != null && list.getPlayableIds().contains(((Game) item).getId()));
                                    // Every pair compares as equal, so this comparator adds no
                                    // ordering of its own.
                                    Comparator<GameListItem> keepOrder = (a, b) -> 0;
                                    GameListUseCases.updateGameList(new ArrayList<>(Arrays.asList(list.getItems())), playableOnly, keepOrder, list, app.getPlatform());
                                    showGames(list.getVisibleItems());
                                }).execute()).execute()).execute()).execute();
    }

    private void showGames(GameListItem[] items) {
        // Cleared first so entering the lobby again does not add a second set of rows.
        gameRows.removeAllViews();
        Context context = gameRows.getContext();
        for (GameListItem item : items) {
            TextView row = new TextView(context);
            // setPadding takes pixels, so these are not scaled by screen density.
            row.setPadding(24, 12, 24, 12);
            if (item instanceof GameGroup) {
                // The group's name is a resource key, and its translation is shown.
                row.setText(getAppContext().getResources().getString(((GameGroup) item).getName()));
                row.setTypeface(Typeface.DEFAULT_BOLD);
            } else if (item instanceof JackpotGroup) {
                row.setText("Jackpot " + ((JackpotGroup) item).getJackpotKey());
                row.setTypeface(Typeface.DEFAULT_BOLD);
            } else if (item instanceof Game) {
                row.setText(((Game) item).getName());
            } else {
                // Items of any other type get no row.
                continue;
            }
            gameRows.addView(row);
        }
    }
}
