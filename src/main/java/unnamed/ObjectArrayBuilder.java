package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a JSON object for JsonEncoder from alternating keys and values, in that order; null
 * values are kept.
 */
public class ObjectArrayBuilder {
    public static Object build(Object[] keyValuePairs) {
        Map<String, Object> object = new LinkedHashMap<>();
        for (int i = 0; i < keyValuePairs.length; i += 2) {
            object.put(String.valueOf(keyValuePairs[i]), keyValuePairs[i + 1]);
        }
        return object;
    }
}
