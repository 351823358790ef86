/*
 * Result callback: onSuccess carries the data, onFail a message.
 */
package com.telbeza.testzapp.util;

public interface GeneralCallBack<T> {
    void onSuccess(T data);

    void onFail(String message);
}
