/*
 * Holds eleven strings that SupportService.showWithUser passes on to the support chat; the
 * constructor only stores them and each getter only returns one.
 */
package unnamed;

/**
 * What the support chat is told about the user, the app and the device; any value may be null.
 */
public class UserInfo {
    /**
     * userId is text here, while UserId.getValue gives an int, so a caller filling it from that
     * model must turn the number into a string.
     */
    private final String email, username, userId;
    private final String appName, appIdentifier, appVersion;
    private final String countryCode, deviceModel, languageCode, osVersion, os;

    /**
     * All eleven parameters are Strings, so two swapped arguments still compile; keep this order:
     * email, username, userId, app name, identifier, version, country, device model, language, OS
     * version, OS.
     */
    public UserInfo(String email, String username, String userId, String appName, String appIdentifier, String appVersion,
            String countryCode, String deviceModel, String languageCode, String osVersion, String os) {
        this.email = email;
        this.username = username;
        this.userId = userId;
        this.appName = appName;
        this.appIdentifier = appIdentifier;
        this.appVersion = appVersion;
        this.countryCode = countryCode;
        this.deviceModel = deviceModel;
        this.languageCode = languageCode;
        this.osVersion = osVersion;
        this.os = os;
    }

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIdentifier() {
        return appIdentifier;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getOs() {
        return os;
    }
}
