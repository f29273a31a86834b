/*
 * Returns canned API responses. getResponse picks a builder by
 * NotificationStore.NotificationSection, and each builder wraps a fixed body in a new ApiResponse
 * with an empty Hashtable and the code 200. Most bodies are JSON written out as joined string
 * literals. appSettingsResponse builds its body through ObjectArrayBuilder and JsonEncoder
 * instead, and the two translation builders return plain text. The class keeps no state, so calls
 * can come in any order, and only the races builder reads the payload id.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Provides mocked API responses, one static method per response.
 */
public class MockResponses {

    /**
     * Maps a section to its builder. Every case except RACES ignores payloadId; for RACES, the
     * runtime type of payloadId picks between a single race object and a list. A null section
     * throws NullPointerException at the switch, as any Java switch on a null enum reference does,
     * so callers must pass a real section.
     */
    public static ApiResponse getResponse(NotificationStore.NotificationSection notificationSection, Object payloadId) {
        switch (notificationSection) {
            case GAMES:
                return gamesResponse();
            case APP_SETTINGS:
                return appSettingsResponse();
            case PRODUCTS:
                return productsResponse();
            case TRANSLATIONS:
                return translationsResponse();
            case TRANSLATIONSV2:
                return translationsV2Response();
            case FEATURED_GAMES:
                return featuredGamesResponse();
            case RACES:
                return racesResponse(payloadId);
            case USER_NOTIFICATION:
                return userNotificationResponse();
            case USER_NOTIFICATIONS:
                return userNotificationsResponse();
            case RACE_SCORE:
                return raceScoreResponse();
            case USER_SCORE:
                return userScoreResponse();
            case BONUS_DEFAULTS:
                return bonusDefaultsResponse();
            case VIP_BENEFITS:
                return vipBenefitsResponse();
            case VIP_COINPACKS:
                return vipCoinpacksResponse();
            case AT_PLAY_DATA:
                return atPlayDataResponse();
            case CONSENT_BONUS:
                return consentBonusResponse();
            case LEADERBOARD_REWARDS:
                return leaderBoardRewardsResponse();
            case GENERIC_REWARD:
                return rewardResponse();
            case GENERIC_REWARD_CLAIM:
                return trueResponse();
            // Any section value without a case here gets null rather than a response, so callers
            // must check for null before reading a body.
            default:
                return null;
        }
    }

    /**
     * Body is the bare JSON literal true with no object around it, so a consumer of
     * GENERIC_REWARD_CLAIM must accept a top-level boolean, while GENERIC_REWARD gets the full
     * object below.
     */
    private static ApiResponse trueResponse() {
        return new ApiResponse("true", new Hashtable(), 200);
    }

    /**
     * One reward record with every reward kind set at once: twists amount, free spins with a
     * one-game list, VIP points and a booster with duration, type and percentage. RewardType names
     * only twists and RewardTypeReferenceId is 0, even though the other amounts are non-zero.
     * ExpirationDate is an ISO-8601 UTC timestamp string with milliseconds.
     */
    private static ApiResponse rewardResponse() {
        String json = "{\n" +
                "  \"UserId\": 12345,\n" +
                "  \"RewardTypeReferenceId\": 0,\n" +
                "  \"RewardType\": \"twists\",\n" +
                "  \"TwistsAmount\": 3000,\n" +
                "  \"FreespinsAmount\": 5,\n" +
                "  \"FreespinsGames\": [\n" +
                "    109\n" +
                "  ],\n" +
                "  \"VipPointsAmount\": 10,\n" +
                "  \"BoosterDurationMinutes\": 60,\n" +
                "  \"BoosterType\": \"xp\",\n" +
                "  \"BoosterPercentage\": 50,\n" +
                "  \"ExpirationDate\": \"2020-07-30T06:49:57.713Z\"\n" +
                "}";
        return new ApiResponse(json, new Hashtable(), 200);
    }

    /**
     * Combined challenge and race state for one user, in four top-level lists that refer to each
     * other by id. ChallengeTasksDetails holds progress for challenge 1, with tasks 1 to 4 all at
     * counter 0. Challenges describes challenge 1, its three gameIds and one taskDetails entry per
     * task id with its taskType. ChallengeGamesDetails holds per-game counters keyed by gameId,
     * taskType and challengeId, and Races lists two races. If the data is edited, keep the task
     * ids and challengeId consistent across the lists, because those ids are what link them.
     */
    private static ApiResponse atPlayDataResponse() {
        // Only the Spin task has reward tiers; the other three tasks have empty rewards lists. The
        // tiers rise by counter (900, 5000, 10000, 10005) but not by reward (90, 123, 100, 1234).
        // Game 110 has a Spin counter of 5123, which is past 900 and 5000 and short of 10000.
        // There is no TotalWin row for game 110, so that task has no per-game counter at all.
        String json = "{\n" +
                "  \"UserId\": 115190412,\n" +
                "  \"ChallengeTasksDetails\": [\n" +
                "    {\n" +
                "      \"Id\": 1,\n" +
                "      \"Tasks\": [\n" +
                "        {\n" +
                "          \"id\": 1,\n" +
                "          \"counter\": 0\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": 2,\n" +
                "          \"counter\": 0\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": 3,\n" +
                "          \"counter\": 0\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": 4,\n" +
                "          \"counter\": 0\n" +
                "        }\n" +
                "      ]\n" +
                "    }\n" +
                "  ],\n" +
                "  \"Challenges\": [\n" +
                "    {\n" +
                "      \"id\": 1,\n" +
                "      \"startDate\": \"2019-01-01T00:00:00\",\n" +
                "      \"endDate\": \"2020-01-01T00:00:00\",\n" +
                "      \"timeToEnd\": 28222170,\n" +
                "      \"gameIds\": [\n" +
                "        90,\n" +
                "        110,\n" +
                "        149\n" +
                "      ],\n" +
                "      \"taskDetails\": [\n" +
                "        {\n" +
                "          \"id\": 1,\n" +
                "          \"taskType\": \"Spin\",\n" +
                "          \"rewards\": [\n" +
                "            {\n" +
                "              \"counter\": 900,\n" +
                "              \"reward\": 90\n" +
                "            },\n" +
                "            {\n" +
                "              \"counter\": 5000,\n" +
                "              \"reward\": 123\n" +
                "            },\n" +
                "            {\n" +
                "              \"counter\": 10000,\n" +
                "              \"reward\": 100\n" +
                "            },\n" +
                "            {\n" +
                "              \"counter\": 10005,\n" +
                "              \"reward\": 1234\n" +
                "            }\n" +
                "          ]\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": 2,\n" +
                "          \"taskType\": \"WinningSpin\",\n" +
                "          \"rewards\": []\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": 3,\n" +
                "          \"taskType\": \"TotalStake\",\n" +
                "          \"rewards\": []\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": 4,\n" +
                "          \"taskType\": \"TotalWin\",\n" +
                "          \"rewards\": []\n" +
                "        }\n" +
                "      ]\n" +
                "    }\n" +
                "  ],\n" +
                "  \"ChallengeGamesDetails\": [\n" +
                "    {\n" +
                "      \"gameId\": 110,\n" +
                "      \"taskType\": \"Spin\",\n" +
                "      \"counter\": 5123,\n" +
                "      \"challengeId\": 1\n" +
                "    },\n" +
                "    {\n" +
                "      \"gameId\": 110,\n" +
                "      \"taskType\": \"WinningSpin\",\n" +
                "      \"counter\": 1506,\n" +
                "      \"challengeId\": 1\n" +
                "    },\n" +
                "    {\n" +
                "      \"gameId\": 110,\n" +
                "      \"taskType\": \"TotalStake\",\n" +
                "      \"counter\": 16252200,\n" +
                "      \"challengeId\": 1\n" +
                "    }\n" +
                "  ],\n" +
                "  \"Races\": [\n" +
                "    {\n" +
                "      \"id\": 525,\n" +
                "      \"startTime\": \"2019-02-07T23:30:00Z\",\n" +
                "      \"endTime\": \"2019-02-08T00:30:00Z\",\n" +
                "      \"timeToEnd\": -25229,\n" +
                "      \"allGamesIncluded\": false,\n" +
                "      \"raceType\": \"DAILY_RACE\",\n" +
                "      \"rewardFunMoney1\": null,\n" +
                "      \"rewardFunMoney2\": null,\n" +
                "      \"rewardFunMoney3\": null,\n" +
                "      \"games\": [\n" +
                "        100,\n" +
                "        103\n" +
                "      ],\n" +
                "      \"raseRewardMultiplier\": [\n" +
                "        {\n" +
                "          \"startRaceRank\": 1,\n" +
                "          \"endRaceRank\": 1,\n" +
                "          \"rewardFactorMultiplier\": 30\n" +
                "        },\n" +
                "        {\n" +
                "          \"startRaceRank\": 2,\n" +
                "          \"endRaceRank\": 2,\n" +
                "          \"rewardFactorMultiplier\": 25\n" +
                "        },\n" +
                "        {\n" +
                "          \"startRaceRank\": 3,\n" +
                "          \"endRaceRank\": 3,\n" +
                "          \"rewardFactorMultiplier\": 20\n" +
                "        },\n" +
                "        {\n" +
                "          \"startRaceRank\": 4,\n" +
                "          \"endRaceRank\": 10,\n" +
                "          \"rewardFactorMultiplier\": 12\n" +
                "        }\n" +
                "      ]\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": 522,\n" +
                "      \"startTime\": \"2019-02-07T21:30:00Z\",\n" +
                "      \"endTime\": \"2019-02-07T22:00:00Z\",\n" +
                "      \"timeToEnd\": -34229,\n" +
                "      \"allGamesIncluded\": false,\n" +
                "      \"raceType\": \"VIP_RACE\",\n" +
                "      \"rewardFunMoney1\": null,\n" +
                "      \"rewardFunMoney2\": null,\n" +
                "      \"rewardFunMoney3\": null,\n" +
                "      \"games\": [\n" +
                "        975\n" +
                "      ],\n" +
                "      \"raseRewardMultiplier\": [\n" +
                "        {\n" +
                "          \"startRaceRank\": 1,\n" +
                "          \"endRaceRank\": 1,\n" +
                "          \"rewardFactorMultiplier\": 30\n" +
                "        },\n" +
                "        {\n" +
                "          \"startRaceRank\": 2,\n" +
                "          \"endRaceRank\": 2,\n" +
                "          \"rewardFactorMultiplier\": 25\n" +
                "        },\n" +
                "        {\n" +
                "          \"startRaceRank\": 3,\n" +
                "          \"endRaceRank\": 3,\n" +
                "          \"rewardFactorMultiplier\": 20\n" +
                "        },\n" +
                "        {\n" +
                "          \"startRaceRank\": 4,\n" +
                "          \"endRaceRank\": 10,\n" +
                "          \"rewardFactorMultiplier\": 12\n" +
                "        }\n" +
                "      ]\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        // The races carry the key raseRewardMultiplier, spelled as shown. Ranks 1, 2 and 3 have
        // rows of their own (30, 25, 20), ranks 4 to 10 share 12, and a rank above 10 falls in no
        // row. Both races have null rewardFunMoney fields and negative timeToEnd values, while the
        // challenge has a positive one, so readers of these fields see both nulls and both signs.
        return new ApiResponse(json, new Hashtable(), 200);
    }

    /**
     * JSON array of Tier and VIPPoints pairs. The plain size tiers rise from xxs at 5 through l at
     * 250 to xxxl at 4000. Each sN_0 tier shares its points with sN_1, sN_2 and sN_3; for example,
     * s2_0 through s2_3 are all 75. The tier names xxs, xs, s, m, xl, xxl and xxxl match Name
     * values in productsResponse, while l has no product there.
     */
    private static ApiResponse vipCoinpacksResponse() {
        String json = "[\n" +
                "  {\n" +
                "    \"Tier\": \"xxs\",\n" +
                "    \"VIPPoints\": 5\n" +
                "  },\n" +
                "  {\n" +
                "    \"Tier\": \"xs\",\n" +
                "    \"VIPPoints\": 10\n" +
                "  },\n" +
                "  {\n" +
                "    \"Tier\": \"s\",\n" +
                "    \"VIPPoints\": 40\n" +
                "  },\n" +
                "  {\n" +
                "    \"Tier\": \"m\",\n" +
                "    \"VIPPoints\": 100\n" +
                "  },\n" +
                "  {\n" +
                "    \"Tier\": \"l\",\n" +
                "    \"VIPPoints\": 250\n" +
                "  },\n" +
                "  {\n" +
                "    \"Tier\": \"xl\",\n" +
                "    \"VIPPoints\": 750\n" +
                "  },\n" +
                "  {\n" +
                "    \"Tier\": \"xxl\",\n" +
                "    \"VIPPoints\": 1600\n" +
                "  },\n" +
                "  {\n" +
                "    \"Tier\": \"xxxl\",\n" +
                "    \"VIPPoints\": 4000\n" +
                "  },\n" +
                "  {\n" +
                "    \"Tier\": \"s1_0\",\n" +
                "    \"VIPPoints\": 20\n" +
                "  },\n" +
                "  {\n" +
                "    \"Tier\": \"s2_0\",\n" +
                "    \"VIPPoints\": 75\n" +
                "  },\n" +
                "  {\n" +
                "    \"Tier\": \"s3_0\",\n" +
                "    \"VIPPoints\": 250\n" +
                "  },\n" +
                "  {\n" +
                "    \"Tier\": \"s4_0\",\n" +
                "    \"VIPPoints\": 1750\n" +
                "  },\n" +
                "  {\n" +
                "    \"Tier\": \"s1_1\",\n" +
                "    \"VIPPoints\": 20\n" +
                "  },\n" +
                "  {\n" +
                "    \"Tier\": \"s1_2\",\n" +
                "    \"VIPPoints\": 20\n" +
                "  },\n" +
                "  {\n" +
                "    \"Tier\": \"s1_3\",\n" +
                "    \"VIPPoints\": 20\n" +
                "  },\n" +
                "  {\n" +
                "    \"Tier\": \"s2_1\",\n" +
                "    \"VIPPoints\": 75\n" +
                "  },\n" +
                "  {\n" +
                "    \"Tier\": \"s2_2\",\n" +
                "    \"VIPPoints\": 75\n" +
                "  },\n" +
                "  {\n" +
                "    \"Tier\": \"s2_3\",\n" +
                "    \"VIPPoints\": 75\n" +
                "  },\n" +
                "  {\n" +
                "    \"Tier\": \"s3_1\",\n" +
                "    \"VIPPoints\": 250\n" +
                "  },\n" +
                "  {\n" +
                "    \"Tier\": \"s3_2\",\n" +
                "    \"VIPPoints\": 250\n" +
                "  },\n" +
                "  {\n" +
                "    \"Tier\": \"s3_3\",\n" +
                "    \"VIPPoints\": 250\n" +
                "  },\n" +
                "  {\n" +
                "    \"Tier\": \"s4_1\",\n" +
                "    \"VIPPoints\": 1750\n" +
                "  },\n" +
                "  {\n" +
                "    \"Tier\": \"s4_2\",\n" +
                "    \"VIPPoints\": 1750\n" +
                "  },\n" +
                "  {\n" +
                "    \"Tier\": \"s4_3\",\n" +
                "    \"VIPPoints\": 1750\n" +
                "  }\n" +
                "]";
        return new ApiResponse(json, new Hashtable(), 200);
    }

    /**
     * JSON array with one object per level: MinPoints, the bonus percentages and interval, and
     * three video bonus limits. Entries are not in MinPoints order (24000, 1, 10000, 600, 1600,
     * 4000, 159, 0), so code that picks a level from a point total must compare MinPoints rather
     * than rely on array position. For example, 700 points clears Bronze (1), Silver (159) and
     * Gold (600) but not Platinum (1600). The MinPoints 0 entry has every bonus field at 0 except
     * the three video fields (2, 2, 5).
     */
    private static ApiResponse vipBenefitsResponse() {
        String json = "[\n" +
                "  {\n" +
                "    \"MinPoints\": 24000,\n" +
                "    \"Name\": \"Black\",\n" +
                "    \"TimeBonusPercentage\": 50,\n" +
                "    \"BonusIntervalMinutes\": 5,\n" +
                "    \"DailyBonusPercentage\": 70,\n" +
                "    \"PromotionExtra\": 50,\n" +
                "    \"VideoBonusInterval\": 60,\n" +
                "    \"VideoBonusMultiplier\": 6,\n" +
                "    \"VideoBonusMaximumViews\": 10\n" +
                "  },\n" +
                "  {\n" +
                "    \"MinPoints\": 1,\n" +
                "    \"Name\": \"Bronze\",\n" +
                "    \"TimeBonusPercentage\": 10,\n" +
                "    \"BonusIntervalMinutes\": 15,\n" +
                "    \"DailyBonusPercentage\": 10,\n" +
                "    \"PromotionExtra\": 10,\n" +
                "    \"VideoBonusInterval\": 3,\n" +
                "    \"VideoBonusMultiplier\": 3,\n" +
                "    \"VideoBonusMaximumViews\": 6\n" +
                "  },\n" +
                "  {\n" +
                "    \"MinPoints\": 10000,\n" +
                "    \"Name\": \"Diamond\",\n" +
                "    \"TimeBonusPercentage\": 40,\n" +
                "    \"BonusIntervalMinutes\": 6,\n" +
                "    \"DailyBonusPercentage\": 60,\n" +
                "    \"PromotionExtra\": 40,\n" +
                "    \"VideoBonusInterval\": 60,\n" +
                "    \"VideoBonusMultiplier\": 5,\n" +
                "    \"VideoBonusMaximumViews\": 8\n" +
                "  },\n" +
                "  {\n" +
                "    \"MinPoints\": 600,\n" +
                "    \"Name\": \"Gold\",\n" +
                "    \"TimeBonusPercentage\": 30,\n" +
                "    \"BonusIntervalMinutes\": 9,\n" +
                "    \"DailyBonusPercentage\": 30,\n" +
                "    \"PromotionExtra\": 20,\n" +
                "    \"VideoBonusInterval\": 60,\n" +
                "    \"VideoBonusMultiplier\": 4,\n" +
                "    \"VideoBonusMaximumViews\": 7\n" +
                "  },\n" +
                "  {\n" +
                "    \"MinPoints\": 1600,\n" +
                "    \"Name\": \"Platinum\",\n" +
                "    \"TimeBonusPercentage\": 30,\n" +
                "    \"BonusIntervalMinutes\": 8,\n" +
                "    \"DailyBonusPercentage\": 40,\n" +
                "    \"PromotionExtra\": 20,\n" +
                "    \"VideoBonusInterval\": 60,\n" +
                "    \"VideoBonusMultiplier\": 4,\n" +
                "    \"VideoBonusMaximumViews\": 7\n" +
                "  },\n" +
                "  {\n" +
                "    \"MinPoints\": 4000,\n" +
                "    \"Name\": \"Ruby\",\n" +
                "    \"TimeBonusPercentage\": 40,\n" +
                "    \"BonusIntervalMinutes\": 7,\n" +
                "    \"DailyBonusPercentage\": 50,\n" +
                "    \"PromotionExtra\": 30,\n" +
                "    \"VideoBonusInterval\": 60,\n" +
                "    \"VideoBonusMultiplier\": 5,\n" +
                "    \"VideoBonusMaximumViews\": 8\n" +
                "  },\n" +
                "  {\n" +
                "    \"MinPoints\": 159,\n" +
                "    \"Name\": \"Silver\",\n" +
                "    \"TimeBonusPercentage\": 20,\n" +
                "    \"BonusIntervalMinutes\": 10,\n" +
                "    \"DailyBonusPercentage\": 20,\n" +
                "    \"PromotionExtra\": 10,\n" +
                "    \"VideoBonusInterval\": 60,\n" +
                "    \"VideoBonusMultiplier\": 3,\n" +
                "    \"VideoBonusMaximumViews\": 6\n" +
                "  },\n" +
                "  {\n" +
                "    \"MinPoints\": 0,\n" +
                "    \"Name\": \"None\",\n" +
                "    \"TimeBonusPercentage\": 0,\n" +
                "    \"BonusIntervalMinutes\": 0,\n" +
                "    \"DailyBonusPercentage\": 0,\n" +
                "    \"PromotionExtra\": 0,\n" +
                "    \"VideoBonusInterval\": 2,\n" +
                "    \"VideoBonusMultiplier\": 2,\n" +
                "    \"VideoBonusMaximumViews\": 5\n" +
                "  }\n" +
                "]";
        return new ApiResponse(json, new Hashtable(), 200);
    }

    /**
     * Leaderboard reward object indented with tab characters. Most fields hold 0 or the text
     * "string". Only TwistBonus has distinct values: Amount 87 and its own RewardType and
     * RewardPackage strings. BoosterPackage, FreeSpins and VipPoints have the same three-field
     * shape with Amount 0.
     */
    private static ApiResponse leaderBoardRewardsResponse() {
        String json =
                "{\n" +
                        "\t\"LeaderBoardId\": 0,\n" +
                        "\t\"LeaderBoardType\": \"string\",\n" +
                        "\t\"ScoringSystem\": \"string\",\n" +
                        "\t\"PlayerId\": 0,\n" +
                        "\t\"Rank\": 0,\n" +
                        "\t\"TwistBonus\": {\n" +
                        "\t\t\"RewardType\": \"rewardTypeString\",\n" +
                        "\t\t\"Amount\": 87,\n" +
                        "\t\t\"RewardPackage\": \"rewardPackageString\"\n" +
                        "\t},\n" +
                        "\t\"BoosterPackage\": {\n" +
                        "\t\t\"RewardType\": \"string\",\n" +
                        "\t\t\"Amount\": 0,\n" +
                        "\t\t\"RewardPackage\": \"string\"\n" +
                        "\t},\n" +
                        "\t\"FreeSpins\": {\n" +
                        "\t\t\"RewardType\": \"string\",\n" +
                        "\t\t\"Amount\": 0,\n" +
                        "\t\t\"RewardPackage\": \"string\"\n" +
                        "\t},\n" +
                        "\t\"VipPoints\": {\n" +
                        "\t\t\"RewardType\": \"string\",\n" +
                        "\t\t\"Amount\": 0,\n" +
                        "\t\t\"RewardPackage\": \"string\"\n" +
                        "\t}\n" +
                        "}";
        return new ApiResponse(json, new Hashtable(), 200);
    }

    /**
     * Single-field object, Amount 1000, written without whitespace.
     */
    private static ApiResponse consentBonusResponse() {
        String json = "{\"Amount\":1000}";
        return new ApiResponse(json, new Hashtable(), 200);
    }

    /**
     * Defaults come as a Data array of Key and Value pairs, holding one entry here. Value is
     * written as a JSON string ("1"), not a number, so a reader that needs a number has to convert
     * it.
     */
    private static ApiResponse bonusDefaultsResponse() {
        String json = "{\n" +
                "  \"Data\": [\n" +
                "    {\n" +
                "      \"Key\": \"tbs-im\",\n" +
                "      \"Value\": \"1\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";
        return new ApiResponse(json, new Hashtable(), 200);
    }

    /**
     * Two games, each with GameName, NRGSID, IsHTMLFive, MaxLines, GameStatus, the New, Top and
     * Jackpot flags, and GameOrdinal (1 and 2). The literals are joined without line breaks, so
     * the body is a single line. Each GameName contains a non-ASCII character written as a Java
     * Unicode escape. NRGSID 110 is also the game with per-game counters in atPlayDataResponse.
     */
    private static ApiResponse gamesResponse() {
        String json = "[" +
                "  {" +
                "  \"GameName\":\"Book of Ra\u2122 Deluxe\"," +
                "  \"NRGSID\":110, " +
                "\"IsHTMLFive\":true, " +
                "\"MaxLines\":10, " +
                "\"GameStatus\":\"AVAILABLE\", " +
                "\"New\":false, " +
                "\"Top\":true, " +
                "\"Jackpot\":false, " +
                "\"GameOrdinal\":1" +
                " }, " +
                "{" +
                " \"GameName\":\"Book of Ra\u2122\", " +
                "\"NRGSID\":174, " +
                "\"IsHTMLFive\":true, " +
                "\"MaxLines\":9, " +
                "\"GameStatus\":\"AVAILABLE\", " +
                "\"New\":false, " +
                "\"Top\":true, " +
                "\"Jackpot\":false, " +
                "\"GameOrdinal\":2" +
                " }]";

        return new ApiResponse(json, new Hashtable(), 200);
    }

    /**
     * Unlike the other builders, this body is produced at call time. Each Object array is laid out
     * as name, value, name, value and passed to ObjectArrayBuilder.build, and the outer result
     * goes to JsonEncoder.encode. settings and conditionalSettings each hold one entry, with Value
     * given as a string ("1" and "2") and Type paired with null.
     */
    private static ApiResponse appSettingsResponse() {
        String json = JsonEncoder.encode(
                ObjectArrayBuilder.build(new Object[]{
                        "settings",
                        new Object[]{
                                ObjectArrayBuilder.build(new Object[]{
                                        "Name",
                                        "test_setting",
                                        "Value",
                                        "1",
                                        "Type", null})
                        },
                        "conditionalSettings",
                        new Object[]{
                                ObjectArrayBuilder.build(new Object[]{
                                        "Name",
                                        "integration_test_setting",
                                        "Value",
                                        "2",
                                        "Type", null
                                })
                        }
                })
        );
        return new ApiResponse(json, new Hashtable(), 200);
    }

    /**
     * Seven products, IDs 1 to 7, all with PlatForm (spelled as shown) android and IsCoinPack
     * false. Credits grow with the size name: xxs 5000, xs 14000, s 37500, m 80000, xl 500000, xxl
     * 1000000, xxxl 2500000. The array is ordered by ID, not by credits. Badge is null on four
     * entries and a string on three: starterPackage, mostPopular and bestValue. The first two
     * NRGSIdentifier values use a different prefix from the other five.
     */
    private static ApiResponse productsResponse() {
        String json = "[" +
                "{\n" +
                "\t\"ID\": 1,\n" +
                "\t\"NRGSIdentifier\": \"CoinPackIdentifier.xxl\",\n" +
                "\t\"Name\": \"xxl\",\n" +
                "\t\"PlatForm\": \"android\",\n" +
                "\t\"Credits\": 1000000,\n" +
                "\t\"Badge\": null,\n" +
                "\t\"IsCoinPack\": false\n" +
                "}, {\n" +
                "\t\"ID\": 2,\n" +
                "\t\"NRGSIdentifier\": \"CoinPackIdentifier.xxs\",\n" +
                "\t\"Name\": \"xxs\",\n" +
                "\t\"PlatForm\": \"android\",\n" +
                "\t\"Credits\": 5000,\n" +
                "\t\"Badge\": \"starterPackage\",\n" +
                "\t\"IsCoinPack\": false\n" +
                "}, {\n" +
                "\t\"ID\": 3,\n" +
                "\t\"NRGSIdentifier\": \"com.ixledor.gta.twistpack.xs\",\n" +
                "\t\"Name\": \"xs\",\n" +
                "\t\"PlatForm\": \"android\",\n" +
                "\t\"Credits\": 14000,\n" +
                "\t\"Badge\": null,\n" +
                "\t\"IsCoinPack\": false\n" +
                "}, {\n" +
                "\t\"ID\": 4,\n" +
                "\t\"NRGSIdentifier\": \"com.ixledor.gta.twistpack.s\",\n" +
                "\t\"Name\": \"s\",\n" +
                "\t\"PlatForm\": \"android\",\n" +
                "\t\"Credits\": 37500,\n" +
                "\t\"Badge\": null,\n" +
                "\t\"IsCoinPack\": false\n" +
                "}, {\n" +
                "\t\"ID\": 5,\n" +
                "\t\"NRGSIdentifier\": \"com.ixledor.gta.twistpack.xl\",\n" +
                "\t\"Name\": \"xl\",\n" +
                "\t\"PlatForm\": \"android\",\n" +
                "\t\"Credits\": 500000,\n" +
                "\t\"Badge\": null,\n" +
                "\t\"IsCoinPack\": false\n" +
                "}, {\n" +
                "\t\"ID\": 6,\n" +
                "\t\"NRGSIdentifier\": \"com.ixledor.gta.twistpack.m\",\n" +
                "\t\"Name\": \"m\",\n" +
                "\t\"PlatForm\": \"android\",\n" +
                "\t\"Credits\": 80000,\n" +
                "\t\"Badge\": \"mostPopular\",\n" +
                "\t\"IsCoinPack\": false\n" +
                "}, {\n" +
                "\t\"ID\": 7,\n" +
                "\t\"NRGSIdentifier\": \"com.ixledor.gta.twistpack.xxxl\",\n" +
                "\t\"Name\": \"xxxl\",\n" +
                "\t\"PlatForm\": \"android\",\n" +
                "\t\"Credits\": 2500000,\n" +
                "\t\"Badge\": \"bestValue\",\n" +
                "\t\"IsCoinPack\": false\n" +
                "}" +
                "]";


        return new ApiResponse(json, new Hashtable(), 200);
    }

    /**
     * Both translation builders return plain text, not JSON, so code that parses these bodies as
     * JSON will fail on them. The text differs only so that the two sections can be told apart.
     */
    private static ApiResponse translationsResponse() {
        return new ApiResponse("mocked translation blabla", new Hashtable(), 200);
    }

    /**
     * Same plain-text shape as the first translation builder, with a different word.
     */
    private static ApiResponse translationsV2Response() {
        return new ApiResponse("mocked translationsV2 blabla", new Hashtable(), 200);
    }

    /**
     * One featured-game entry in which every number is 0 and StartAt and EndAt are the text
     * "string", so these two fields are not date text.
     */
    private static ApiResponse featuredGamesResponse() {
        String json = "[\n" +
                "  {\n" +
                "    \"GameId\": 0,\n" +
                "    \"StartAt\": \"string\",\n" +
                "    \"EndAt\": \"string\",\n" +
                "    \"XpPercentage\": 0,\n" +
                "    \"MaxBetPercentage\": 0\n" +
                "  }\n" +
                "]";
        return new ApiResponse(json, new Hashtable(), 200);
    }

    /**
     * Both forms carry the same race: id 3, STANDARD_RACE, rewardFunMoney 3, 2 and 1, null
     * free-spin fields, and four games. Unlike the ISO timestamps in atPlayDataResponse, startTime
     * and endTime here use month/day/year text with AM/PM.
     */
    private static ApiResponse racesResponse(Object payloadId) {
        String json = "";
        // Only a boxed Integer selects the single-object form; null, a Long or a String all take
        // the array branch. For example, getResponse(RACES, 3) returns the object, while
        // getResponse(RACES, 3L) and getResponse(RACES, "3") return the array.
        if (payloadId instanceof Integer) {
            json +=
                    "{\n" +
                            "  \"id\": 3,\n" +
                            "  \"startTime\": \"1/1/2018 12:00:00 PM\",\n" +
                            "  \"endTime\": \"1/1/2019 12:00:00 PM\",\n" +
                            "  \"allGamesIncluded\": false,\n" +
                            "  \"raceType\": \"STANDARD_RACE\",\n" +
                            "  \"rewardFunMoney1\": 3,\n" +
                            "  \"rewardFunMoney2\": 2,\n" +
                            "  \"rewardFunMoney3\": 1,\n" +
                            "  \"rewardFreespins1\": null,\n" +
                            "  \"rewardFreespins2\": null,\n" +
                            "  \"rewardFreespins3\": null,\n" +
                            "  \"rewardFreespinsGameId1\": null,\n" +
                            "  \"rewardFreespinsGameId2\": null,\n" +
                            "  \"rewardFreespinsGameId3\": null,\n" +
                            "  \"games\": [\n" +
                            "    111,\n" +
                            "    131,\n" +
                            "    149,\n" +
                            "    1225\n" +
                            "  ]\n" +
                            "}";
        } else {
            // The array wraps the same race one level deeper, so both branches report race id 3
            // whatever payloadId held.
            json +=
                    "[\n" +
                            "  {\n" +
                            "    \"id\": 3,\n" +
                            "    \"startTime\": \"1/1/2018 12:00:00 PM\",\n" +
                            "    \"endTime\": \"1/1/2019 12:00:00 PM\",\n" +
                            "    \"allGamesIncluded\": false,\n" +
                            "    \"raceType\": \"STANDARD_RACE\",\n" +
                            "    \"rewardFunMoney1\": 3,\n" +
                            "    \"rewardFunMoney2\": 2,\n" +
                            "    \"rewardFunMoney3\": 1,\n" +
                            "    \"rewardFreespins1\": null,\n" +
                            "    \"rewardFreespins2\": null,\n" +
                            "    \"rewardFreespins3\": null,\n" +
                            "    \"rewardFreespinsGameId1\": null,\n" +
                            "    \"rewardFreespinsGameId2\": null,\n" +
                            "    \"rewardFreespinsGameId3\": null,\n" +
                            "    \"games\": [\n" +
                            "      111,\n" +
                            "      131,\n" +
                            "      149,\n" +
                            "      1225\n" +
                            "    ]\n" +
                            "  }\n" +
                            "]";
        }
        return new ApiResponse(json, new Hashtable(), 200);
    }

    /**
     * Nine username and score pairs, already sorted by score from 3000 down to 1, so list order
     * matches score order. Some usernames are partly masked with asterisks. The rows carry no rank
     * or user id.
     */
    private static ApiResponse raceScoreResponse() {
        String json =
                "[\n" +
                        "  {\n" +
                        "    \"username\": \"aaa a.\",\n" +
                        "    \"score\": 3000\n" +
                        "  },\n" +
                        "  {\n" +
                        "    \"username\": \"Alex K.\",\n" +
                        "    \"score\": 1364\n" +
                        "  },\n" +
                        "  {\n" +
                        "    \"username\": \"Raj Update S.\",\n" +
                        "    \"score\": 786\n" +
                        "  },\n" +
                        "  {\n" +
                        "    \"username\": \"Sheldon C.\",\n" +
                        "    \"score\": 337\n" +
                        "  },\n" +
                        "  {\n" +
                        "    \"username\": \"Leonard H.\",\n" +
                        "    \"score\": 90\n" +
                        "  },\n" +
                        "  {\n" +
                        "    \"username\": \"poigdp s.\",\n" +
                        "    \"score\": 40\n" +
                        "  },\n" +
                        "  {\n" +
                        "    \"username\": \"Penny\",\n" +
                        "    \"score\": 20\n" +
                        "  },\n" +
                        "  {\n" +
                        "    \"username\": \"d***st9\",\n" +
                        "    \"score\": 4\n" +
                        "  },\n" +
                        "  {\n" +
                        "    \"username\": \"G***t#E21EE4D\",\n" +
                        "    \"score\": 1\n" +
                        "  }\n" +
                        "]";

        return new ApiResponse(json, new Hashtable(), 200);
    }

    /**
     * Singular form: Notification is a nested JSON object with raceId, rank, amount and userId. In
     * the plural form below, each notification is a string instead.
     */
    private static ApiResponse userNotificationResponse() {
        String json =
                "{\n" +
                        "  \"UserId\": 3,\n" +
                        "  \"Notification\": {\n" +
                        "  \"raceId\": 18,\n" +
                        "    \"rank\": 3,\n" +
                        "    \"amount\": 15000,\n" +
                        "    \"userId\": 3  }\n" +
                        "}";
        return new ApiResponse(json, new Hashtable(), 200);
    }

    /**
     * Notifications is an array of strings that each hold JSON text. The Java escapes put \" into
     * the body, which JSON decodes to a quote inside the string value. A reader must therefore
     * parse each element a second time to get raceId, rank, amount and userId. The two entries
     * differ in raceId (18, 20) and rank (3, 4).
     */
    private static ApiResponse userNotificationsResponse() {
        String json =
                "{\n" +
                        "  \"UserId\": 3,\n" +
                        "  \"Notifications\": [\n" +
                        "    \"{\\\"raceId\\\":18,\\\"rank\\\":3,\\\"amount\\\":1500000,\\\"userId\\\":3}\",\n" +
                        "    \"{\\\"raceId\\\":20,\\\"rank\\\":4,\\\"amount\\\":1500000,\\\"userId\\\":3}\"\n" +
                        "  ]\n" +
                        "}";
        return new ApiResponse(json, new Hashtable(), 200);
    }

    /**
     * Score row in which every number is 0 except userId 1 and raceId 3, and every name is "N/A",
     * including the Before and After fields. raceId 3 matches the race id returned by
     * racesResponse.
     */
    private static ApiResponse userScoreResponse() {
        String json =
                "{\n" +
                        "  \"userId\": 1,\n" +
                        "  \"raceId\": 3,\n" +
                        "  \"score\": 0,\n" +
                        "  \"userName\": \"N/A\",\n" +
                        "  \"rank\": 0,\n" +
                        "  \"userIdBefore\": 0,\n" +
                        "  \"userIdAfter\": 0,\n" +
                        "  \"userScoreBefore\": 0,\n" +
                        "  \"userScoreAfter\": 0,\n" +
                        "  \"userNameBefore\": \"N/A\",\n" +
                        "  \"userNameAfter\": \"N/A\"\n" +
                        "}";
        return new ApiResponse(json, new Hashtable(), 200);
    }
}
