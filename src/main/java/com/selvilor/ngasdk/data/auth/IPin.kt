/*
 * Declares mutable PIN state: a flag for falling back to PIN first, and a nullable PIN.
 */
package com.selvilor.ngasdk.data.auth

public interface IPin {
    var pinFirst: Boolean
    var pin: String?
}
