/*
 * A Gson model for one titled document section that holds document infos and a read-only
 * interactive flag.
 */
package com.solralio.partnersapp.app.api.response

import com.google.gson.annotations.SerializedName
import com.solralio.partnersapp.app.api.request.DocumentInfoRequest

class DocumentSection {

    @SerializedName("dstl")
    var documentInfos: List<DocumentInfoRequest>? = null

    /**
     * Exposes the private "ivr" flag without a setter, and it stays false when the key is absent.
     */
    val isInteractive: Boolean
        get() = interactive

    @SerializedName("ivr")
    private var interactive: Boolean = false

    @SerializedName("key")
    var key: String? = null

    @SerializedName("ttl")
    var title: String? = null


    override fun toString(): String {
        return title ?: ""
    }
}
