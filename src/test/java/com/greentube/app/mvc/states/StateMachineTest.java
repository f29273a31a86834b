/*
 * Launches the app under Robolectric, opens a probe popup over the lobby and pushes the rate-app
 * popup on top of it through the navigator. It then checks the views in the activity's content
 * group, where popups lie above the lobby's view. A covered popup turns INVISIBLE while the top
 * one is VISIBLE. Closing hands the result down exactly once and removes the top view. A LOBBY
 * navigation closes every popup.
 */
package com.greentube.app.mvc.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.greentube.app.mvc.components.states.StatePopupBase;
import com.ixledor.gta.Launcher;
import com.ixledor.gta.app.states.StateLobby;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppContext;
import unnamed.IdGenerator;
import unnamed.Navigator;
import unnamed.StateScreen;

@RunWith(RobolectricTestRunner.class)
public class StateMachineTest {

    @Test
    public void popupsStackOverTheLobbyHandTheirResultDownAndAllCloseForTheLobby() {
        AppContext app = Launcher.app(Launcher.start());
        StateMachine machine = app.getStateMachine();
        // Index 0 holds the lobby's view, as the final child count of 1 shows, so the probe is
        // child 1 and the rate-app popup is child 2.
        ViewGroup content = ((Activity) app.getContext()).findViewById(android.R.id.content);
        List<Object> results = new ArrayList<>();
        // Calls super first so the base popup keeps its own result handling, then records what it
        // received.
        StatePopupBase<StateScreen, AppContext> below = new StatePopupBase<StateScreen, AppContext>(IdGenerator.next(), IdGenerator.next(), app, false, null) {
            @Override
            public void onResult(int id, Object result) {
                super.onResult(id, result);
                results.add(result);
            }
        };
        machine.open(below, null);
        app.getNavigator().navigate(Navigator.Destination.RATE_APP, null, Navigator.Target.POPUP);
        StatePopupBase<?, ?> top = (StatePopupBase<?, ?>) machine.getCurrentState();
        View belowView = content.getChildAt(1);
        View topView = content.getChildAt(2);
        assertEquals(View.INVISIBLE, belowView.getVisibility());
        assertEquals(View.VISIBLE, topView.getVisibility());

        top.closeWithResult("done");
        // The second close reaches an already-closed popup and must deliver nothing, so results
        // still holds only "done".
        top.closeWithResult("again");
        assertEquals(Arrays.asList("done"), results);
        assertSame(below, machine.getCurrentState());
        assertEquals(View.VISIBLE, belowView.getVisibility());
        assertNull(topView.getParent());

        app.getNavigator().navigate(Navigator.Destination.RATE_APP, null, Navigator.Target.POPUP);
        // The lobby target closes the open rate-app popup and the probe, leaving only the lobby
        // view, and hands the probe no further result.
        app.getNavigator().navigate(Navigator.Destination.UNFINISHED_SESSION, null, Navigator.Target.LOBBY);
        assertTrue(machine.getCurrentState() instanceof StateLobby);
        assertEquals(1, content.getChildCount());
        assertEquals(Arrays.asList("done"), results);
        // UNFINISHED_SESSION is accepted only as a lobby destination, so asking for it as a popup
        // throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> app.getNavigator().navigate(Navigator.Destination.UNFINISHED_SESSION, null, Navigator.Target.POPUP));
    }
}
