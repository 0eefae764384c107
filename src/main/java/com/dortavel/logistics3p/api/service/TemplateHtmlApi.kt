/*
 * Declares one GET that fetches a document template's HTML by template key.
 */
package com.dortavel.logistics3p.api.service

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TemplateHtmlApi {

    @GET("/ns/v1/doc/download-html")
    fun getDownloadHtml(@Query("templateKey") key: String?): Call<String?>
}
