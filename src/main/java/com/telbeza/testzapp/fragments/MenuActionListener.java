/*
 * Callbacks a screen implements to react to menu toggles, note editing, back navigation and
 * in-topic search.
 */
package com.telbeza.testzapp.fragments;

public interface MenuActionListener {
    void callback(boolean status);
    void resizeFont(boolean status);
    void addOrEditNotes(boolean status);
    void addOrEditVoiceNotes(boolean status);
    void performBackOperation();
    void openSearchInTopicView();
}
