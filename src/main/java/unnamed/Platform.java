package unnamed;

public enum Platform {
    ALL, APP, WEB, MARKENAPP;

    /**
     * How the lobby treats the platform: the brand app (MARKENAPP) loads no game list, adds its
     * banner entry and hides a list of one game.
     */
    public enum Type {
        CASINO, MARKENAPP
    }

    public Type getType() {
        return this == MARKENAPP ? Type.MARKENAPP : Type.CASINO;
    }

    /**
     * Read by GameListUseCases.ListOptions; off on the brand app only.
     */
    public boolean isFeatureEnabled() {
        return this != MARKENAPP;
    }

    /**
     * Matches the constant name ignoring case; unknown or null text returns null.
     */
    public static Platform fromString(String text) {
        for (Platform platform : Platform.values()) {
            if (platform.toString().equalsIgnoreCase(text))
                return platform;
        }
        return null;
    }
}
