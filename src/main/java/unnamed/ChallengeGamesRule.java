package unnamed;

/**
 * The per-game challenge counters are kept as they come (a list under "__content__").
 */
public class ChallengeGamesRule {
    public static final ResponseFactory INSTANCE = BaseResponse.FACTORY;
}
