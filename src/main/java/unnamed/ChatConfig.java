package unnamed;

/**
 * The help chat settings, filled from the chat's config asset.
 */
public class ChatConfig {
    public String serverUrl;
}
