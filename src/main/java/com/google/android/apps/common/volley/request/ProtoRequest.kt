package com.google.android.apps.common.volley.request

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.MessageLite
import com.google.protobuf.Parser

/** A Volley request that sends a protobuf message and parses a protobuf message in reply. */
class ProtoRequest<Req : MessageLite, Resp : MessageLite>
private constructor(builder: Builder<Req, Resp>) :
    Request<Resp>(
        if (builder.requestMethod) Method.POST else Method.GET,
        builder.url,
        { error -> builder.callback?.onErrorResponse(error) },
    ) {
    private val requestBody: Req? = builder.requestBody
    private val responseParser: Parser<Resp> = checkNotNull(builder.responseParser)
    private val callback: Callback<Resp>? = builder.callback

    init {
        // Replies to POSTs of one URL differ by body, so none may be served from the cache.
        setShouldCache(false)
    }

    override fun getBodyContentType(): String = "application/x-protobuf"

    override fun getBody(): ByteArray? = requestBody?.toByteArray()

    override fun parseNetworkResponse(response: NetworkResponse): Response<Resp> =
        try {
            Response.success(
                responseParser.parseFrom(response.data),
                HttpHeaderParser.parseCacheHeaders(response),
            )
        } catch (e: InvalidProtocolBufferException) {
            Response.error(ParseError(e))
        }

    override fun deliverResponse(response: Resp) {
        callback?.onResponse(response)
    }

    /** Receives the parsed reply, or the error, on the main thread. */
    interface Callback<Resp> {
        fun onResponse(response: Resp)

        fun onErrorResponse(error: VolleyError)
    }

    class Builder<Req : MessageLite, Resp : MessageLite> {
        var url: String? = null
        /** True sends a POST with the request body, false a GET. */
        var requestMethod: Boolean = false
        var requestBody: Req? = null
        var responseParser: Parser<Resp>? = null
        var callback: Callback<Resp>? = null

        fun build(): ProtoRequest<Req, Resp> = ProtoRequest(this)
    }
}
