package com.selvilor.ngasdk.domain.misc

/**
 * T is bound to Any, so data is never null, and out lets Result<Sub> stand for Result<Super>.
 */
sealed class Result<out T: Any> {
    data class Success<T: Any>(val data: T): Result<T>()
    data class Failure<T: Any>(val error: Error): Result<T>()

    // Applies parse to the data of a Success; a Failure is passed on with its error
    inline fun <U: Any> map(parse: (T) -> Result<U>): Result<U> {
        return when (this) {
            is Success -> parse(data)
            is Failure -> Failure(error)
        }
    }
}
