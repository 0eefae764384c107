/*
 * A response that carries the required document groups from "gl" and an r_id, which Gson maps by
 * its own field name.
 */
package com.solralio.partnersapp.app.api.response

import com.google.gson.annotations.SerializedName
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse

data class RequiredDocumentResponse (

        @SerializedName("gl")
        val documentGroupList: List<DocumentGroup>,
        val r_id: String
) : KtBaseApiResponse()
