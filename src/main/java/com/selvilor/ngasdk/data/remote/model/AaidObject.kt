/*
 * Holds an aaid and its name; isHeadlessPin defaults to false.
 */
package com.selvilor.ngasdk.data.remote.model

data class AaidObject(
  val aaid: String,
  val aaidName: String,
  val isHeadlessPin: Boolean = false
)
