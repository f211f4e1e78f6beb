package com.selvilor.ngasdk.domain.repository.auth

import com.selvilor.ngasdk.domain.model.auth.AppLevelAccessToken

/*
* Callback to send back the AccessToken when an httpRequest is made
* */
interface IAppAccessTokenCallback {
    /**
     * AsyncServiceObj calls this from an IO dispatcher thread, not the main thread.
     */
    fun onSuccessfulAccessToken(result : AppLevelAccessToken)
    fun onFailure(message : String)
}
