package com.telbeza.testzapp.repository.dataprovider;

import android.content.Context;

import java.io.File;

/**
 * Base of the providers that read one part of an extracted title edition.
 */
abstract class EntityDataProvider {

    private String mTitleBasePath;

    /**
     * @param titleBasePath         folder of the extracted edition
     * @param singleIndexVersion    whether the title shows a single index (R.string.single_index_version)
     * @param optionChoiceNumerical whether option choices are numbered (ch1..) rather than lettered (chA..)
     */
    public void init(Context context, String titleBasePath, String singleIndexVersion,
            boolean optionChoiceNumerical) {
        // Only the base path is kept here; subclasses read the other arguments in their own init.
        mTitleBasePath = titleBasePath;
    }

    protected String getTitleContentPath(String relativePath) {
        // With base "B", "meta/toc.json" becomes "B/meta/toc.json". Before init the path starts
        // with "null".
        return mTitleBasePath + File.separator + relativePath;
    }
}
