/*
 * Single callback that takes a boolean flag; the implementing host decides which screen to open.
 */
package com.telbeza.testzapp.listeners;

public interface ISigninListener {

    public void openSkyscapeAccountLinkScreen(boolean isEnteringEbook);
}
