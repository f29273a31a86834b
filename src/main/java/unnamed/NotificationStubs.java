/*
 * Fills a NotificationStore with canned responses for the actions named in an action response.
 * applyNotifications maps each action to a notification section, and storeResponse asks
 * mockResponse for a body for that section, then writes the action's enabled flag and the body
 * with the chosen status into the store. mockResponse routes each section to a builder; most
 * builders take a stored mock from MockResponses only for status 200 and otherwise return an empty
 * body, while the races and user-score builders build their JSON here.
 */
package unnamed;

import java.util.Date;
import java.util.Hashtable;

import unnamed.ActionResponse.ActionType;
import unnamed.NotificationStore.NotificationSection;

/**
 * Fills the notification store with stub responses for the actions of an action response.
 */
public class NotificationStubs {

	public static void applyNotifications(NotificationStore notificationStore, ActionResponse response) {
		final ActionType[] notifications = response.getActions();
		if (notifications != null) {
			for (final ActionType notification : notifications) {
				if (notification != null) {
					NotificationSection section = null;
					switch( notification ) {
						case AppNews:
							section = NotificationSection.TRANSLATIONS;
							break;
						case AtPlayData:
							section = NotificationSection.AT_PLAY_DATA;
							break;
						case RacesGet:
							section = NotificationSection.RACES;
							break;
						case LeaderboardNotification:
							section = NotificationSection.USER_NOTIFICATION;
							break;
						// This action fills three sections at status 200 itself and leaves section
						// null, so the status-400 store below does not run for it.
						case LeaderboardHaulOfHades:
							storeResponse(notificationStore, notification, NotificationSection.RACES, 200);
							storeResponse(notificationStore, notification, NotificationSection.RACE_SCORE, 200);
							storeResponse(notificationStore, notification, NotificationSection.USER_SCORE, 200);
							break;
						case GenericRewardClaim:
							section = NotificationSection.GENERIC_REWARD_CLAIM;
							break;
					}

					// Actions without a case leave section null and store nothing. Each mapped
					// single-section action is stored at status 400, so its builder returns its
					// non-200 body, an empty object or empty string; AT_PLAY_DATA has no case in
					// mockResponse and is stored as an empty body, and RACES builds a race
					// whatever the status.
					if (section != null) {
						storeResponse(notificationStore, notification, section, 400);
					}
				}
			}
		}
	}

	private static void storeResponse(NotificationStore notificationStore, ActionType action, NotificationSection section, int status ) {
		// A null mock response is stored as an empty body. The feature flag comes from the action.
		ApiResponse response = mockResponse( section, status, null);
		notificationStore.setFeature( section, action.featureEnabled );
		notificationStore.setPreset( section, response != null ? response.body : "", status );
	}

	public static ApiResponse mockResponse(NotificationSection section, int status, Object param) {
		ApiResponse response = null;
		switch (section) {
			case APP_SETTINGS:
				response = appSettingsResponse(status);
				break;
			case GAMES:
				response = gamesResponse(status);
				break;
			case TRANSLATIONS:
				response = translationsResponse(status);
				break;
			case USER_NOTIFICATION:
				response = userNotificationResponse(status);
				break;
			case RACES:
				response = racesResponse(status);
				break;
			case RACE_SCORE:
				response = raceScoreResponse(status);
				break;
			case USER_SCORE:
				response = userScoreResponse(status);
				break;
			case GENERIC_REWARD_CLAIM:
				response = genericRewardResponse(status);
				break;
		}

		return response;
	}

	/**
	 * Status 200 takes the stored mock for the section; any other status gives an empty JSON
	 * object with that status. The user-notification builder follows the same rule, and the games,
	 * app-settings and translations builders do too but with an empty string.
	 */
	private static ApiResponse genericRewardResponse(int status) {
		if (status == 200) {
			return MockResponses.getResponse(NotificationSection.GENERIC_REWARD_CLAIM, null);
		} else {
			return new ApiResponse("{}", new Hashtable<>(), status);
		}
	}



	/**
	 * The pattern quotes T and Z, so both appear as literal characters in the text.
	 */
	public static String formatTime(long millis) {
		Date asDate = new Date(millis);
		return DateFormatter.format(asDate, "yyyy-MM-dd'T'HH:mm:ss'Z'");
	}
	private static ApiResponse userNotificationResponse(int status) {
		if (status == 200) {
			return MockResponses.getResponse(NotificationSection.USER_NOTIFICATION, null);
		} else {
			return new ApiResponse("{}", new Hashtable<>(), status);
		}
	}





	private static ApiResponse gamesResponse(int status) {
		if (status == 200) {
			return MockResponses.getResponse(NotificationSection.GAMES, null);
		} else {
			return new ApiResponse("", new Hashtable<>(), status);
		}
	}

	private static ApiResponse appSettingsResponse(int status) {
		if (status == 200) {
			return MockResponses.getResponse(NotificationSection.APP_SETTINGS, null);
		} else {
			return new ApiResponse("", new Hashtable<>(), status);
		}
	}

	private static ApiResponse translationsResponse(int status) {
		if (status == 200) {
			return MockResponses.getResponse(NotificationSection.TRANSLATIONS, null);
		} else {
			return new ApiResponse("", new Hashtable<>(), status);
		}
	}

	//	example for dynamic generation.
	private static ApiResponse racesResponse(int status) {
		final long now = new Date().getTime();
		// Worked times: with now at T, the race starts at T plus 45 seconds and ends at T plus 110
		// seconds, so it lasts 65 seconds and is recomputed on every call.
		final int preActionsTime = 45 * 1000;
		final int actionLength = 110 * 1000;
		final long actionStart = now + preActionsTime;
		final long actionEnd = now + actionLength;
		String response = "[\n" + "  {\n" + "    \"id\": 9999,\n" + "    \"startTime\": \"" + formatTime(actionStart) + "\",\n"
				+ "    \"endTime\": \"" + formatTime(actionEnd) + "\",\n"
				+ "    \"allGamesIncluded\": false,\n" + "    \"raceType\": \"STANDARD_RACE\",\n"
				+ "    \"rewardFunMoney1\": 3,\n" + "    \"rewardFunMoney2\": 2,\n" + "    \"rewardFunMoney3\": 1,\n"
				+ "    \"rewardFreespins1\": null,\n" + "    \"rewardFreespins2\": null,\n"
				+ "    \"rewardFreespins3\": null,\n" + "    \"rewardFreespinsGameId1\": null,\n"
				+ "    \"rewardFreespinsGameId2\": null,\n" + "    \"rewardFreespinsGameId3\": null,\n"
				+ "    \"games\": [\n" + "      1225\n" + "    ]\n" + "  }]";

		return new ApiResponse(response, new Hashtable<>(), status);
	}

	/**
	 * Passes the status itself as the lookup parameter, so MockResponses decides the body for each
	 * status.
	 */
	private static ApiResponse raceScoreResponse(int status) {
		return MockResponses.getResponse(NotificationSection.RACE_SCORE, status );
	}
	private static ApiResponse userScoreResponse(int status) {
		//some fake user score
		String response = "{\n"
			+ "  \"userId\": 1,\n"
			+ "  \"raceId\": 3,\n"
			+ "  \"score\": 43,\n"
			+ "  \"userName\": \"N/A\",\n"
			+ "  \"rank\": 1234567,\n"
			+ "  \"userIdBefore\": 0,\n"
			+ "  \"userIdAfter\": 0,\n"
			+ "  \"userScoreBefore\": 6543,\n"
			+ "  \"userScoreAfter\": 456789,\n"
			+ "  \"userNameBefore\": \"Samp****er Player\",\n"
			+ "  \"userNameAfter\": \"Test Player Two\"\n"
			+ "}";

		return new ApiResponse( response, new Hashtable<>(), status );
	}
}
