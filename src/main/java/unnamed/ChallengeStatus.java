/*
 * Three challenge states; constant names are lowercase, so name() gives lowercase.
 */
package unnamed;

public enum ChallengeStatus {
    active,
    upcoming,
    completed;
}
