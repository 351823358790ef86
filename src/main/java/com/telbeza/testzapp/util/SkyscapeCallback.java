/*
 * Generic callback that hands back a successful result of type T.
 */
package com.telbeza.testzapp.util;

public interface SkyscapeCallback<T> {
    void success(T data);
}
