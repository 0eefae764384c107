/*
 * A Gson model for a keyed, titled group of document sections, compared and hashed by value over
 * all three fields.
 */
package com.solralio.partnersapp.app.api.response

import com.google.gson.annotations.SerializedName

class DocumentGroup {
    @SerializedName("dtl")
    var documents: List<DocumentSection> = listOf()

    @SerializedName("key")
    var key: String? = null

    @SerializedName("ttl")
    var title: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is DocumentGroup) {
            return false
        }

        // DocumentSection does not override equals, so this list comparison matches sections by
        // identity, not by content.
        if (documents != other.documents) {
            return false
        }
        if (key != other.key) {
            return false
        }
        if (title != other.title) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = documents.hashCode()
        // Null fields count as 0, so with key and title both null the result is 961 times the list
        // hash.
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "DcoumentGroupList(list=$documents, key=$key, title=$title)"
    }
}
