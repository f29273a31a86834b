/*
 * Tests three pieces of canned data. The first is the presets that NotificationStubs puts into a
 * NotificationStore for each action type. The second is the JSON bodies that MockResponses returns
 * for each section. The third is how a UserSnapshot parses a user data document into per-section
 * responses. Each test builds its own store or snapshot, so no state carries between cases. The
 * first test depends on the order in which the actions are applied, because a later action can
 * overwrite the preset an earlier one left for the same section.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.ActionResponse.ActionType;
import unnamed.NotificationStore.NotificationSection;

@RunWith(RobolectricTestRunner.class)
public class NotificationStubsTest {

    /** One preset per known action, three for the Hades leaderboard action. */
    @Test
    public void presetsPerAction() {
        NotificationStore store = new NotificationStore();
        // Passing every ActionType value applies all the presets in enum order, so a section
        // touched by two actions ends with the later action's preset.
        NotificationStubs.applyNotifications(store, new ActionResponse(ActionType.values()));

        assertEquals("", store.getPreset(NotificationSection.TRANSLATIONS).body);
        assertEquals(400, store.getPreset(NotificationSection.TRANSLATIONS).status);
        assertEquals("", store.getPreset(NotificationSection.AT_PLAY_DATA).body);
        assertEquals("{}", store.getPreset(NotificationSection.USER_NOTIFICATION).body);
        assertEquals("{}", store.getPreset(NotificationSection.GENERIC_REWARD_CLAIM).body);
        // the Hades action comes after RacesGet and replaces its race preset at status 200
        ApiResponse races = store.getPreset(NotificationSection.RACES);
        assertEquals(200, races.status);
        // The races body decodes to a Vector of Hashtables, and JSON numbers come back as Double,
        // which is why the id is compared as 9999.0.
        assertEquals(9999.0, ((Hashtable) ((Vector) JsonEncoder.decode(races.body)).get(0)).get("id"));
        assertEquals(9, ((Vector) JsonEncoder.decode(store.getPreset(NotificationSection.RACE_SCORE).body)).size());
        assertEquals(43.0, ((Hashtable) JsonEncoder.decode(store.getPreset(NotificationSection.USER_SCORE).body)).get("score"));
        // None of the applied actions sets a GAMES preset, so the lookup yields null.
        assertNull(store.getPreset(NotificationSection.GAMES));
        // 100000 ms is 100 s after the epoch, which is 1 min 40 s, printed in UTC with a Z suffix.
        assertEquals("1970-01-01T00:01:40Z", NotificationStubs.formatTime(100000));

        store = new NotificationStore();
        // A null among the actions is accepted, and only RacesGet touches races here, so its 400
        // status stays.
        NotificationStubs.applyNotifications(store, new ActionResponse(ActionType.RacesGet, null, ActionType.Crm));
        assertEquals(400, store.getPreset(NotificationSection.RACES).status);
        // Switching the RACES feature off makes getPreset return null for that section.
        store.setFeature(NotificationSection.RACES, false);
        assertNull(store.getPreset(NotificationSection.RACES));
    }

    /** The JSON bodies of MockResponses decode; app settings are encoded with their null Type kept. */
    @Test
    public void mockResponseBodies() {
        for (NotificationSection section : NotificationSection.values()) {
            String body = MockResponses.getResponse(section, null).body;
            // A body passes if it starts with the prefix mocked or else decodes. The section name
            // and the body form the failure message.
            assertTrue(section + body, body.startsWith("mocked") || JsonEncoder.decode(body) != null);
        }
        String settings = MockResponses.getResponse(NotificationSection.APP_SETTINGS, null).body;
        // The raw text keeps a null Type member, yet the decoded map has no Type key, so decoding
        // drops members whose value is null.
        assertTrue(settings, settings.contains("\"Type\":null"));
        Hashtable decoded = (Hashtable) JsonEncoder.decode(settings);
        assertEquals("1", ((Hashtable) ((Vector) decoded.get("settings")).get(0)).get("Value"));
        assertFalse(((Hashtable) ((Vector) decoded.get("settings")).get(0)).containsKey("Type"));
        assertTrue(MockResponses.getResponse(NotificationSection.RACES, 1).body.startsWith("{"));
        // Text after a complete value, or a bare word, makes decode return null instead of
        // throwing.
        assertNull(JsonEncoder.decode("{} x"));
        assertNull(JsonEncoder.decode("word"));
    }

    /** The user id and the five sections through their rules, lists under __content__. */
    @Test
    public void userSnapshotReadsSections() {
        Hashtable data = (Hashtable) JsonEncoder.decode(MockResponses.getResponse(NotificationSection.AT_PLAY_DATA, null).body);
        // LeaderBoard becomes a one-entry map so its rank can be read back, and ChallengesV2
        // becomes a plain string instead of a section object.
        data.put("LeaderBoard", new Hashtable<>(java.util.Collections.singletonMap("rank", 4.0)));
        data.put("ChallengesV2", "not a section");
        UserSnapshot snapshot = new UserSnapshot(data);

        assertEquals(Integer.valueOf(115190412), snapshot.userId);
        // Four of the five sections yield a response; the string under ChallengesV2 gives none.
        assertEquals(4, snapshot.responses.size());
        ChallengeInfo challenge = ((ChallengesRule) snapshot.responses.get(UserDataSection.Challenges)).challenges.get(0);
        assertEquals(Arrays.asList(90, 110, 149), challenge.gameIds);
        assertEquals(4, challenge.tasks.size());
        assertEquals("Spin", challenge.tasks.get(1).taskType);
        assertEquals(5000, challenge.tasks.get(1).counter);
        assertEquals(123, challenge.tasks.get(1).reward);
        TaskGroup group = ((ChallengeTasksRule) snapshot.responses.get(UserDataSection.ChallengeTasksDetails)).groups.get(0);
        assertEquals(4, group.tasks.size());
        assertEquals(4, group.tasks.get(3).id);
        BaseResponse games = (BaseResponse) snapshot.responses.get(UserDataSection.ChallengeGamesDetails);
        assertEquals(3, games.getVector("__content__", null).size());
        // A delta of 0 demands exact equality of the rank.
        assertEquals(4.0, ((BaseResponse) snapshot.responses.get(UserDataSection.LeaderBoard)).getDouble("rank", null), 0);
    }
}
