package unnamed;

public enum Platform {
    ALL, APP, WEB;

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
