/*
 * Launches the app with no payload and checks that the lobby is the current state. The games list,
 * found by its tag, must be shown and must contain a known game title somewhere in its text. The
 * promotions RecyclerView must sit directly inside that list, with one adapter item per active
 * promotion and at least one item actually laid out.
 */
package com.ixledor.gta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixledor.gta.app.states.StateLobby;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AccountComponent;
import unnamed.AppContext;
import unnamed.ViewTags;

@RunWith(RobolectricTestRunner.class)
public class LobbyStartTest {

    @Test
    public void launchShowsLobbyWithGamesAndPromotions() {
        ActivityController<PushActivity> controller = Launcher.start();
        AppContext app = Launcher.app(controller);
        assertNotNull(app);
        assertTrue(app.getStateMachine().getCurrentState() instanceof StateLobby);

        View screen = controller.get().getWindow().getDecorView();
        ViewGroup games = (ViewGroup) screen.findViewWithTag(AccountComponent.Tags.GAMES_LIST);
        assertTrue(games.isShown());
        assertTrue(text(games).contains("Golden Pharaoh"));

        RecyclerView promotions = (RecyclerView) screen.findViewWithTag(ViewTags.LIST_PROMOTIONS);
        assertSame(games, promotions.getParent());
        assertEquals(app.getPromotions().getActivePromotions().size(), promotions.getAdapter().getItemCount());
        // A nonzero child count shows that items were bound and laid out, not only counted by the
        // adapter.
        assertTrue(promotions.getChildCount() > 0);
    }

    /**
     * Depth-first walk that joins the text of every TextView (Buttons included) with a newline
     * after each, so contains() searches the whole subtree; other leaf views add nothing.
     */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
