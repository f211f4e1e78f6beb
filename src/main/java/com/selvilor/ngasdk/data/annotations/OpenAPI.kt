/*
 * Declares a marker annotation for classes and functions that stays readable at runtime through
 * reflection.
 */
package com.selvilor.ngasdk.data.annotations

@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
public annotation class OpenAPI
