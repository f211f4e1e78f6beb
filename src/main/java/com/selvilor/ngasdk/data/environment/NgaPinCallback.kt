/*
 * Declares two no-argument callbacks, one for enroll requests and one for authentication requests.
 */
package com.selvilor.ngasdk.data.environment

interface NgaPinCallback {
     fun onRequestEnroll()
     fun onRequestAuth()
}
