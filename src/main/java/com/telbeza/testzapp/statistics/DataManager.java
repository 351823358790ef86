/*
 * Builds question statistics, quiz availability and filter data for one title edition from JSON
 * files stored on the device: questions metadata, table of contents, filters, short links and
 * custom quiz results. Each file is read lazily and kept in a field of a process-wide singleton
 * until a reset method clears it. updateQuestionStatistics combines the table of contents with
 * per-user answer status from QuestionManager into the correct, incorrect, skipped, remaining and
 * available lists. formQuestionMasterMap, the count getters and getQuestionsAvailableForQuiz read
 * those lists, so updateQuestionStatistics must run first. The file paths depend on the customer
 * id, the purchase state and the edition folder.
 */
package com.telbeza.testzapp.statistics;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.telbeza.testzapp.R;
import com.telbeza.testzapp.TestZappApplication;
import com.telbeza.testzapp.activities.BaseActivity;
import com.telbeza.testzapp.models.QuestionMetaData;
import com.telbeza.testzapp.models.QuestionStatus;
import com.telbeza.testzapp.models.Quiz;
import com.telbeza.testzapp.question.QuestionManager;
import com.telbeza.testzapp.repository.models.Item;
import com.telbeza.testzapp.repository.models.Parser;
import com.telbeza.testzapp.repository.utils.FileUtils;
import com.telbeza.testzapp.repository.utils.TitleSchemaHelper;
import com.telbeza.testzapp.skyscapeRewards.SharedValues;
import com.telbeza.testzapp.util.PrefUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataManager {

    /**
     * The single shared instance, created on the first getInstance call and kept for the life of
     * the process.
     */
    private static DataManager dataManager;

    /**
     * Lazily parsed JSON caches, one per metadata file; null means the file is not loaded yet or
     * its last read failed. The next access then tries the file again.
     */
    private JSONObject questionJsonReader;
    private JSONObject contentJsonReader;
    private JSONObject filterJsonReader;
    private JSONObject questionStatisticsJsonReader;
    private JSONObject customResultReader;

    /**
     * Statistics lists that stay null until updateQuestionStatistics fills them;
     * remainingQuestions is the same list object as the unlocked-question list built in that call.
     */
    private List<Integer> correctQuestions;
    private List<Integer> incorrectQuestions;
    private List<Integer> allUnlockedQuestions;
    private List<Integer> remainingQuestions;
    private List<Integer> attemptedQuestions;
    private List<Integer> skippedQuestions;

    private List<String> criteria;
    private String customResult;
    private String resultTagline;
    private String resultMessage;

    /**
     * Set while getCustomQuizQuestions scans the table of contents; they hold the values of the
     * last custom quiz item it finds.
     */
    private String quizID ;
    private int quizTime;

    private List<String> firstPickerItems;
    private Map<String, List<String>> secondPickerItems;
    private List<String> criteriaItems;

    private List<String> filterItems;

    /**
     * When true, setDataForFilters does nothing; resetFilterData clears it so the pickers are
     * rebuilt.
     */
    private boolean isSetDataForFiltersCompleted;

    private ArrayList<Quiz> allQuizesByUser;

    private ArrayList<Integer> customQuizQuestions;

    private Map<String, ArrayList<Integer>> questionStatusToQuestionIdListMap;

    /**
     * Two-level map from subcategory to status label to question ids, filled by
     * setQuestionStatusArrayList.
     */
    private Map<String, Map<String, ArrayList<Integer>>> subcategoryToQuestionStatusMap;

    private ArrayList<Integer> questionsAvailableForQuiz;

    private Map<String, Map<String, Map<String, ArrayList<Integer>>>> categoryToSubcategoryMap;

    private Parser mParser;

    /**
     * Static and replaced on every getInstance call, so every file read uses the context passed
     * most recently.
     */
    private static Context context;
    /**
     * Filter value (a subcategory) to the available question ids tagged with it;
     * formQuestionMasterMap rebuilds it.
     */
    Map<String, ArrayList<Integer>> questionsAvailableBySubcategoryForQuiz = new HashMap<>();


    String firstQuestionAttemptedOn;
    Map<String, ArrayList<QuestionStatus>> dateToQuestionsArraylistMap = new HashMap<>();
    private DataManager() {
    }

    /**
     * Synchronized, so concurrent first calls create only one instance; the context is replaced
     * even when the instance already exists.
     */
    public static synchronized DataManager getInstance(Context mcontext) {
        context = mcontext;
        if (dataManager == null) {
            dataManager = new DataManager();
        }
        return dataManager;
    }


    private Integer mGroupID;
    /**
     * Reads group_id from userData.json in the title manifest store on the first call. Any
     * failure, including a missing file or key, gives 0, and that 0 is cached too, so the file is
     * not read again until the process restarts.
     */
    public Integer getGroupID() {

        if (mGroupID == null) {

            String filePath = TitleSchemaHelper.getTitleManifestStorePath(context)
                    + File.separator + "userData.json";
            try {
                JSONObject jsonObject = new JSONObject(FileUtils.readFile(context, filePath));
                mGroupID = jsonObject.getInt("group_id");
            } catch (Exception e) {
                mGroupID = 0;
            }
        }

        return mGroupID;
    }


    //We had used Jackson for parsing Question Meta Data JSON.
    public HashMap<String, QuestionMetaData> getQuestionMetaDataList() {

        // Parsed with Jackson straight into a map from question id string to QuestionMetaData. If
        // reading fails the field stays null, so the next call tries again and callers may receive
        // null.
        if (questionMetaDataList == null) {
            ObjectMapper mapper = new ObjectMapper();

            String userId = PrefUtils.getSkyscapeCustomerId();

            String filePath = TitleSchemaHelper.getTitleStorePath(context.getApplicationContext(),
                    userId, isPurchasedUser()) + File.separator + getEditionFolder() +
                    File.separator + "meta" + File.separator + "questions.json";

            try {

                questionMetaDataList = mapper.readValue(new File(filePath),
                        new TypeReference<HashMap<String, QuestionMetaData>>() {
                        });

            } catch (Exception e) {

            }
        }
        return questionMetaDataList;
    }

    private HashMap<String, QuestionMetaData> questionMetaDataList;

    /**
     * Reads the same questions.json as getQuestionMetaDataList, but as a raw JSONObject keyed by
     * question id; the filter and subcategory methods read each question's fields from it.
     */
    public JSONObject getQuestionJsonReader() {

        if (questionJsonReader == null) {

            String userId = PrefUtils.getSkyscapeCustomerId();

            String filePath = TitleSchemaHelper.getTitleStorePath(context.getApplicationContext(),
                    userId, isPurchasedUser()) + File.separator + getEditionFolder() +
                    File.separator + "meta" + File.separator + "questions.json";

            try {

                String readFile = FileUtils.readFile(context, filePath);
                questionJsonReader = new JSONObject(readFile);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return questionJsonReader;
    }

    /**
     * toc.json holds an "items" array of sections, each of which may have an "items" array of
     * subsections; the content methods below walk only these two levels.
     */
    private JSONObject getContentJsonReader() {
        if (contentJsonReader == null) {

            String userId = PrefUtils.getSkyscapeCustomerId();

            String filePath = TitleSchemaHelper.getTitleStorePath(context.getApplicationContext(),
                    userId, isPurchasedUser()) + File.separator + getEditionFolder() +
                    File.separator + "meta" + File.separator + "toc.json";

            try {

                String readFile = FileUtils.readFile(context, filePath);
                contentJsonReader = new JSONObject(readFile);

            } catch (Exception e) {

            }
        }

        return contentJsonReader;
    }

    /**
     * Only the "filterKeys" object is kept; it must hold a "filterOrder" array plus one entry per
     * filter key that maps the key to its display label.
     */
    public JSONObject getFilterJsonReader() {
        if (filterJsonReader == null) {

            String userId = PrefUtils.getSkyscapeCustomerId();

            String filePath = TitleSchemaHelper.getTitleStorePath(context.getApplicationContext(),
                    userId, isPurchasedUser()) + File.separator + getEditionFolder() +
                    File.separator + "meta" + File.separator + "filter.json";

            try {

                String readFile = FileUtils.readFile(context, filePath);
                filterJsonReader = new JSONObject(readFile).getJSONObject("filterKeys");

            } catch (Exception e) {

            }

        }
        return filterJsonReader;
    }

    public String returnLinkForQuestion(int questionId) {

        // The short-links file is parsed once and cached. If it cannot be read, the cache stays
        // null, so every later call retries the file before it falls back.
        if (questionStatisticsJsonReader == null) {

            String userId = PrefUtils.getSkyscapeCustomerId();

            String filePath = TitleSchemaHelper.getTitleStorePath(context.getApplicationContext(),
                    userId, isPurchasedUser()) + File.separator + getEditionFolder() +
                    File.separator + "meta" + File.separator + "shortLinks.json";

            try {

                String readFile = FileUtils.readFile(context, filePath);
                questionStatisticsJsonReader = new JSONObject(readFile);
            } catch (Exception e) {

                // Fall back to the bundled asset, indexed by question id
                try {
                    // The bundled asset is a JSON array indexed from zero while question ids start
                    // at one, so question 5 reads element 4. This path returns directly and leaves
                    // the cache empty.
                    InputStream is = SharedValues.baseActivityContext.getAssets().open("shortLinks.json");
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    String json = new String(buffer);
                    JSONArray jArr = new JSONArray(json);
                    String link = jArr.getString(questionId - 1);
                    return link;
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return "";
                }
            }

        }
        // Looks up the link by the question id as a string key; an id with no entry gives "".
        return questionStatisticsJsonReader.optString(String.valueOf(questionId), "");
    }

    /**
     * Loads the same shortLinks.json cache as returnLinkForQuestion but has no asset fallback; it
     * returns null when the file cannot be read.
     */
    public JSONObject setQuestionStatisticsJsonReader() {
        if (questionStatisticsJsonReader == null) {

            String userId = PrefUtils.getSkyscapeCustomerId();

            String filePath = TitleSchemaHelper.getTitleStorePath(context.getApplicationContext(),
                    userId, isPurchasedUser()) + File.separator + getEditionFolder() +
                    File.separator + "meta" + File.separator + "shortLinks.json";

            try {

                String readFile = FileUtils.readFile(context, filePath);
                questionStatisticsJsonReader = new JSONObject(readFile);
            } catch (Exception e) {


            }

        }
        return questionStatisticsJsonReader;
    }

    public JSONObject getCustomResultJsonReader() {

        // Keeps only the "customeQuizResult" object; loadCustomResult expects it to contain a
        // "criteria" array of numeric threshold keys, one entry per threshold and a "default"
        // entry, each holding JSON text with "tagLine" and "message".
        if (customResultReader == null) {

            String userId = PrefUtils.getSkyscapeCustomerId();

            String filePath = TitleSchemaHelper.getTitleStorePath(context.getApplicationContext(),
                    userId, isPurchasedUser()) + File.separator + getEditionFolder() +
                    File.separator + "meta" + File.separator + "customquizresult.json";

            try {

                String readFile = FileUtils.readFile(context, filePath);
                customResultReader = new JSONObject(readFile).getJSONObject("customeQuizResult");

            } catch (Exception e) {
            }

        }

        return customResultReader;
    }

    /**
     * criteria and customResult are reset on each call, but resultTagline and resultMessage are
     * not; if nothing matches, or the reader is null, they keep the values from the previous call.
     */
    public void loadCustomResult(int progress) {
        criteria = new ArrayList<>();
        customResult = "";
        getCustomResultJsonReader();

        if (customResultReader != null) {
            try {
                // At or below 90 the thresholds are scanned in array order and the first one at or
                // above the progress wins. With criteria [30, 60, 90] and progress 45, 45 > 30 is
                // skipped and 45 <= 60 picks key "60". Above 90 the "default" entry is used.
                if (progress <= 90) {
                    JSONArray jsonArray = customResultReader.getJSONArray("criteria");
                    JSONObject object;

                    for (int i = 0; i < jsonArray.length(); i++) {
                        object = null;
                        String key = String.valueOf(jsonArray.get(i));
                        // A negative progress never matches, so no entry is chosen.
                        if (progress >= 0 && progress <= Integer.parseInt(key)) {
                            customResult = customResultReader.getString(key);
                            // The selected entry is stored as a string of JSON text, so it is
                            // parsed a second time to read its fields.
                            object = new JSONObject(customResult);
                            resultTagline = object.getString("tagLine");
                            resultMessage = object.getString("message");
                            break;
                        }
                    }
                } else {
                    customResult = customResultReader.getString("default");
                    JSONObject object = new JSONObject(customResult);
                    resultTagline = object.getString("tagLine");
                    resultMessage = object.getString("message");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A question counts only when its section or subsection has a "Locked" value of exactly
     * "false"; an entry without "Locked" is skipped here, unlike in getContentAreaQuestions.
     * Duplicates across sections are kept. The result is sorted ascending, and a parse failure
     * partway through returns the ids collected so far, also sorted.
     */
    public List<Integer> getAllUnlockedQuestions() {
        List<Integer> allUnlockedQuestions = new ArrayList<>();
        try {
            contentJsonReader = getContentJsonReader();

            JSONArray jsonArray = contentJsonReader.getJSONArray("items");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Item item = new Item();

                if (jsonObject.has("IsCustomeQuiz")) {
                    item.IsCustomeQuiz = jsonObject.getString("IsCustomeQuiz");
                }

                if (jsonObject.has("questions") && jsonObject.has("Locked") && jsonObject.getString("Locked").equals("false")) {
                    item.questions = getListOfQuestions(jsonObject.getJSONArray("questions"));
                    allUnlockedQuestions.addAll(item.questions);
                }


                if (jsonObject.has("items")) {

                    JSONArray itemJsonArray = jsonObject.getJSONArray("items");

                    for (int j = 0; j < itemJsonArray.length(); j++) {

                        JSONObject itemJsonObject = itemJsonArray.getJSONObject(j);

                        Item subItem = new Item();

                        if (itemJsonObject.has("Locked")) {
                            subItem.Locked = itemJsonObject.getString("Locked");
                        }

                        if (itemJsonObject.has("IsCustomeQuiz")) {
                            subItem.IsCustomeQuiz = itemJsonObject.getString("IsCustomeQuiz");
                        }

                        if (itemJsonObject.has("questions") && itemJsonObject.has("Locked") && itemJsonObject.getString("Locked").equals("false")) {
                            subItem.questions = getListOfQuestions(itemJsonObject.getJSONArray("questions"));
                            allUnlockedQuestions.addAll(subItem.questions);
                        }

                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.sort(allUnlockedQuestions);
        return allUnlockedQuestions;
    }

    /**
     * Entries that are not integers are logged and skipped, so the list can be shorter than the
     * array; a null array gives an empty list.
     */
    private List<Integer> getListOfQuestions(JSONArray questions_array) {
        List<Integer> questions = new ArrayList<>();
        int jsonArrayLength;

        if (questions_array != null) {
            jsonArrayLength = questions_array.length();
            for (int j = 0; j < jsonArrayLength; j++) {
                try {
                    questions.add(questions_array.getInt(j));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return questions;

    }

    /**
     * The content, metadata and question caches are cleared first, so unlocked questions come from
     * a fresh read of toc.json.
     */
    public void updateQuestionStatistics() {
        resetJsonFileReaders();
        allUnlockedQuestions = getAllUnlockedQuestions();
        correctQuestions = new ArrayList<>();
        attemptedQuestions = new ArrayList<>();
        remainingQuestions = new ArrayList<>();
        incorrectQuestions = new ArrayList<>();
        skippedQuestions = new ArrayList<>();
        questionsAvailableForQuiz = new ArrayList<>();
        QuestionManager qManager = new QuestionManager(context.getContentResolver());

        // QuestionManager status codes used here: 1 gives the correct list, 3 the incorrect list
        // and 4 the skipped list; together they form the attempted list.
        correctQuestions = qManager.getQuestionListAccordingToStatus(getUSER_ID(), getEdition(), 1);
        incorrectQuestions = qManager.getQuestionListAccordingToStatus(getUSER_ID(), getEdition(), 3);
        skippedQuestions = qManager.getQuestionListAccordingToStatus(getUSER_ID(), getEdition(), 4);

        attemptedQuestions.addAll(correctQuestions);
        attemptedQuestions.addAll(incorrectQuestions);
        attemptedQuestions.addAll(skippedQuestions);

        // The same list object as allUnlockedQuestions, so removing attempted ids here also
        // removes them from allUnlockedQuestions.
        remainingQuestions = allUnlockedQuestions;
        remainingQuestions.removeAll(attemptedQuestions);

        allQuizesByUser = qManager.getAllQuizesByUser(dataManager.getUSER_ID(), dataManager.getEdition());
        ArrayList<Integer> questionsInQuizZones = new ArrayList<>();
        if (allQuizesByUser.isEmpty()) {
            // With no saved quizzes, questionsAvailableForQuiz becomes the same list object as
            // remainingQuestions, so a later removal through either field changes both.
            questionsAvailableForQuiz = (ArrayList<Integer>) remainingQuestions;
        } else {
            String categories[];
            for (int i = 0; i < allQuizesByUser.size(); i++) {
                Quiz quiz = allQuizesByUser.get(i);
                // Questions of any quiz that is untimed or not yet completed are held back. Only a
                // timed, completed quiz releases its questions. The quiz's questions are a
                // comma-separated id string such as "4,9,12".
                if (!quiz.isTimedMode() || !quiz.isCompleted()) {
                    categories = quiz.getQuestions().split(",");

                    for (String unlockedQuestion : categories) {
                        questionsInQuizZones.add(Integer.valueOf(unlockedQuestion));
                    }
                }
            }
            // allUnlockedQuestions has already lost the attempted ids through the shared list, and
            // the quiz-zone ids are removed after that.
            questionsAvailableForQuiz.addAll(allUnlockedQuestions);
            questionsAvailableForQuiz.removeAll(attemptedQuestions);
            questionsAvailableForQuiz.removeAll(questionsInQuizZones);
        }
    }

    /**
     * Requires updateQuestionStatistics to have run; otherwise questionsAvailableForQuiz is null
     * and the loop throws. Custom quiz questions are removed before the available questions are
     * grouped by filter value.
     */
    public void formQuestionMasterMap() {
        getQuestionJsonReader();
        questionsAvailableBySubcategoryForQuiz = new HashMap<>();
        filterCustomQuizQuestions();
        for (int index = 0; index < questionsAvailableForQuiz.size(); index++) {
            updateQuestionsAvailableBySubcategoryForQuiz(questionsAvailableForQuiz.get(index));
        }
    }

    /**
     * The loop variable is an Integer, so remove(Object) is used and drops the first element equal
     * to the id rather than the element at that index. Repeated calls are harmless once an id is
     * gone.
     */
    private void filterCustomQuizQuestions() {
        ArrayList<Integer> customQuizQuestions = getCustomQuizQuestions();
        Integer customQuizQuestion;
        for (int i = 0; i < customQuizQuestions.size(); i++) {
            customQuizQuestion = customQuizQuestions.get(i);
            if (questionsAvailableForQuiz != null)
                questionsAvailableForQuiz.remove(customQuizQuestion);
        }
    }

    /**
     * For each key in "filterOrder", the question's value for that key names a subcategory, and
     * pipe-separated values are split so the question is listed under each part. A value "A|B"
     * puts the question under both "A" and "B". Values from different keys share one map, and a
     * missing field stops the remaining keys for that question.
     */
    private void updateQuestionsAvailableBySubcategoryForQuiz(int questionId) {

        JSONObject questionJsonReader = DataManager.getInstance(TestZappApplication.getAppContext()).getQuestionJsonReader();
        try {
            if (dataManager.getFilterJsonReader() != null) {
                JSONArray jsonArray = dataManager.getFilterJsonReader().getJSONArray("filterOrder");

                for (int index = 0; index < jsonArray.length(); index++) {
                    String subcategory = questionJsonReader.getJSONObject(String.valueOf(questionId)).get
                            (jsonArray.get(index).toString()).toString();
                    if (subcategory.contains("|")) {
                        String subcategories[] = subcategory.split("\\|");
                        for (int i = 0; i < subcategories.length; i++) {
                            setQuestionStatusBasedOnMetaTags(subcategories[i], questionId);
                        }
                    } else {
                        setQuestionStatusBasedOnMetaTags(subcategory, questionId);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the id to the list for the subcategory and creates the list on first use; the same
     * id can be added twice if it carries the same value twice.
     */
    private void setQuestionStatusBasedOnMetaTags(String subcategory, int questionId) {
        ArrayList<Integer> growingQuestionIds = questionsAvailableBySubcategoryForQuiz.get(subcategory);
        if (growingQuestionIds == null) {
            growingQuestionIds = new ArrayList<>();
            growingQuestionIds.add(questionId);
        } else {
            growingQuestionIds.add(questionId);
        }
        questionsAvailableBySubcategoryForQuiz.put(subcategory, growingQuestionIds);
    }

    /**
     * Creates the outer map and the inner status map as needed, then appends the id under
     * subcategory and status.
     */
    private void setQuestionStatusArrayList(Integer questionId, String subcategory, String status) {
        if (subcategoryToQuestionStatusMap == null) {
            subcategoryToQuestionStatusMap = new HashMap<>();
        }
        if (subcategoryToQuestionStatusMap.get(subcategory) == null) {
            Map<String, ArrayList<Integer>> statusToQuestionIdListMap = new HashMap<>();
            subcategoryToQuestionStatusMap.put(subcategory, statusToQuestionIdListMap);
        }

        ArrayList<Integer> growingQuestionIds;
        growingQuestionIds = subcategoryToQuestionStatusMap.get(subcategory).get(status);
        if (growingQuestionIds == null) {
            growingQuestionIds = new ArrayList<>();
            growingQuestionIds.add(questionId);
        } else {
            growingQuestionIds.add(questionId);
        }
        subcategoryToQuestionStatusMap.get(subcategory).put(status, growingQuestionIds);
    }

    /**
     * Builds the two picker data sets once. The first picker holds the display label of each
     * filter key in "filterOrder" order. The second maps each label to the sorted distinct values
     * of that key across all questions. If parsing fails partway, the completion flag stays false,
     * so the next call starts over.
     */
    public void setDataForFilters() {

        if (!isSetDataForFiltersCompleted) {
            firstPickerItems = new ArrayList<>();
            secondPickerItems = new HashMap<>();
            JSONObject jsonObject;
            filterItems = new ArrayList<>();

            jsonObject = getFilterJsonReader();

            if (jsonObject != null) {

                JSONArray array;

                try {

                    array = jsonObject.getJSONArray("filterOrder");

                    for (int i = 0; i < array.length(); i++) {
                        String key = (String) array.get(i);
                        firstPickerItems.add(jsonObject.getString(key));

                        // filterItems is overwritten on each pass, so after the loop it holds the
                        // sorted values of the last filter key.
                        filterItems = getUniqueJsonValuesFromQuestionsForKey(key);

                        Collections.sort(filterItems);

                        secondPickerItems.put(jsonObject.getString(key), filterItems);
                    }

                    isSetDataForFiltersCompleted = true;

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }

    }

    /**
     * Reads the list from updateQuestionStatistics and throws if that method has not run.
     */
    public long getCorrectQuestionsCount() {
        return correctQuestions.size();
    }

    public long getRemainingQuestionsCount() {
        if (remainingQuestions == null)
            return 0;
        return remainingQuestions.size();
    }

    public long getIncorrectQuestionsCount() {
        return incorrectQuestions.size();
    }

    /**
     * Removes custom quiz questions again before returning, so the list excludes them even if
     * formQuestionMasterMap was not called.
     */
    public ArrayList<Integer> getQuestionsAvailableForQuiz() {
        filterCustomQuizQuestions();
        return questionsAvailableForQuiz;
    }

    /**
     * Returns [attempted percent, correct percent] as strings. Statuses 1, 2 and 3 count as
     * attempted, and only 1 counts as correct; ids with no status count as neither. Whole values
     * drop the decimals, so 2 of 4 gives "50", while 3 of 8 gives "37.5". Any failure leaves the
     * array entries null.
     */
    public String[] getProgressPercentages(List<Integer> relevantQuestions) {
        String progressPercentage[] = new String[2];
        try {
            long totalRelevantQuestionsCount = relevantQuestions.size();
            long attemptedQuestionCount = 0;
            long correctAttemptedQuestionCount = 0;
            QuestionManager qManager = new QuestionManager(context.getContentResolver());
            Map<Integer, QuestionStatus> questionStatus = qManager.getStatusOfQuestions(getUSER_ID(), getEdition());

            for (Integer questionId : relevantQuestions) {
                QuestionStatus statusObject = questionStatus.get(questionId);
                if (statusObject != null) {
                    if (statusObject.getStatus() == 1 || statusObject.getStatus() == 2 || statusObject.getStatus() == 3)
                        attemptedQuestionCount++;
                    if (statusObject.getStatus() == 1) {
                        correctAttemptedQuestionCount++;
                    }
                }
            }
            // The float division keeps fractions. With an empty list 0/0 gives NaN, which is not
            // equal to its floor, so it is formatted as "NaN". The default locale decides the
            // decimal separator.
            float attemptedPercentage = (attemptedQuestionCount / (float) totalRelevantQuestionsCount) * 100;
            if (attemptedPercentage == Math.floor(attemptedPercentage)) {
                progressPercentage[0] = "" + (int) attemptedPercentage;
            } else {
                progressPercentage[0] = String.format("%.1f", attemptedPercentage);
            }

            float correctPercentage = (correctAttemptedQuestionCount / (float) totalRelevantQuestionsCount) * 100;
            if (correctPercentage == Math.floor(correctPercentage)) {
                progressPercentage[1] = "" + (int) correctPercentage;
            } else {
                progressPercentage[1] = String.format("%.1f", correctPercentage);
            }
        } catch (Exception e) {

        }
        return progressPercentage;
    }

    /**
     * The edition folder name with ".sample" removed; a failure, such as a null folder, gives "".
     */
    public String getEdition() {
        String editionName = "";
        try {
            editionName = getEditionFolder().replace(".sample", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return editionName;
    }

    /**
     * The folder is the product key name, a dot, then either the sample value from
     * BaseActivity.title or the stored purchased edition if the user has a purchase. If title
     * access throws, the folder stays null and every path built from it contains "null".
     */
    public String getEditionFolder() {

        String giveEdition = context.getResources().getString(R.string.product_key_name);
        String purchasedEdition = PrefUtils.getPurchasedEdition();
        String editionFolder = null;
        try {
            editionFolder = giveEdition + "." + BaseActivity.title.getSample();
            if (isPurchasedUser()) {
                editionFolder = giveEdition + "." + purchasedEdition;
            }
        } catch (Exception e) {

        }
        return editionFolder;
    }

    /**
     * A user counts as purchased if any one of a receipt, a serial number or a voucher purchase is
     * recorded.
     */
    public Boolean isPurchasedUser() {

        Boolean isVerifiedUser_receipt = PrefUtils.isReceiptAvailable();
        Boolean isVerifiedUser_serial = PrefUtils.isSerialNumberAvailable();
        Boolean isVerifiedUser_pin = PrefUtils.isVoucherBasedPurchase();
        return isVerifiedUser_receipt || isVerifiedUser_serial || isVerifiedUser_pin ? true : false;
    }

    /**
     * The customer id "anonymous" maps to 0. Any other value must parse as an int, or a
     * NumberFormatException reaches the caller.
     */
    public int getUSER_ID() {
        String UserId = PrefUtils.getSkyscapeCustomerId();
        return !UserId.equals("anonymous") ? Integer.parseInt(UserId) : 0;
    }

    /**
     * Collects questions from every section or subsection whose Name equals the title. A section
     * without "Locked" counts as unlocked here, because && binds tighter than ||. A subsection
     * without "Name" throws, and the catch ends the scan with whatever was gathered.
     */
    public ArrayList<Integer> getContentAreaQuestions(String sectionTitle) {

        ArrayList<Integer> contentAreaQuestions = new ArrayList<>();

        try {

            contentJsonReader = getContentJsonReader();

            JSONArray jsonArray = contentJsonReader.getJSONArray("items");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Item item = new Item();

                if (jsonObject.has("Name") && jsonObject.getString("Name").equals(sectionTitle)) {
                    if (jsonObject.has("questions") && (jsonObject.has("Locked") && jsonObject.getString("Locked").equals("false") || !jsonObject.has("Locked"))) {
                        contentAreaQuestions.addAll(getListOfQuestions(jsonObject.getJSONArray("questions")));
                    }
                }

                if (jsonObject.has("items")) {

                    JSONArray itemJsonArray = jsonObject.getJSONArray("items");

                    for (int j = 0; j < itemJsonArray.length(); j++) {

                        JSONObject itemJsonObject = itemJsonArray.getJSONObject(j);

                        Item subItem = new Item();

                        if (itemJsonObject.getString("Name").equals(sectionTitle)) {
                            if (itemJsonObject.has("questions") && (itemJsonObject.has("Locked") && itemJsonObject.getString("Locked").equals("false") || !itemJsonObject.has("Locked"))) {
                                subItem.questions = getListOfQuestions(itemJsonObject.getJSONArray("questions"));
                                contentAreaQuestions.addAll(subItem.questions);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return contentAreaQuestions;
    }

    /**
     * Lists names of sections and subsections that have questions and are unlocked or have no
     * "Locked" key. Any entry with an "IsCustomeQuiz" key is left out, whatever its value.
     */
    public ArrayList<String> getUnlockedContentAreaItems() {

        ArrayList<String> allUnlockedContentAreaItems = new ArrayList<>();

        try {

            contentJsonReader = getContentJsonReader();

            JSONArray jsonArray = contentJsonReader.getJSONArray("items");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Item item = new Item();

                if (jsonObject.has("questions") && (jsonObject.has("Locked") && jsonObject.getString("Locked").equals("false") || !jsonObject.has("Locked"))) {
                    if (!jsonObject.has("IsCustomeQuiz"))
                        allUnlockedContentAreaItems.add(jsonObject.getString("Name"));
                }

                if (jsonObject.has("items")) {

                    JSONArray itemJsonArray = jsonObject.getJSONArray("items");

                    for (int j = 0; j < itemJsonArray.length(); j++) {

                        JSONObject itemJsonObject = itemJsonArray.getJSONObject(j);

                        Item subItem = new Item();

                        if (itemJsonObject.has("Locked")) {
                            subItem.Locked = itemJsonObject.getString("Locked");
                        }

                        if (itemJsonObject.has("questions") && itemJsonObject.has("Name") && (itemJsonObject.has("Locked") && itemJsonObject.getString("Locked").equals("false") || !itemJsonObject.has("Locked"))) {
                            if (!itemJsonObject.has("IsCustomeQuiz"))
                                allUnlockedContentAreaItems.add(itemJsonObject.getString("Name"));
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return allUnlockedContentAreaItems;
    }

    /**
     * Splits each question's value for the key on "|" and keeps each part once, in first-seen
     * order. Questions without the key are logged and skipped.
     */
    public List<String> getUniqueJsonValuesFromQuestionsForKey(String jsonKeyForQuestionType) {
        List<String> uniqueJsonValues = new ArrayList<>();
        questionJsonReader = getQuestionJsonReader();
        for (Iterator<String> iterator = questionJsonReader.keys(); iterator.hasNext(); ) {
            String key = iterator.next();
            try {
                JSONObject valueObject = (JSONObject) questionJsonReader.get(key);
                String values[] = valueObject.getString(jsonKeyForQuestionType).split("\\|");
                for (String value : values) {
                    if (!uniqueJsonValues.contains(value)) {
                        uniqueJsonValues.add(value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return uniqueJsonValues;
    }


    /**
     * A question matches when any pipe-separated part of its value equals the given value exactly.
     * Question keys must be numeric, since they are converted with Integer.valueOf.
     */
    public List<Integer> getAllQuestionsForGivenKeyAndValue(String jsonKey, String value) {
        List<Integer> questionList = new ArrayList<>();
        questionJsonReader = getQuestionJsonReader();
        for (Iterator<String> iterator = questionJsonReader.keys(); iterator.hasNext(); ) {
            String questionId = iterator.next();
            try {
                JSONObject valueObject = (JSONObject) questionJsonReader.get(questionId);
                String values[] = valueObject.getString(jsonKey).split("\\|");
                for (String subcategory : values) {
                    if (subcategory.equals(value)) {
                        questionList.add(Integer.valueOf(questionId));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return questionList;
    }

    /**
     * Collects the questions of every section and subsection whose "IsCustomeQuiz" is "true"; each
     * match also needs "QuizTime" and "QuizID". Each match overwrites quizTime and quizID, so the
     * last custom quiz in table-of-contents order sets them. A failure returns the ids gathered so
     * far.
     */
    public ArrayList<Integer> getCustomQuizQuestions() {

        ArrayList<Integer> customQuizQuestions = new ArrayList<>();

        try {

            contentJsonReader = getContentJsonReader();

            JSONArray jsonArray = contentJsonReader.getJSONArray("items");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Item item = new Item();

                if (jsonObject.has("questions") && jsonObject.has("IsCustomeQuiz") && jsonObject.getString("IsCustomeQuiz").equals("true")) {
                    item.questions = getListOfQuestions(jsonObject.getJSONArray("questions"));
                    item.QuizTime = String.valueOf(jsonObject.getInt("QuizTime"));
                    item.QuizID = jsonObject.getString("QuizID");
                    customQuizQuestions.addAll(item.questions);
                    setQuizTime(Integer.parseInt(item.QuizTime));
                    setQuizID(item.QuizID);
                }


                if (jsonObject.has("items")) {

                    JSONArray itemJsonArray = jsonObject.getJSONArray("items");

                    for (int j = 0; j < itemJsonArray.length(); j++) {

                        JSONObject itemJsonObject = itemJsonArray.getJSONObject(j);

                        Item subItem = new Item();

                        if (itemJsonObject.has("Locked")) {
                            subItem.Locked = itemJsonObject.getString("Locked");
                        }

                        if (itemJsonObject.has("questions") && itemJsonObject.has("IsCustomeQuiz") && itemJsonObject.getString("IsCustomeQuiz").equals("true")) {

                            subItem.questions = getListOfQuestions(itemJsonObject.getJSONArray("questions"));
                            subItem.QuizTime = String.valueOf(itemJsonObject.getInt("QuizTime"));
                            subItem.QuizID = itemJsonObject.getString("QuizID");
                            customQuizQuestions.addAll(subItem.questions);
                            setQuizTime(Integer.parseInt(subItem.QuizTime));
                            setQuizID(subItem.QuizID);
                        }

                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return customQuizQuestions;
    }

    /**
     * Same scan as getCustomQuizQuestions, but it returns one Item per custom quiz with its name,
     * id, time and questions, and it leaves quizTime and quizID unchanged.
     */
    public ArrayList<Item> getCustomQuizzes() {
        ArrayList<Item> allCustomQuizzes = new ArrayList<>();

        try {

            contentJsonReader = getContentJsonReader();

            JSONArray jsonArray = contentJsonReader.getJSONArray("items");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Item item = new Item();

                if (jsonObject.has("questions") && jsonObject.has("IsCustomeQuiz") && jsonObject.getString("IsCustomeQuiz").equals("true")) {
                    item.questions = getListOfQuestions(jsonObject.getJSONArray("questions"));
                    item.QuizTime = String.valueOf(jsonObject.getInt("QuizTime"));
                    item.QuizID = jsonObject.getString("QuizID");
                    item.Name = jsonObject.getString("Name");
                    allCustomQuizzes.add(item);
                }


                if (jsonObject.has("items")) {

                    JSONArray itemJsonArray = jsonObject.getJSONArray("items");

                    for (int j = 0; j < itemJsonArray.length(); j++) {

                        JSONObject itemJsonObject = itemJsonArray.getJSONObject(j);

                        Item subItem = new Item();

                        if (itemJsonObject.has("Locked")) {
                            subItem.Locked = itemJsonObject.getString("Locked");
                        }

                        if (itemJsonObject.has("questions") && itemJsonObject.has("IsCustomeQuiz") && itemJsonObject.getString("IsCustomeQuiz").equals("true")) {

                            subItem.questions = getListOfQuestions(itemJsonObject.getJSONArray("questions"));
                            subItem.QuizTime = String.valueOf(itemJsonObject.getInt("QuizTime"));
                            subItem.QuizID = itemJsonObject.getString("QuizID");
                            subItem.Name = itemJsonObject.getString("Name");
                            allCustomQuizzes.add(subItem);
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allCustomQuizzes;
    }

    /**
     * Reloads the custom quiz ids from the table of contents on every call and stores them in the
     * customQuizQuestions field. It then checks whether the question at the given position of the
     * display list is one of them.
     */
    public boolean isCustomQuizQuestion(ArrayList<Integer> mQuestionsToDisplay, int position) {
        customQuizQuestions = getCustomQuizQuestions();
        int id = mQuestionsToDisplay.get(position);

        for (int i = 0; i < customQuizQuestions.size(); i++) {
            int customQuizQuestion = customQuizQuestions.get(i);
            if (customQuizQuestion == id)
                return true;
        }
        return false;

    }

    /**
     * Only titles containing "Custom Quiz" are looked up. The title is replaced by the Name of the
     * custom quiz whose QuizID equals the full title. The loop does not stop at a match, so the
     * last match wins.
     */
    public String getQuizTitle(Quiz quiz) {

        String quizTitle = quiz.getTitle();

        if (quizTitle.contains("Custom Quiz")) {

            ArrayList<Item> allCustomQuizzes = getCustomQuizzes();

            for (int i = 0; i < allCustomQuizzes.size(); i++) {

                if (allCustomQuizzes.get(i).QuizID != null) {
                    if (allCustomQuizzes.get(i).QuizID.equals(quizTitle)) {
                        quizTitle = allCustomQuizzes.get(i).Name;
                    }
                }
            }
        }

        return quizTitle;
    }

    /**
     * The float is truncated, so 90.7 becomes 90 and uses the criteria thresholds instead of
     * "default".
     */
    public String getResultMessage(float progress) {
        loadCustomResult((int) progress);
        return resultMessage;
    }

    public String getResultTagLine(float progress) {
        loadCustomResult((int) progress);
        return resultTagline;
    }

    /**
     * Loads and caches the Jackson metadata map ahead of first use.
     */
    public void initializeQuestionMetadata() {getQuestionMetaDataList();}

    public Map<String, ArrayList<QuestionStatus>> getDateToQuestionsArraylistMap() {
        return dateToQuestionsArraylistMap;
    }

    public List<Integer> getAttemptedQuestions() {
        return attemptedQuestions;
    }

    public List<Integer> getCorrectQuestions() {
        return correctQuestions;
    }

    public List<String> getFilterItems() {
        return filterItems;
    }

    public List<String> getFirstPickerItems() {
        return firstPickerItems;
    }

    public String getFirstQuestionAttemptedOn() {
        return firstQuestionAttemptedOn;
    }

    public List<Integer> getIncorrectQuestions() {
        return incorrectQuestions;
    }

    public Map<String, ArrayList<Integer>> getQuestionsAvailableBySubcategoryForQuiz() {
        return questionsAvailableBySubcategoryForQuiz;
    }
    public String getQuizID() {
        return quizID;
    }

    public int getQuizTime() {
        return quizTime;
    }
    public List<Integer> getRemainingQuestions() {
        return remainingQuestions;
    }

    public Map<String, List<String>> getSecondPickerItems() {
        return secondPickerItems;
    }

    public boolean isSetDataForFiltersCompleted() {
        return isSetDataForFiltersCompleted;
    }

    /**
     * Clears the filter reader and picker data, so the next setDataForFilters call rereads
     * filter.json and rebuilds everything.
     */
    public void resetFilterData() {
        filterJsonReader = null;
        isSetDataForFiltersCompleted = false;
        firstPickerItems = null;
        filterItems = null;
        secondPickerItems = null;
    }

    /**
     * Clears only the table-of-contents, metadata and questions caches; the filter, short-link and
     * custom-result caches are kept.
     */
    public void resetJsonFileReaders(){
        contentJsonReader = null;
        questionMetaDataList = null;
        questionJsonReader = null;
    }

    public void setCustomQuizQuestions(ArrayList<Integer> customQuizQuestions) {
        this.customQuizQuestions = customQuizQuestions;
    }

    public void setDateToQuestionsArraylistMap(Map<String, ArrayList<QuestionStatus>> dateToQuestionsArraylistMap) {
        this.dateToQuestionsArraylistMap = dateToQuestionsArraylistMap;
    }
    public void setFirstQuestionAttemptedOn(String firstQuestionAttemptedOn) {
        this.firstQuestionAttemptedOn = firstQuestionAttemptedOn;
    }
    public void setQuizID(String quizID) {
        this.quizID = quizID;
    }

    public void setQuizTime(int quizTime) {
        this.quizTime = quizTime;
    }

}
