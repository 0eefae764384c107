/*
 * Callback for a transaction submission: onSuccess gets the parsed response, onFailure the API
 * error, onComplete the end signal.
 */
package com.dortavel.logistics3p.resources.fragment

import com.dortavel.logistics3p.api.response.L3PTransactionSubmitResponse

import `in`.solralio.api.kotlin.exception.APIException

interface L3PTransactionCallback {
    fun onSuccess(response: L3PTransactionSubmitResponse)

    fun onFailure(apiException: APIException)

    fun onComplete()
}
