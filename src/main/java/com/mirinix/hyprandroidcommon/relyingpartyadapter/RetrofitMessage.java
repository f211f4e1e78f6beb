/*
 * Empty generic class with no fields, methods or uses of T.
 */
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

public class RetrofitMessage<T> {
}
