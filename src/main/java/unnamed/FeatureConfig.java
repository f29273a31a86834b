package unnamed;

import java.util.Hashtable;

/**
 * Feature switches read from the configuration properties.
 */
public class FeatureConfig {
    public enum Mode {OFF, ON}

    private final Hashtable<String, Object> properties;

    public FeatureConfig(Hashtable<String, Object> properties) {
        this.properties = properties;
    }

    /**
     * From the property vip_perks_mode (OFF or ON); OFF when it is not configured.
     */
    public Mode getVipPerksMode() {
        return Mode.valueOf(new PropertyBag(properties).getString("vip_perks_mode", "OFF"));
    }
}
