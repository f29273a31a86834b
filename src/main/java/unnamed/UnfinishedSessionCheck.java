/*
 * Task that looks for an open session on the server matching the current session id and resolves
 * with that id, or with 0 when none matches. On a match it marks the session as recovering and
 * sets its game id to the entry's room id. When the caller's room differs, it starts the
 * unfinished-session flow, as a state-machine event in the lobby or else as navigation to the
 * lobby. Errors fail the task through UnfinishedSessionErrorCallback, and onDone runs in the
 * finally hook in both cases.
 */
package unnamed;

import com.ixledor.gta.app.states.StateLobby;
import com.greentube.app.mvc.states.StateMachine;

final class UnfinishedSessionCheck extends Tasks<Integer> {
    final SessionStore sessionStore;
    final Session session;
    final int roomId;
    final StateMachine machine;
    final Navigator navigator;
    final Runnable onDone;

    UnfinishedSessionCheck(SessionStore sessionStore, Session session, int roomId, StateMachine machine, Navigator navigator, Runnable onDone) {
        this.sessionStore = sessionStore;
        this.session = session;
        this.roomId = roomId;
        this.machine = machine;
        this.navigator = navigator;
        this.onDone = onDone;
    }

    @Override
    public void run(Object  result) {
        SuccessCallback<RoomList> sessionReceived = new SuccessCallback<RoomList>() {
            @Override
            public void onSuccess(RoomList rooms) {
                if (rooms != null) {
                    for (RoomEntry entry : rooms.entries) {
                        // Entries without a session cannot match and are passed over.
                        if (entry.session == null) {
                            continue;
                        }
                        int sessionId = session.getSessionId();
                        int fetched = entry.session.id;
                        if (fetched != sessionId) {
                            continue;
                        }
                        session.setRecovering(true);
                        session.setGameId(entry.roomId);
                        // No prompt is raised when roomId is positive and equals the matched id;
                        // e.g. roomId 0 with session 42 prompts with SessionPair(0, 42).
                        if (roomId <= 0 || roomId != fetched) {
                            if (machine.getCurrentState() instanceof StateLobby) {
                                machine.sendEvent(AccountComponent.Action.UNFINISHED_SESSION, new GameListUseCases.SessionPair(roomId, fetched));
                            } else {
                                navigator.navigate(Navigator.Destination.UNFINISHED_SESSION, new GameListUseCases.SessionPair(roomId, fetched), Navigator.Target.LOBBY);
                            }
                        }
                        // Only the first matching entry is used.
                        succeed(fetched);
                        return;
                    }
                }
                succeed(0);
            }
        };
        SessionRequests.fetchOpenSessions(sessionStore).onSuccess(sessionReceived).onError(new UnfinishedSessionErrorCallback(this)).onFinally(onDone).start();
    }
}
