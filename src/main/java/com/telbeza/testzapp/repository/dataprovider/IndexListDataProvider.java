package com.telbeza.testzapp.repository.dataprovider;

import android.content.Context;

import com.telbeza.testzapp.repository.models.HierarchicalList;
import com.telbeza.testzapp.repository.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class IndexListDataProvider extends EntityDataProvider {

    // fields of the index catalogue meta/index.json: an array of the title's indexes
    private static final String ORDINAL = "ordinal";
    private static final String DISPLAY_NAME = "displayName";
    private static final String FILE_NAME = "fileName";
    private static final String TYPE = "type";
    /**
     * The only entry kept for a single index title.
     */
    private static final String TOC_FILE_NAME = "toc.json";

    private List<HierarchicalList> mHierarchicalLists;

    @Override
    public void init(Context context, String titleBasePath, String singleIndexVersion,
            boolean optionChoiceNumerical) {
        super.init(context, titleBasePath, singleIndexVersion, optionChoiceNumerical);
        // Boolean.parseBoolean is true only for "true", ignoring case. Anything else, including
        // null, keeps every index.
        parseAndLoadContent(context, getTitleContentPath("meta" + File.separator + "index.json"),
                Boolean.parseBoolean(singleIndexVersion));
    }

    public List<HierarchicalList> getHierarchicalList() {
        return mHierarchicalLists;
    }

    /**
     * Parse the index catalogue; a single index title lists only its table of contents.
     */
    private void parseAndLoadContent(Context context, String contentPath, boolean singleIndex) {
        // Recreated on each init so a second init does not append to the first. It stays empty,
        // not null, if the file cannot be read.
        mHierarchicalLists = new ArrayList<>();
        try {
            JSONArray indexes = new JSONArray(FileUtils.readFile(context, contentPath));
            for (int i = 0; i < indexes.length(); i++) {
                JSONObject index = indexes.getJSONObject(i);
                HierarchicalList hierarchicalList = new HierarchicalList();
                hierarchicalList.setOrdinal(index.getInt(ORDINAL));
                hierarchicalList.setDisplayName(index.getString(DISPLAY_NAME));
                hierarchicalList.setFileName(index.getString(FILE_NAME));
                hierarchicalList.setType(index.getString(TYPE));
                // Example: a single index title listing toc.json and two other files keeps one
                // entry, toc.json.
                if (!singleIndex || TOC_FILE_NAME.equals(hierarchicalList.getFileName())) {
                    mHierarchicalLists.add(hierarchicalList);
                }
            }
        } catch (JSONException | IOException e) {
            // A missing or mistyped field stops parsing at that entry. Entries read before it stay
            // in the list; the failing one is not added.
            e.printStackTrace();
        }
    }
}
