package com.telbeza.testzapp.repository.dataprovider;

import android.content.Context;

import com.telbeza.testzapp.repository.models.Question;
import com.telbeza.testzapp.repository.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads meta/questions.json into a map keyed by integer question id. Each entry is parsed into a
 * different shape depending on its typeid: 8/9, 10/11, 6/7, or any other value.
 */
class QuestionsDataProvider extends EntityDataProvider {


    // prefixes and constants for json fields
    private final String CHOICE_PREFIX = "ch";
    private final String LHS_CHOICE_PREFIX = "lch";
    private final String RHS_CHOICE_PREFIX = "rch";
    private final String MAIN_HEADER = "header";
    private final String OPTION_HEADER = "optionHeader";
    private final String PLACE_HOLDER = "placeHolder";
    private final String QUESTION_COMPLEXITY = "complexity";
    private final String SECONDARY_ID = "secondary_id";
    private final String QUESTION_NO_OF_OPTIONS = "numberOfOptions";
    private final String QUESTION_NO_OF_OPTIONS_LHS = "numberOfOptionsLHS";
    private final String QUESTION_NO_OF_OPTIONS_RHS = "numberOfOptionsRHS";
    private final String QUESTION_HTML = "questionHTML";
    private final String QUESTION_TYPE_ID = "typeid";
    private final String OPTION_EXPLANATION_HTML = "optExplHTML";
    private final String QUESTION_LAYOUT = "Layout";
    private final String ANSWER = "ans";
    private final String CONSTRAINTTYPE = "constraintType";
    private final String CONSTRAINTVALUE = "constraintValue";
    private final String NO_OF_UNINTERACTIVE_COLUMNS = "numberOfUninteractiveLCHColumns";
    private final String NO_OF_INTERACTIVE_COLUMNS = "numberOfInteractiveRCHColumns";
    private final String HIGHLIGHTED_COLUMN_INDEX = "highlightedColumnIndex";
    private final String NO_OF_TABLES = "numberOfTables";
    private final String TABLES = "tables";
    private final String IsPARAGRAPH = "isParagraph";
    private final String IsNUMBERING = "isNumbering";
    private final String DISABLEOPTIONINDICES = "disableOptionIndices";

    private Map<Integer, Question> mQuestionMap;

    private boolean mOptionChoiceNumerical;

    public QuestionsDataProvider() {
        mQuestionMap = new HashMap<>();
    }


    @Override
    public void init(Context context, String zipPath, String currentLanguage, boolean optionChoiceNumerical) {
        super.init(context, zipPath, currentLanguage, optionChoiceNumerical);
        mOptionChoiceNumerical = optionChoiceNumerical;
        // Parsing happens once per init call. The map is created in the constructor and never
        // cleared, so a second init overwrites entries by id and keeps ids that are no longer in
        // the new file.
        parseAndLoadContent(context, getTitleContentPath("meta" + File.separator + "questions.json"));
    }

    /**
     * Method to get Question object for a given question id.
     *
     * @param id
     */
    public Question getQuestion(int id) {
        // Returns null for an id that is not in the map.
        return mQuestionMap.get(id);
    }

    /**
     * Method to get Question object for a given list of question ids.
     *
     * @param ids
     */
    public List<Question> getQuestionList(List<String> ids) {

        List<Question> questionList = new ArrayList<>();

        List<Integer> keySet = new ArrayList<Integer>();

        // Each id must be a decimal string, otherwise Integer.valueOf throws
        // NumberFormatException. An unknown id adds null, so the result keeps the size and order
        // of ids.
        for (String id: ids) {
            keySet.add(Integer.valueOf(id));
        }

        for (int key : keySet) {
            questionList.add(mQuestionMap.get(key));
        }

        return questionList;
    }

    /**
     * Parse questions.json
     *
     * @param context
     * @param contentPath
     */
    private void parseAndLoadContent(Context context, String contentPath) {

        String data;
        try {
            data = FileUtils.readFile(context, contentPath);
            JSONObject mJsonObject = new JSONObject(data);

            Iterator<String> iterator = mJsonObject.keys();
            String key;
            JSONObject content;
            while (iterator.hasNext()) {
                key = iterator.next();
                // Every top-level key must be a decimal id and its value an object. A
                // ClassCastException or NumberFormatException is not caught below and leaves init.
                content = (JSONObject) mJsonObject.get(key);
                Question question = new Question();
                question.setQuestionJSON(content);
                // complexity and typeid are required. A JSONException here ends the whole parse,
                // and only questions already put into the map are kept.
                question.setComplexity(content.getString(QUESTION_COMPLEXITY));
                if (content.has(SECONDARY_ID))
                    question.setSecondaryId(content.getString(SECONDARY_ID));
                question.setId(Integer.parseInt(key));
                question.setTypeId(content.getString(QUESTION_TYPE_ID));


                if (content.has(QUESTION_HTML)) {
                    question.setQuestionHtml(content.getString(QUESTION_HTML));
                }

                if (content.has(OPTION_EXPLANATION_HTML)) {
                    question.setRationale(content.getString(OPTION_EXPLANATION_HTML));
                }

                if (content.has(QUESTION_LAYOUT)) {
                    question.setLayout(content.getString(QUESTION_LAYOUT));
                }

                // typeid is also read with getInt, so it must be numeric even when it is stored as
                // a string.
                if (content.getInt(QUESTION_TYPE_ID) == 8 || content.getInt(QUESTION_TYPE_ID) == 9) {



                    int noOfOptionsLHS = Integer.parseInt(content.getString(QUESTION_NO_OF_OPTIONS_LHS));
                    question.setNumberOfOptionsLHS(noOfOptionsLHS);

                    HashMap<Integer, String> questionsMap = new HashMap<>();
                    HashMap<Integer, HashMap<Integer, String>> optionsMap =
                            new HashMap<>();

                    HashMap<Integer, String> answerMap = new HashMap<>();
                    int i = 1;
                    ArrayList<String> placeHolderList;
                    if (content.has(PLACE_HOLDER)) {
                        placeHolderList = new ArrayList<>();
                        extractStringTypeFromJSONArray(content, placeHolderList,
                                PLACE_HOLDER);

                        question.setPlaceHolder(placeHolderList);
                    }
                    // For types 8/9, "lch" is one array and row i is lch[i - 1]. That row's
                    // choices come from the array "rch" + i, keyed from 1. For example,
                    // numberOfOptionsLHS 2 reads lch[0], lch[1], rch1 and rch2.
                    while (i <= noOfOptionsLHS) {
                        String optionPrefixLHS = LHS_CHOICE_PREFIX;
                        JSONArray questionArray = content.getJSONArray(optionPrefixLHS);
                        // A failure only drops the rest of that row. An earlier put for the same
                        // row stays, so questionsMap can hold a row that optionsMap or answerMap
                        // lacks.
                        try {
                            questionsMap.put(i, questionArray.getString(i - 1));


                            // RHS options
                            HashMap<Integer, String> rhsOptions = new HashMap<>();
                            int option = 1;

                            JSONArray rhsOptionsArray = content.getJSONArray(RHS_CHOICE_PREFIX + i);
                            while (option <= rhsOptionsArray.length()) {
                                rhsOptions.put(option, rhsOptionsArray.getString(option - 1));
                                option++;
                            }
                            optionsMap.put(i, rhsOptions);

                            // correct option
                            if (content.has(ANSWER)) {
                                // ans is split on commas, and row i takes entry i - 1 without
                                // trimming. For example, "2,1" gives row 1 "2" and row 2 "1". If
                                // there are fewer entries than rows, the index error is caught per
                                // row.
                                String[] ansLhsRhs = content.getString(ANSWER).split(",");
                                answerMap.put(i, ansLhsRhs[i - 1]);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        i++;
                    }
                    question.setQuestionsMap(questionsMap);
                    question.setOptionsMap(optionsMap);
                    question.setAnswersMap(answerMap);

                } else if (content.getInt(QUESTION_TYPE_ID) == 10 || content.getInt(QUESTION_TYPE_ID) == 11) {

                    // Type 11 reads numberOfTables and takes each table from tables[i]. Type 10
                    // always has one table, read from the question object itself.
                    if (content.getInt(QUESTION_TYPE_ID) == 11)
                        question.setNumberOfOptionsTables(
                                Integer.parseInt(content.getString(NO_OF_TABLES)));
                    else
                        question.setNumberOfOptionsTables(1);

                    List<Question.OptionsTable> optionsTables = new ArrayList<>();
                    for (int i = 0; i < question.getNumberOfOptionsTables(); i++) {
                        Question.OptionsTable optionsTable = new Question.OptionsTable();

                        if (Integer.parseInt(question.getTypeId()) == 11) {
                            JSONArray tables = content.getJSONArray(TABLES);
                            JSONObject table = tables.getJSONObject(i);
                            setOptionsTable(table, optionsTable, question.getTypeId());
                        } else
                            setOptionsTable(content, optionsTable, question.getTypeId());

                        optionsTables.add(optionsTable);

                    }

                    question.setOptionsTables(optionsTables);


                } else if (content.getInt(QUESTION_TYPE_ID) == 6 || content.getInt(QUESTION_TYPE_ID) == 7) {



                    // For types 6/7, each side uses separate keys: lch1.. and rch1.. when choices
                    // are numerical, otherwise lchA.. and rchA...
                    int noOfOptionsLHS = Integer.parseInt(content.getString(QUESTION_NO_OF_OPTIONS_LHS));
                    question.setNumberOfOptionsLHS(noOfOptionsLHS);

                    Map<String, String> optionsLHS = new HashMap<>();



                    if (mOptionChoiceNumerical) {

                        int i = 1;
                        while (i <= noOfOptionsLHS) {
                            try {
                                String optionPrefixLHS = LHS_CHOICE_PREFIX + i;
                                optionsLHS.put("" + i, content.getString(optionPrefixLHS));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            i++;
                        }
                        question.setOptionsLHS(optionsLHS);

                        int noOfOptionsRHS = Integer.parseInt(content.getString(QUESTION_NO_OF_OPTIONS_RHS));
                        question.setNumberOfOptionsRHS(noOfOptionsRHS);

                        Map<String, String> optionsRHS = new HashMap<>();

                        i = 1;
                        while (i <= noOfOptionsRHS) {
                            try {
                                String optionPrefixRHS = RHS_CHOICE_PREFIX + i;
                                optionsRHS.put("" + i, content.getString(optionPrefixRHS));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            i++;
                        }
                        question.setOptionsRHS(optionsRHS);
                    } else {

                        // Letter keys run from 'A' up to 'A' + count - 1. For example, 3 gives
                        // lchA, lchB and lchC, stored under "A", "B" and "C". Counts above 26
                        // continue into the characters after 'Z'.
                        char start = 'A';
                        while (start < 'A' + noOfOptionsLHS) {
                            String optionPrefixLHS = LHS_CHOICE_PREFIX + start;
                            try {
                                optionsLHS.put("" + start, content.getString(optionPrefixLHS));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            start++;
                        }
                        question.setOptionsLHS(optionsLHS);

                        int noOfOptionsRHS = Integer.parseInt(content.getString(QUESTION_NO_OF_OPTIONS_RHS));
                        question.setNumberOfOptionsRHS(noOfOptionsRHS);

                        Map<String, String> optionsRHS = new HashMap<>();
                        start = 'A';
                        while (start < 'A' + noOfOptionsRHS) {
                            String optionPrefixRHS = RHS_CHOICE_PREFIX + start;
                            // Missing RHS keys are skipped without a stack trace, so the map may
                            // hold fewer than numberOfOptionsRHS entries.
                            try {
                                optionsRHS.put("" + start, content.getString(optionPrefixRHS));
                            } catch (Exception e) {
                            }
                            start++;
                        }
                        question.setOptionsRHS(optionsRHS);
                    }
                } else {


                    int noOfOptions = Integer.parseInt(content.getString(QUESTION_NO_OF_OPTIONS));
                    question.setNumberOfOptions(noOfOptions);
                    Map<String, String> options = new HashMap<>();



                    // isNumbering defaults to true when the field is absent.
                    if (content.has(IsNUMBERING))
                        question.setIsNumbering(content.getBoolean((IsNUMBERING)));
                    else
                        question.setIsNumbering(true);

                    // Missing ch keys are skipped silently, so options may hold fewer than
                    // numberOfOptions entries.
                    if (mOptionChoiceNumerical) {
                        int i = 1;
                        while (i <= noOfOptions) {
                            try {
                                String optionPrefix = CHOICE_PREFIX + i;
                                options.put("" + i, content.getString(optionPrefix));
                            } catch (Exception e) {
                            }
                            i++;
                        }

                    } else {

                        char start = 'A';
                        while (start < 'A' + noOfOptions) {
                            String optionPrefix = CHOICE_PREFIX + start;
                            try {
                                options.put("" + start, content.getString(optionPrefix));
                            } catch (Exception e) {
                            }
                            start++;
                        }
                    }
                    question.setOptions(options);

                }
                // This applies to every type, including 8/9 whose rows were already split above.
                // Spaces are removed before splitting, so "A, C" becomes ["A", "C"]. The
                // Arrays.asList result has a fixed size.
                if(content.has(ANSWER)){
                    question.setAnswer(content.getString(ANSWER));
                    question.setCorrectOptions(
                            Arrays.asList(content.getString(ANSWER).replace(" ", "").split(",")));
                }
                mQuestionMap.put(Integer.parseInt(key), question);
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills one table from content. For type 10 that is the question object, and for type 11 it is
     * one element of tables.
     */
    private void setOptionsTable(JSONObject content, Question.OptionsTable optionsTable, String typeId) throws JSONException {

        ArrayList<String> optionsHeaderList;
        HashMap<Integer, HashMap<Integer, String>> uninteractiveColumns = new HashMap<>();

        if (content.has(CONSTRAINTTYPE)) {
            optionsTable.setContraintType(
                    Integer.parseInt(
                            content.getString(CONSTRAINTTYPE)));
            // constraintValue is only read when constraintType is present.
            if (content.has(CONSTRAINTVALUE)) {
                optionsTable.setContraintValue(
                        Integer.parseInt(
                                content.getString(CONSTRAINTVALUE)));
            }
        }

        if (content.has(NO_OF_UNINTERACTIVE_COLUMNS)) {
            optionsTable.setNoOfUninteractiveColumns(
                    Integer.parseInt(content.getString(NO_OF_UNINTERACTIVE_COLUMNS)));
        }

        if (content.has(NO_OF_INTERACTIVE_COLUMNS)) {
            optionsTable.setNoOfInteractiveColumns(
                    Integer.parseInt(content.getString(NO_OF_INTERACTIVE_COLUMNS)));
        }

        if (content.has(MAIN_HEADER)) {
            optionsTable.setMainHeader(content.getString(MAIN_HEADER));
        }

        if (content.has(OPTION_HEADER)) {
            optionsHeaderList = new ArrayList<>();
            extractStringTypeFromJSONArray(content, optionsHeaderList,
                    OPTION_HEADER);

            optionsTable.setOptionsHeader(optionsHeaderList);
        }


        // numberOfUninteractiveLCHColumns is checked with has above but is required here.
        // setColumns reads it with getInt, and the JSONException ends the whole questions parse.
        setColumns(content, uninteractiveColumns, LHS_CHOICE_PREFIX,
                NO_OF_UNINTERACTIVE_COLUMNS);
        optionsTable.setUninteractiveColumns(uninteractiveColumns);

        if (content.has(ANSWER)) {
            optionsTable.setAnswer(content.getString(ANSWER));
        }

        // Only type 11 reads paragraph, highlight and interactive columns.
        // numberOfInteractiveRCHColumns is then required for the same reason as above.
        if (Integer.parseInt(typeId) == 11) {
            if (content.has(IsPARAGRAPH)) {
                optionsTable.setParagraph(content.getBoolean(IsPARAGRAPH));

                //Disable Option Indices
                if (content.has(DISABLEOPTIONINDICES)) {
                    ArrayList<Integer> list = new ArrayList<>();
                    extractIntegerTypeFromJSONArray(content, list,
                            DISABLEOPTIONINDICES);

                    optionsTable.setdisableOptionIndices(list);
                }
            }

            if (content.has(HIGHLIGHTED_COLUMN_INDEX)) {
                ArrayList<Integer> list = new ArrayList<>();
                extractIntegerTypeFromJSONArray(content, list,
                        HIGHLIGHTED_COLUMN_INDEX);

                optionsTable.setHighlightedColumnsIndex(list);
            }

            HashMap<Integer, HashMap<Integer, String>> interactiveColumns =
                    new HashMap<>();
            setColumns(content, interactiveColumns, RHS_CHOICE_PREFIX,
                    NO_OF_INTERACTIVE_COLUMNS);
            optionsTable.setInteractiveColumns(interactiveColumns);
        }
    }

    private void extractIntegerTypeFromJSONArray(JSONObject content, List<Integer> list, String tag) throws JSONException {
        JSONArray array = content.getJSONArray(tag);
        for (int i = 0; i < array.length(); i++)
            list.add(Integer.valueOf(array.getInt(i)));
    }

    private void extractStringTypeFromJSONArray(JSONObject content, List<String> list, String tag) throws JSONException {
        JSONArray array = content.getJSONArray(tag);
        for (int i = 0; i < array.length(); i++)
            list.add(array.getString(i));
    }

    /**
     * Outer keys are 0-based column indexes and inner keys are 1-based entry positions. For
     * example, prefix "lch" with 2 columns stores lch1 at 0 and lch2 at 1. A missing column leaves
     * a gap rather than an empty map.
     */
    private void setColumns(JSONObject content, HashMap<Integer,
            HashMap<Integer, String>> columns, String prefix, String tag) throws JSONException {

        int noOfColumns = content.getInt(tag);
        JSONArray indexes;
        HashMap<Integer, String> options;

        int i = 0;
        while (i < noOfColumns) {
            String optionPrefixtemp = prefix + (i + 1);

            if (content.has(optionPrefixtemp)) {
                indexes = content.getJSONArray(optionPrefixtemp);

                options = new HashMap<>();
                int j = 0;
                while (j < indexes.length()) {
                    options.put(j + 1, indexes.getString(j));
                    j++;
                }
                columns.put(i, options);
            }
            i++;
        }
    }
}
