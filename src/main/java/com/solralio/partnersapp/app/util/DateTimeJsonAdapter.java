/*
 * Gson adapter for Joda DateTime that reads a JSON number as epoch milliseconds and writes a
 * DateTime as its ISO-8601 string.
 */
package com.solralio.partnersapp.app.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public class DateTimeJsonAdapter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    public DateTime deserialize(JsonElement element, Type arg1,JsonDeserializationContext arg2) throws JsonParseException {
        // The element must be numeric; e.g. 0 becomes the epoch start in the default zone.
        return new DateTime(element.getAsLong());
    }

    public JsonElement serialize(DateTime src, Type arg1, JsonSerializationContext arg2) {
        return new JsonPrimitive(src.toString());
    }
}
