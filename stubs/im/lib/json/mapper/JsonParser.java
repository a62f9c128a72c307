// Stand-in for the in-house JSON mapper used with the IM SDK: JSON text to objects, via Gson.
package lib.json.mapper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class JsonParser {
    private final Gson gson = new Gson();

    /**
     * Returns null for empty or malformed JSON.
     */
    public <T> T parse(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
