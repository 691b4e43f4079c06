package com.welvenia.app.api

/**
 * How a repository hands its result back: the parsed reply on success, a text for the user on
 * failure.
 */
interface FCResponseCallBack {
    /**
     * response is untyped; each caller casts it to the reply type of its own call.
     */
    fun onActionSuccess(response: Any)
    fun onActionFailure(error: String)
}
