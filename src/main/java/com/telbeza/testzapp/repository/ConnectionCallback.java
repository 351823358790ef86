/*
 * Declares the two notifications a client receives as the service binding is made and lost.
 */
package com.telbeza.testzapp.repository;

public interface ConnectionCallback {
    void onConnected();

    void onDisconnected();
}
