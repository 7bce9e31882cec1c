/*
 * Single-method callback; the base classes pass null to it when a request fails.
 */
package com.valnevex.platform.base;

public interface ResultListener<T> {
    void onResult(T t);
}
