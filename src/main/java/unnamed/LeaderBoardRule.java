package unnamed;

/**
 * The leaderboard section is kept as it comes.
 */
public class LeaderBoardRule {
    public static final ResponseFactory INSTANCE = BaseResponse.FACTORY;
}
