// Stands in for the push SDK's message model: the key/value payload a push carries.
package ie.imobile.extremepush.api.model;

import java.util.Map;

public class Message {
    public Map<String, String> data;
}
