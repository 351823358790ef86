/*
 * Node of an index tree with public fields, which Parser fills through Jackson by matching JSON
 * keys to field names; child nodes sit in items and question numbers in questions.
 */
package com.telbeza.testzapp.repository.models;

import java.util.List;

public class Item {

    public String Anchor;
    public String Name;
    public String Type;

    public List<Item> items;

    public String QuizID;
    public String IconName;
    public String progressPercentage;
    public String correctPercentage;

    public String QuizDiscriptions;
    public String IsCustomeQuiz;
    public List<Integer> questions;

    public String QuizTime;
    public String TargetId;
    public String DefaultFilter;
    public String Locked;

    /**
     * Two items are equal when their Name values are equal, whatever their other fields hold; a
     * null Name on this item throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Item))
            return false;

        Item currentItem = (Item)obj;

        return this.Name.equals(currentItem.Name);
    }

    /**
     * Hashes Name alone, so equal items always share a hash, as hash-based collections require.
     */
    @Override
    public int hashCode() {
        return Name.hashCode();
    }
}
