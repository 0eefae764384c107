// Stand-in for the maker's network SDK in.solralio.api.kotlin (not served): a body kept as it came.
package `in`.solralio.api.kotlin.response

import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * An answer whose JSON is handed to the caller unparsed ([json]), for screens that read it their
 * own way.
 */
@JsonAdapter(RawResponse.Adapter::class)
class RawResponse(val json: JsonElement?) : APIResponse() {

    class Adapter : TypeAdapter<RawResponse>() {
        override fun write(out: JsonWriter, value: RawResponse?) {
            if (value?.json == null) out.nullValue() else Streams.write(value.json, out)
        }

        override fun read(reader: JsonReader): RawResponse = RawResponse(Streams.parse(reader))
    }
}
