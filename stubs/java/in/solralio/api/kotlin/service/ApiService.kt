// Stand-in for the maker's network SDK in.solralio.api.kotlin (not served): the JSON setup its services share.
package `in`.solralio.api.kotlin.service

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object ApiService {
    @JvmStatic
    val gson: Gson = GsonBuilder().create()
}
