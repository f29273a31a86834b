/*
 * Sets the registered keys of a PersistentModel from a property table, choosing for each key the
 * most specific property that exists across platform, device and skin qualifiers. populate
 * resolves each key, converts the found text to the key's registered type with setTypedValue and
 * puts every value into one transaction committed at the end. Keys with no matching property are
 * not written.
 */
package unnamed;

import java.util.Hashtable;

public class SettingsPopulator {
    public static void populate(final PersistentModel model, final String skinOrigins, final String deviceOrigins, final String platformOrigins, final Hashtable<String, Object> properties) {
        final PropertyBag configuration = new PropertyBag(properties);
        final ModelTransaction transaction = model.beginTransaction();
        for (String key : model.getKeys()) {
            String value = null;
            {
                // Lookup order: device with platform, skin with platform, device, skin, platform,
                // then the bare key; the first property found wins. For key music, platform ios
                // and device tablet, the first name tried is tablet_ios_music.
                if (platformOrigins != null && deviceOrigins != null)
                    value = resolveKey(configuration, key, platformOrigins, deviceOrigins);
                if (value == null && platformOrigins != null && skinOrigins != null)
                    value = resolveKey(configuration, key, platformOrigins, skinOrigins);
                if (value == null && deviceOrigins != null)
                    value = resolveKey(configuration, key, deviceOrigins);
                if (value == null && skinOrigins != null)
                    value = resolveKey(configuration, key, skinOrigins);
                if (value == null && platformOrigins != null)
                    value = resolveKey(configuration, key, platformOrigins);
                if (value == null)
                    value = resolveKey(configuration, key);
            }
            if (value != null)
            	setTypedValue(model, transaction, key, value);
        }
        transaction.commit();
    }

    private static void setTypedValue(PersistentModel model, ModelTransaction transaction, String key, String value) {
        Class<?> type = model.getType(key);
        // Types that String can be assigned to, such as String or Object, take the raw text. Other
        // listed types are parsed, and text that does not parse as the number type raises
        // NumberFormatException before the commit. Types not listed are skipped.
        if (type.isAssignableFrom(String.class)) {
            transaction.put(key, value);
        } else if (Float.class.equals(type)) {
            transaction.put(key, Float.valueOf(value));
        } else if (Double.class.equals(type)) {
            transaction.put(key, Double.valueOf(value));
        } else if (Long.class.equals(type)) {
            transaction.put(key, Long.valueOf(value));
        } else if (Integer.class.equals(type)) {
            transaction.put(key, Integer.valueOf(value));
        } else if (Short.class.equals(type)) {
            transaction.put(key, Short.valueOf(value));
        } else if (Boolean.class.equals(type)) {
            transaction.put(key, Boolean.valueOf(value));
        }
    }

    // Joins the non-null components in reverse order with "_" and looks the result up
    private static String resolveKey(PropertyBag config, String... components) {
        String key = "";
        for (String component : components) {
            if (component == null) continue;
            key = key.length() > 0 ? component + "_" + key : component;
        }
        return config != null ? config.getString(key, null) : null;
    }
}
