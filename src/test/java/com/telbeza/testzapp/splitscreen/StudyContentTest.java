/*
 * Exercises the study and resources screens and topic notes on the sample edition copied into the
 * title store. Each test starts HomeActivity, taps a card and builds the SplitScreenActivity it
 * asked for. list finds a fragment's ExpandableListView by tag, group finds a section by name and
 * tap clicks rows through packed positions. topicPage takes the WebView from TopicFragment.
 * Robolectric records started activities and loaded URLs without running them, so the helpers
 * build the next activity from its intent, fire onPageFinished by hand and idle the main looper in
 * real time. Locked items are checked by the purchase intent they start and the unchanged topic
 * page.
 */
package com.telbeza.testzapp.splitscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telbeza.testzapp.SampleEdition;
import com.telbeza.testzapp.R;
import com.telbeza.testzapp.activities.HomeActivity;
import com.telbeza.testzapp.activities.NotesActivity;
import com.telbeza.testzapp.activities.PurchaseActivity;
import com.telbeza.testzapp.repository.models.Item;
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper;
import com.telbeza.testzapp.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Study content of the installed sample edition: table of contents and topics, resources, topic notes. */
@RunWith(RobolectricTestRunner.class)
public class StudyContentTest {

    private static final String EDITION = "tz_sample.ed1.sample";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void studyCardOpensTheContentsAndTheUnlockedTopicButLockedItemsGoToPurchase() {
        SplitScreenActivity study = openFromHome(R.id.studyCard);
        // 5 is the least number of top-level rows the contents must show before the test goes on.
        ExpandableListView toc = list(study, "HierarchicalListFragment", R.id.list_hierarchical, 5);
        tap(toc, group(toc, "Fundamentals"), -1);                           // expands the section
        tap(toc, group(toc, "Fundamentals"), 0);                            // "Infection Control"
        WebView page = topicPage(study);
        // Checking both the URL and the file on disk ties the page to the copied edition.
        assertEquals("file://" + editionDir() + "/content/HTML/topic1.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(new File(editionDir(), "content/HTML/topic1.html").isFile());
        // The topic title is checked only after the page is reported finished.
        finishLoading(page);
        assertEquals("Infection Control", ((TextView) study.findViewById(R.id.topic_title)).getText().toString());

        // A locked section is tapped like any other, but the test expects a PurchaseActivity
        // intent and the same WebView in TopicFragment.
        tap(toc, group(toc, "Pharmacology"), -1);                           // locked: the user is unpaid
        Intent next = shadowOf(study).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page, topicPage(study));                               // no Pharmacology topic opened
    }

    @Test
    public void resourcesCardOpensTheResourcesAndShowsAResourceButNotALockedOneAndSearchNarrowsThem() {
        SplitScreenActivity resources = openFromHome(R.id.resourcesCard);
        ExpandableListView list = list(resources, "ResourcesFragment", R.id.list_resources, 1);
        // Groups come from the adapter as Item objects, whose Name field holds the title.
        assertEquals("Reference", ((Item) list.getExpandableListAdapter().getGroup(0)).Name);
        tap(list, 0, -1);                                                    // expands the section
        tap(list, 0, 0);                                                     // "Normal Lab Values"
        WebView page = topicPage(resources);
        assertEquals("file://" + editionDir() + "/content/HTML/resource1.html", shadowOf(page).getLastLoadedUrl());

        // The second child of the section is the locked one; tapping it starts PurchaseActivity.
        tap(list, 0, 1);                                                     // "Common Abbreviations" is locked
        assertEquals(PurchaseActivity.class.getName(),
                shadowOf(resources).getNextStartedActivity().getComponent().getClassName());
        assertEquals(page, topicPage(resources));

        resources.findViewById(R.id.img_search).performClick();
        EditText search = resources.findViewById(R.id.search_text);
        search.setText("Lab");                                               // the search runs a second after typing
        // With "Lab" only Normal Lab Values remains, and flat position 1 (the row under the group
        // header) must map to child 0 of group 0, so the group is shown expanded.
        waitFor(() -> list.getExpandableListAdapter().getChildrenCount(0) == 1);
        assertEquals("Normal Lab Values", ((Item) list.getExpandableListAdapter().getChild(0, 0)).Name);
        assertEquals(ExpandableListView.getPackedPositionForChild(0, 0), list.getExpandableListPosition(1));
        View noResults = resources.findViewById(R.id.search_empty_view);
        // A query that matches nothing hides the list and shows the empty view in its place.
        search.setText("zzqx");
        waitFor(() -> noResults.getVisibility() == View.VISIBLE && list.getVisibility() == View.GONE);
        search.setText("");                                                  // cleared: both resources come back
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getExpandableListAdapter().getChildrenCount(0) == 2);
        assertEquals(View.GONE, noResults.getVisibility());
    }

    @Test
    public void topicNoteIsSavedToTheNotesStoreAndReadBack() throws IOException {
        SplitScreenActivity study = openFromHome(R.id.studyCard);
        ExpandableListView toc = list(study, "HierarchicalListFragment", R.id.list_hierarchical, 5);
        tap(toc, group(toc, "Fundamentals"), -1);
        tap(toc, group(toc, "Fundamentals"), 0);
        WebView page = topicPage(study);
        finishLoading(page);
        Matcher link = Pattern.compile("href=\"(notes:[^\"]*)\"").matcher(new String(Files.readAllBytes(
                new File(shadowOf(page).getLastLoadedUrl().substring("file://".length())).toPath())));
        assertTrue("the topic page has a notes link", link.find());
        // Handing the link to the page's WebViewClient stands for the tap; true means the app
        // handled the URL itself rather than letting the WebView load it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link.group(1)));   // tapped
        Intent notesIntent = shadowOf(study).getNextStartedActivity();
        assertEquals(NotesActivity.class.getName(), notesIntent.getComponent().getClassName());

        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class, notesIntent).setup().get();
        EditText text = notes.findViewById(R.id.notes_text);
        // A new note starts as the topic title, a blank line and "Note :".
        assertEquals("Infection Control\n\nNote :", text.getText().toString());
        text.setText("Infection Control\n\nNote : wash hands for 20 seconds");
        notes.findViewById(R.id.notes_back).performClick();           // unsaved: the screen asks to save
        // Saving writes the file and finishes the activity, which isFinishing confirms.
        notes.findViewById(R.id.btn_save).performClick();
        assertTrue(notes.isFinishing());
        // The note is stored in the product's notes store, in a file named after the topic title
        // plus .txt.
        File saved = new File(TitleSchemaHelper.getNotesStorePath(app, app.getString(R.string.productUUID)),
                "Infection Control.txt");
        assertEquals("Infection Control\n\nNote : wash hands for 20 seconds", new String(Files.readAllBytes(saved.toPath())));

        // A fresh activity built from the same intent must show the saved text, so the text comes
        // back from the store and not from the first activity.
        NotesActivity reopened = Robolectric.buildActivity(NotesActivity.class, notesIntent).setup().get();
        assertEquals("Infection Control\n\nNote : wash hands for 20 seconds",
                ((EditText) reopened.findViewById(R.id.notes_text)).getText().toString());
    }

    /** The sample edition installed where a download leaves it, licence and purchase information accepted. */
    @Before
    public void installSampleEdition() throws Exception {
        SampleEdition.prepareDevice();
        SampleEdition.copySampleTitle();
        PrefUtils.markEulaAccepted(true);
        // Both acceptances are stored before any activity starts, so each test's HomeActivity
        // reads them.
        PrefUtils.markPurchaseInformationAccepted(app, true);
    }

    private String editionDir() {
        return new File(TitleSchemaHelper.getTitleStorePath(app, PrefUtils.getSkyscapeCustomerId(), false), EDITION).getPath();
    }

    /** Starts the home screen, taps a card and starts the split screen it asks for. */
    private static SplitScreenActivity openFromHome(int card) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(1000);                                   // the title service connects, the home screen fills in
        home.findViewById(card).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SplitScreenActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent, so the split screen is built here from it.
        SplitScreenActivity split = Robolectric.buildActivity(SplitScreenActivity.class, next).setup().get();
        settle(500);
        return split;
    }

    private static ExpandableListView list(FragmentActivity activity, String tag, int listId, int rows) {
        // Fragments are looked up by their transaction tag; a missing one fails with the tag as
        // message.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        ExpandableListView list = fragment.requireView().findViewById(listId);
        // Waits up to waitFor's 10 seconds for the adapter to exist and to hold at least rows
        // groups.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() >= rows);
        return list;
    }

    private static int group(ExpandableListView list, String name) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // Only Item groups are compared and the first match wins, so duplicate names give the
            // lower index.
            if (adapter.getGroup(g) instanceof Item && name.equals(((Item) adapter.getGroup(g)).Name)) return g;
        }
        throw new AssertionError("no group " + name);
    }

    /** Taps a group (child -1) or a child row of the list as the user does. */
    private static void tap(ExpandableListView list, int group, int child) {
        // A negative child packs the group position. getFlatListPosition turns the packed value
        // into the visible row index, which counts the expanded children above it.
        long packed = child < 0 ? ExpandableListView.getPackedPositionForGroup(group)
                : ExpandableListView.getPackedPositionForChild(group, child);
        // ExpandableListView's performItemClick does its own group expansion and child dispatch,
        // as for a touch; no row view is passed.
        list.performItemClick(null, list.getFlatListPosition(packed), child < 0 ? group : child);
        settle(300);
    }

    private static WebView topicPage(FragmentActivity activity) {
        Fragment topic = activity.getSupportFragmentManager().findFragmentByTag("TopicFragment");
        assertNotNull("topic shown", topic);
        ViewGroup root = (ViewGroup) topic.requireView();
        // Only direct children of the fragment's root are searched, and the first WebView is
        // returned.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof WebView) return (WebView) root.getChildAt(i);
        }
        throw new AssertionError("no WebView");
    }

    /** Plays the WebView's part: the page it was given finished loading. */
    private static void finishLoading(WebView page) {
        // Robolectric's WebView records URLs without loading them, so the app's client is told the
        // last URL finished.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
    }

    /** Idles the main looper for a while, as background work posts back to it. */
    private static void settle(long millis) {
        // Sleeps in real time as well as advancing the looper, so work on other threads can finish
        // and post back; each round advances 100 ms and sleeps 50 ms, so settle(1000) runs about
        // twenty rounds or fewer.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        // A last idle runs anything already due when time runs out.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // The condition is checked before any settling, so one already true returns at once;
        // otherwise it polls in 50 ms settles for up to 10 seconds, then fails with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            settle(50);
        }
    }
}
