package com.telbeza.testzapp.fragments;

import com.telbeza.testzapp.repository.SkyscapeTitleAPI;

/** Interface that specifies the contract between fragments and their hosts (typically, Activities). */
public interface FragmentHost {
    /**
     * A null result makes checkIfContentAvailable return false.
     */
    public SkyscapeTitleAPI getTitleManager();
}
