package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Converts between JSON text and plain values: objects are Hashtables (null members left out),
 * arrays Vectors, numbers Doubles, plus Strings and Booleans.
 */
public class JsonEncoder {

    /**
     * Returns null when the text is not one JSON value (also for JSON null).
     */
    public static Object decode(String text) {
        if (text == null) return null;
        try {
            JSONTokener tokener = new JSONTokener(text);
            Object value = tokener.nextValue();
            // the tokener takes bare words as strings and stops after the first value
            if (tokener.nextClean() != 0 || (value instanceof String && !text.trim().startsWith("\""))) {
                return null;
            }
            return fromJson(value);
        } catch (JSONException e) {
            return null;
        }
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Hashtable table = new Hashtable();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object member = fromJson(object.get(key));
                if (member != null) table.put(key, member);
            }
            return table;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            Vector vector = new Vector();
            for (int i = 0; i < array.length(); i++) {
                vector.add(fromJson(array.get(i)));
            }
            return vector;
        }
        if (value instanceof Number) return ((Number) value).doubleValue();
        return value == JSONObject.NULL ? null : value;
    }

    /**
     * Encodes a Map as a JSON object: Maps inside become objects, Lists and Object arrays become
     * arrays, null becomes JSON null.
     */
    public static String encode(Object value) {
        try {
            return toJson(value).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not encodable: " + value, e);
        }
    }

    private static Object toJson(Object value) throws JSONException {
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                object.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
            }
            return object;
        }
        if (value instanceof Object[]) value = Arrays.asList((Object[]) value);
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        return value == null ? JSONObject.NULL : value;
    }
}
