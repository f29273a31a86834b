package unnamed;

/**
 * Sections of the user data snapshot that have a rule in UserSnapshot.
 */
public enum UserDataSection {
    Challenges,
    ChallengesV2,
    ChallengeTasksDetails,
    ChallengeGamesDetails,
    LeaderBoard;

    /** The section's key in the snapshot JSON: its name. */
    public String key() {
        return name();
    }
}
