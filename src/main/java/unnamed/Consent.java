package unnamed;

/**
 * The player's answer to the consent request; null while not answered.
 */
public class Consent {
    private final Boolean given;

    public Consent(Boolean given) {
        this.given = given;
    }

    public Boolean isGiven() {
        return given;
    }
}
