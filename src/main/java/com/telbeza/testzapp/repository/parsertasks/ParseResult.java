/*
 * Pairs a list of parsed items with the run duration of the parse, as a plain holder with public
 * mutable fields.
 */
package com.telbeza.testzapp.repository.parsertasks;

import com.telbeza.testzapp.repository.models.Item;

import java.util.List;

public class ParseResult {

    public long runDuration;
    public List<Item> items;

    public ParseResult(long runDuration, List<Item> items) {
        this.runDuration = runDuration;
        this.items = items;
    }
}
