package com.selvilor.ngasdk.utils

import com.selvilor.ngasdk.data.remote.model.NgaResponse

/**
 * A unified return point for SDK usages which covers both positive and negative outcomes
 *
 * If successful, [NgaCallback] returns the result of type [T] from [onSuccess]
 *
 * If there is an error, [NgaCallback] returns an appropriate [NgaResponse] from [onFailure]
 */
interface NgaCallback<T> {
    fun onSuccess(response: T)

    /**
     * Failures arrive as an NgaResponse value, not as an exception.
     */
    fun onFailure(response: NgaResponse)
}
