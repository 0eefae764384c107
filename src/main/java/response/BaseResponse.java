package response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the file uploader's responses, built from the body's JSON text; subclasses read their
 * fields from the same text.
 */
public class BaseResponse {

    private final JSONObject json;

    /**
     * Throws JSONException when the text is not a JSON object, such as an array.
     */
    public BaseResponse(String data) throws JSONException {
        json = new JSONObject(data);
    }

    /**
     * An empty object ("{}") carries nothing and is not valid.
     */
    public boolean isValid() {
        // Example: {} gives false, {"a":1} gives true.
        return json.length() > 0;
    }
}
