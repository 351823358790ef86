package com.telbeza.testzapp.repository.dataprovider;

import com.telbeza.testzapp.repository.models.HierarchicalList;
import com.telbeza.testzapp.repository.models.Parser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

class HierarchicalListDataProvider extends EntityDataProvider {

    /**
     * Starts the parser on the section's index file; the parser reports the section's items
     * through its callbacks.
     *
     * @param filter search text, empty for all items
     */
    public HierarchicalList setItems(HierarchicalList section, String filter, Parser parser) {
        // A missing index file is only logged. The parser is not started, and the section comes
        // back with no items reported.
        try {
            // The stream goes to the parser and is not closed here.
            parser.setInputStream(new FileInputStream(
                    getTitleContentPath("meta" + File.separator + section.getFileName())));
            parser.setSearchText(filter);
            parser.start();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return section;
    }
}
