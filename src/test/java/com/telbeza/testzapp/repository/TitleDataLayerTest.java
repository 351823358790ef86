/*
 * Copies the sample title's manifest and unzipped sample edition from the stub directory to where
 * the app keeps downloaded files. It then binds TitleManagerService in-process and reads the title
 * through the SkyscapeTitleAPI the manager returns. The calls follow the app's order: connect and
 * wait for onConnected, read the title to learn the sample edition's name, copy that edition, then
 * list its indexes, parse its sections, load questions and open topics. Section items arrive only
 * through a Parser callback, which parseItems turns into a blocking call with a latch.
 */
package com.telbeza.testzapp.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.telbeza.testzapp.SampleEdition;
import com.telbeza.testzapp.repository.models.HierarchicalList;
import com.telbeza.testzapp.repository.models.Item;
import com.telbeza.testzapp.repository.models.Parser;
import com.telbeza.testzapp.repository.models.Question;
import com.telbeza.testzapp.repository.models.Title;
import com.telbeza.testzapp.repository.models.Topic;
import com.telbeza.testzapp.repository.parsertasks.ParseResult;
import com.telbeza.testzapp.repository.service.TitleManagerService;
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper;
import com.telbeza.testzapp.util.TitleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The sample title in stubs/title, placed where a download leaves it and read through the title service. */
@RunWith(RobolectricTestRunner.class)
public class TitleDataLayerTest {

    private static final String PRODUCT_KEY = "tz_sample";
    /**
     * The edition is copied to and read from the folder for this user id.
     */
    private static final String USER_ID = "anonymous";

    @Test
    public void sampleTitleIsReadThroughTheTitleService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File stubs = SampleEdition.stubTitleDir();
        // Files.copy fails if the manifest already exists at the target, so this expects an empty
        // manifest store.
        Files.copy(new File(stubs, PRODUCT_KEY + ".manifest").toPath(),
                new File(TitleSchemaHelper.getTitleManifestStorePath(app), PRODUCT_KEY + ".manifest").toPath());
        SkyscapeTitleAPI api = connect(app);

        // The title is read from the manifest just copied; its sample name gives the edition
        // folder used below.
        Title title = api.getTitle(PRODUCT_KEY);
        assertEquals("ed1", title.getCurrentEdition());
        assertEquals("ed1.sample", title.getSample());
        assertEquals("ed1", title.getEditions().get(0).getEditionId());
        assertEquals("com.telbeza.testzapp.tz_sample.ed1", title.getCurrentEditionInAppProductID());
        // TitleUtils reads the same manifest without the service and must agree on the current
        // edition.
        assertEquals("ed1", TitleUtils.getTitle(app, PRODUCT_KEY).getCurrentEdition());

        // the sample edition as the download manager leaves it after unzipping (DataManager.getEditionFolder)
        String edition = PRODUCT_KEY + "." + title.getSample();
        SampleEdition.copyDir(new File(stubs, edition), new File(TitleSchemaHelper.getTitleStorePath(app, USER_ID, false), edition));
        // false here matches the false given to getTitleStorePath above, so the check and the copy
        // refer to the same store.
        assertTrue(api.checkIfContentAvailable(USER_ID, edition, false));

        List<HierarchicalList> indexes = api.getHierarchicalList(USER_ID, edition, false, "true");
        // The sample edition has a single index file, toc.json.
        assertEquals(1, indexes.size());
        assertEquals("toc.json", indexes.get(0).getFileName());
        List<Item> sections = parseItems(api, edition, indexes.get(0));
        List<String> names = new ArrayList<>();
        List<String> locked = new ArrayList<>();
        for (Item section : sections) {
            names.add(section.Name);
            locked.add(section.Locked);
        }
        assertEquals(Arrays.asList("Fundamentals", "Pharmacology", "Practice Quiz"), names);
        // Locked and IsCustomeQuiz are string fields, so they are compared against the strings
        // true and false.
        assertEquals(Arrays.asList("false", "true", "false"), locked);
        assertEquals("true", sections.get(2).IsCustomeQuiz);

        List<String> ids = new ArrayList<>();
        // Ids 1 to 11 are requested as strings, and the questions are expected back in the same
        // order.
        for (int id = 1; id <= 11; id++) {
            ids.add(String.valueOf(id));
        }
        List<Question> questions = api.getQuestionList(USER_ID, edition, false, ids, true);
        for (int i = 0; i < ids.size(); i++) {
            assertEquals(ids.get(i), questions.get(i).getTypeId());
        }
        // Options are keyed by option id strings; question 1's correct option is 2.
        assertEquals("Performing hand hygiene", questions.get(0).getOptions().get("2"));
        assertEquals(Collections.singletonList("2"), questions.get(0).getCorrectOptions());
        // Index 5 is question 6, whose matching options have a left-hand side; index 10 is
        // question 11, which has one options table.
        assertEquals("Oxygen saturation", questions.get(5).getOptionsLHS().get("2"));
        assertEquals(1, questions.get(10).getOptionsTables().size());

        Topic topic = api.getTopic(USER_ID, edition, "topic1.html", false);
        assertTrue(new File(topic.getTopicUrl().substring("file://".length())).isFile());
        // The same topic, given as a URL with its HTML folder, resolves to its title.
        assertEquals("Infection Control",
                api.getTopicFromTopicUrl(USER_ID, edition, "HTML/topic1.html", false).getTopicTitle());
    }

    private static SkyscapeTitleAPI connect(Application app) {
        ComponentName component = new ComponentName(app, TitleManagerService.class);
        // The service is registered, and bindService is given the binder of a set-up instance, so
        // the manager's bind reaches this in-process service.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(component);
        shadowOf(app).setComponentNameAndServiceForBindService(component,
                Robolectric.setupService(TitleManagerService.class).onBind(new Intent().setComponent(component)));
        SkyscapeTitleManager manager = new SkyscapeTitleManager(app);
        // A one-element array lets the anonymous callback record the connection.
        final boolean[] connected = {false};
        manager.connect(new ConnectionCallback() {
            @Override
            public void onConnected() {
                connected[0] = true;
            }

            @Override
            public void onDisconnected() {
            }
        });
        // Robolectric delivers the service connection through the main looper, so it is idled
        // before the flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected[0]);
        return manager.getTitleManager();
    }

    /** Items of an index, as the list screens get them: from the parser's completion callback. */
    private static List<Item> parseItems(SkyscapeTitleAPI api, String edition, HierarchicalList index)
            throws InterruptedException {
        // setItems may return before parsing ends, so a latch released in onComplete marks when
        // the items are ready.
        final CountDownLatch done = new CountDownLatch(1);
        final List<Item> items = new ArrayList<>();
        Parser parser = new Parser() {
            @Override
            public void onComplete(Parser p, ParseResult result) {
                items.addAll(result.items);
                done.countDown();
            }
        };
        api.setItems(USER_ID, edition, index, false, "", parser);
        // Waits at most 10 seconds; a parser that never completes fails the test instead of
        // hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return items;
    }
}
