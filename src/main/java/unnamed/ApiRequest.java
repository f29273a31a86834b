/*
 * Builds the path-plus-query URI of a GET request, with the query string made from alternating
 * key/value arguments.
 */
package unnamed;

/**
 * Base class for GET requests of the banner and bonus API.
*/
public class ApiRequest extends Request {


    protected ApiRequest(String path, String query) {
        super(String.format("%s%s", path, query), "GET");
    }

    public static String buildQuery(Object[] args) {
        String query = "";
        if (args != null) {
            query = "?";
            for (int i = 0; i < args.length; i += 2) {
                if (args[i] != null && args[i + 1] != null) {
                    query += args[i].toString();
                    query += "=";
                    query += args[i + 1].toString();

                    query += "&";
                }
            }
        }
        if (query.isEmpty()) {
            return query;
        }
        // Drops the last character, either a trailing "&" or a lone "?" left when every pair was
        // skipped: {"a",1,"b",2} gives "?a=1&b=2", and {"a",null} gives "".
        return query.substring(0, query.length() - 1);
    }

}
