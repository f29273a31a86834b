package unnamed;

/**
 * Second version of the challenges section: same shape, its challenges also name a challengeId,
 * which ChallengesRule reads when present.
 */
public class ChallengesV2Rule {
    public static final ResponseFactory INSTANCE = ChallengesRule.INSTANCE;
}
