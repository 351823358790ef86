/*
 * Builds the grouped topic list for the notes screen and its search. It reads favourite and recent
 * topics from preferences, and it scans the notes folder for ".txt" and ".m4a" files, treating
 * each file's base name as a topic title. Each title is resolved to a topic through the host's
 * title manager. Groups are added in this order: "Favorites", "Notes", "Voice Notes" and "Recent
 * Topics History". With a non-empty search text, every group passes through filterItems, which
 * keeps the whole group when its name matches or otherwise only its matching children. The
 * finished list replaces the model's items, and the same model object is returned.
 */
package com.telbeza.testzapp.util;

import android.content.Context;

import com.telbeza.testzapp.R;
import com.telbeza.testzapp.fragments.FragmentHost;
import com.telbeza.testzapp.models.HistoryItem;
import com.telbeza.testzapp.repository.SkyscapeTitleAPI;
import com.telbeza.testzapp.repository.models.HierarchicalList;
import com.telbeza.testzapp.repository.models.Item;
import com.telbeza.testzapp.repository.models.Topic;
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper;
import com.telbeza.testzapp.statistics.DataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NotesUtils {
    /**
     * The search text is compared as given against lower-cased names, so matching ignores case
     * only when cleanText is already lower-case. An empty cleanText turns filtering off.
     */
    public static HierarchicalList populateItemsThatMatch(Context context, FragmentHost mContext, HierarchicalList model, String cleanText) {


        HistoryItem[] favTopics = PrefUtils.getFavoriteTopics();
        HistoryItem[] recentTopics = PrefUtils.getHistoryTableItems();

        String folderPath = TitleSchemaHelper.getNotesStorePath(context,
                context.getResources().getString(R.string.productUUID));

        File basePath = new File(folderPath);
        List<String> notesFileNamesTitle = new ArrayList<>();
        List<String> notesFileNamesTopicTitle = new ArrayList<>();
        // If the notes folder does not exist, both name lists stay empty and the "Notes" and
        // "Voice Notes" groups are left out.
        if (basePath.exists()) {
            File[] notesFiles = basePath.listFiles();
            for (File file : notesFiles) {
                if (!file.isDirectory()) {
                    String fileName = file.getName();
                    String targetId = fileName.replace("_", File.separator);
                    // The test is "contains", not "ends with", and replace strips every
                    // occurrence. For example, "Asthma.txt" becomes the title "Asthma".
                    if (fileName.contains(".txt")) {
                        notesFileNamesTitle.add(fileName.replace(".txt", ""));
                    }
                    if (fileName.contains(".m4a")){
                        notesFileNamesTopicTitle.add(fileName.replace(".m4a", ""));
                    }

                }
            }
        }



        List<Item> is = new ArrayList<>();


        // A null favourites array leaves the group out. A non-null but empty array still adds an
        // empty "Favorites" group when there is no search text.
        if (favTopics != null) {
            Item i = new Item();
            i.Name = "Favorites";
            List<Item> items = new ArrayList<>();
            for (HistoryItem favTopic : favTopics) {
                // Entries without a target id are dropped, because a list item here needs one to
                // open its topic.
                if (favTopic.getTargetId() != null) {
                    Item item1 = new Item();
                    item1.Name = favTopic.getTopicTitle();
                    item1.TargetId = favTopic.getTargetId();
                    items.add(item1);
                }
            }
            i.items = items;
            // With no search text, a group is added even when all of its entries were dropped.
            if (cleanText.equals("")) {
                is.add(i);
            } else {
                filterItems(is, i, cleanText);
            }

        }
        if (notesFileNamesTitle.size() > 0) {
            Item i = new Item();
            i.Name = "Notes";
            List<Item> items = new ArrayList<>();
            for (String title : notesFileNamesTitle) {
                // Only titles the title manager can resolve become items. A null topic, or a host
                // without a title manager, skips the file.
                Topic topic = getTopicFromTopicTitle(context, mContext, title);
                if (topic != null) {
                    Item item1 = new Item();
                    item1.Name = topic.getTopicTitle();
                    item1.TargetId = topic.getTargetId();
                    items.add(item1);
                }
            }
            i.items = items;
            if (cleanText.equals("")) {
                is.add(i);
            } else {
                filterItems(is, i, cleanText);
            }
        }
        if (notesFileNamesTopicTitle.size() > 0) {
            Item i = new Item();
            i.Name = "Voice Notes";
            List<Item> items = new ArrayList<>();
            for (String title : notesFileNamesTopicTitle) {
                Topic topic = getTopicFromTopicTitle(context, mContext, title);
                if (topic != null) {
                    Item item1 = new Item();
                    item1.Name = topic.getTopicTitle();
                    item1.TargetId = topic.getTargetId();
                    items.add(item1);
                }
            }
            i.items = items;
            if (cleanText.equals("")) {
                is.add(i);
            } else {
                filterItems(is, i, cleanText);
            }
        }
        // Recent history is handled like favourites, so it is left out when null and filtered the
        // same way.
        if (recentTopics != null) {
            Item i = new Item();
            i.Name = "Recent Topics History";
            List<Item> items = new ArrayList<>();
            for (HistoryItem recentTopic : recentTopics) {
                if (recentTopic.getTargetId() != null) {
                    Item item1 = new Item();
                    item1.Name = recentTopic.getTopicTitle();
                    item1.TargetId = recentTopic.getTargetId();
                    items.add(item1);
                }
            }
            i.items = items;
            if (cleanText.equals("")) {
                is.add(i);
            } else {
                filterItems(is, i, cleanText);
            }

        }
        // Everything the model held before is replaced by the newly built groups.
        model.setItems(is);
        return model;


    }

    /**
     * If the group name matches, the group is added with all of its children. Otherwise the
     * group's own items list is overwritten with only the matching children, and a group with no
     * match is dropped. For example, "note" matches "Notes" and keeps every child, while "asth"
     * keeps only children whose names contain it.
     */
    private static void filterItems(List<Item> is, Item i, String cleanText) {
        if (i.Name.toLowerCase().contains(cleanText)) {
            is.add(i);
        } else {
            List<Item> subItems = new ArrayList<>();
            if (i.items != null) {
                for (Item item : i.items) {
                    if (item.Name.toLowerCase().contains(cleanText)) {
                        subItems.add(item);
                    }
                }
            }

            if (subItems.size() > 0) {
                i.items = subItems;
                is.add(i);
            }
        }
    }

    // Get a topic using its topic title.
    private static Topic getTopicFromTopicTitle(Context context, FragmentHost mContext, String topicTitle) {

        // The lookup also needs the stored customer id and DataManager's edition folder and
        // purchase flag, so the result can differ per user and edition.
        SkyscapeTitleAPI titleManager = mContext.getTitleManager();
        String customerId = PrefUtils.getSkyscapeCustomerId();

        if (titleManager != null) {
            Topic topic = titleManager.getTopicFromTopicTitle(customerId,
                    DataManager.getInstance(context).getEditionFolder(), topicTitle,
                    DataManager.getInstance(context).isPurchasedUser());
            return topic;
        }

        return null;
    }

}
