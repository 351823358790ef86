/*
 * Holds one quiz question's content and metadata as a mutable bean and carries it between Android
 * components as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so the two methods form one wire format and must be edited together.
 * Nested OptionsTable entries travel inside the Parcel through Java serialization. The other maps
 * and lists use Parcel's generic map and list encodings. Identity for equals and hashCode is the
 * id alone.
 */
package com.telbeza.testzapp.repository.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Apart from getters and setters, the only behaviour is parcelling and id-based equality. No field
 * is validated, so counts such as mNumberOfOptions are never checked against the sizes of the
 * option maps.
 */
public class Question implements Parcelable {


    private boolean mIsNumbering;
    /**
     * Integer-keyed text entries. After unparcelling, this is a new HashMap built by readHashMap,
     * not the instance that was written.
     */
    private HashMap<Integer, String> mQuestions;
    private HashMap<Integer, String> mAnswers;
    /**
     * Two levels: an outer Integer key maps to an inner Integer-to-String map. writeMap writes
     * each inner HashMap as a value, so it comes back as a HashMap as well.
     */
    private HashMap<Integer, HashMap<Integer, String>> mOptions;
    private Integer mId;
    private String mAnswer;
    private String mComplexity;
    private String mLayout;
    private String mQuestionHtml;
    private String mRationale;
    private String mTypeId;
    private String secondary_Id;
    /**
     * Neither Parcel method writes or reads this field. A Question rebuilt from a Parcel therefore
     * has it null, and callers that need it must set it again.
     */
    private JSONObject mQuestionJSON;
    /**
     * These string-keyed maps are declared as Map, but after unparcelling they are HashMaps,
     * because readHashMap builds them.
     */
    private Map<String, String> mOptionsMap;
    private Map<String, String> mOptionsLHS;
    private Map<String, String> mOptionsRHS;
    private List<String> mPlaceHolder;
    private List<String> mCorrectOptions;
    private List<OptionsTable> mOptionsTables;
    /**
     * Read back with a null class loader, which is enough for Integer elements because Parcel
     * decodes them natively.
     */
    private List<Integer> mDisableOptionIndices;


    /**
     * The counts are stored separately from the maps and lists they describe. Nothing here keeps
     * them in step.
     */
    private int mNumberOfOptions;
    private int mNumberOfOptionsLHS;
    private int mNumberOfOptionsRHS;
    private int mNumberOfOptionsTables;


    /**
     * Reads the fields in the same sequence writeToParcel wrote them. If one side moves, adds or
     * drops a field, every later read on the other side gets misaligned data.
     */
    protected Question(Parcel in) {
        // A presence byte comes first. For an id of 42 the stream holds byte 1 and then int 42.
        // For a null id it holds a single byte 0 and no int.
        if (in.readByte() == 0) {
            mId = null;
        } else {
            mId = in.readInt();
        }
        mQuestionHtml = in.readString();
        mNumberOfOptions = in.readInt();
        mNumberOfOptionsLHS = in.readInt();
        mNumberOfOptionsRHS = in.readInt();
        // createStringArrayList returns null when writeStringList was given null, so a null list
        // stays null across the round trip.
        mCorrectOptions = in.createStringArrayList();
        mAnswer = in.readString();
        mRationale = in.readString();
        mLayout = in.readString();
        mComplexity = in.readString();
        mTypeId = in.readString();
        secondary_Id = in.readString();
        mIsNumbering = in.readByte() != 0;
        // A null loader uses the default class loader. That works here because the keys and values
        // are Integers, Strings and nested HashMaps, which Parcel handles without custom classes.
        mQuestions = in.readHashMap(null);
        mAnswers = in.readHashMap(null);
        mOptions = in.readHashMap(null);
        mOptionsMap = in.readHashMap(null);
        mOptionsLHS = in.readHashMap(null);
        mOptionsRHS = in.readHashMap(null);
        mPlaceHolder = in.createStringArrayList();
        // writeList stored each OptionsTable as a Serializable. Passing its class loader lets
        // deserialization resolve the nested class.
        mOptionsTables = in.readArrayList(OptionsTable.class.getClassLoader());
        mDisableOptionIndices = in.readArrayList(null);
        mNumberOfOptionsTables = in.readInt();
    }

    /**
     * The flags are ignored. Every field except mQuestionJSON is written, in the order the Parcel
     * constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt cannot carry a null Integer, so a flag byte records whether an int follows.
        if (mId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mId);
        }
        dest.writeString(mQuestionHtml);
        dest.writeInt(mNumberOfOptions);
        dest.writeInt(mNumberOfOptionsLHS);
        dest.writeInt(mNumberOfOptionsRHS);
        dest.writeStringList(mCorrectOptions);
        dest.writeString(mAnswer);
        dest.writeString(mRationale);
        dest.writeString(mLayout);
        dest.writeString(mComplexity);
        dest.writeString(mTypeId);
        dest.writeString(secondary_Id);
        // A boolean takes one byte, 1 for true and 0 for false. The reader treats any non-zero
        // byte as true.
        dest.writeByte((byte) (mIsNumbering ? 1 : 0));
        dest.writeMap(mQuestions);
        dest.writeMap(mAnswers);
        dest.writeMap(mOptions);
        dest.writeMap(mOptionsMap);
        dest.writeMap(mOptionsLHS);
        dest.writeMap(mOptionsRHS);
        dest.writeStringList(mPlaceHolder);
        // OptionsTable is Serializable rather than Parcelable, so each entry goes through Java
        // serialization. Every value stored in its fields must be serializable at write time.
        dest.writeList(mOptionsTables);
        dest.writeList(mDisableOptionIndices);
        dest.writeInt(mNumberOfOptionsTables);
    }

    /**
     * Zero declares that the written data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field to rebuild Question objects. newArray supplies
     * typed arrays when a Parcel holds several of them.
     */
    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    public boolean isNumbering() {
        return mIsNumbering;
    }

    public void setIsNumbering(boolean isNumbering) {
        this.mIsNumbering = isNumbering;
    }

    /**
     * Returns the live map, not a copy, so a caller's edits change this Question directly. The
     * other collection getters work the same way.
     */
    public HashMap<Integer, String> getQuestionMap() {
        return mQuestions;
    }

    public void setQuestionsMap(HashMap<Integer, String> questions) {
        this.mQuestions = questions;
    }

    public HashMap<Integer, String> getAnswersMap() {
        return mAnswers;
    }

    public void setAnswersMap(HashMap<Integer, String> answers) {
        this.mAnswers = answers;
    }

    public HashMap<Integer, HashMap<Integer, String>> getOptionsMap() {
        return mOptions;
    }

    public void setOptionsMap(HashMap<Integer, HashMap<Integer, String>> options) {
        this.mOptions = options;
    }

    public Integer getId() {
        return mId;
    }

    public void setId(Integer id) {
        this.mId = id;
    }

    public String getAnswer() {
        return mAnswer;
    }

    public void setAnswer(String answer) {
        this.mAnswer = answer;
    }

    public String getComplexity() {
        return mComplexity;
    }

    public void setComplexity(String complexity) {
        this.mComplexity = complexity;
    }

    public String getLayout() {
        return mLayout;
    }

    public void setLayout(String layout) {
        this.mLayout = layout;
    }

    public String getQuestionHtml() {
        return mQuestionHtml;
    }

    public void setQuestionHtml(String questionHtml) {
        this.mQuestionHtml = questionHtml;
    }

    public String getRationale() {
        return mRationale;
    }

    public void setRationale(String rationale) {
        this.mRationale = rationale;
    }

    public String getTypeId() {
        return mTypeId;
    }

    public void setTypeId(String typeId) {
        this.mTypeId = typeId;
    }

    public int getNumberOfOptions() {
        return mNumberOfOptions;
    }

    public void setNumberOfOptions(int numberOfOptions) {
        this.mNumberOfOptions = numberOfOptions;

    }

    public String getSecondaryId() {
        return secondary_Id;
    }

    public void setSecondaryId(String secondary_Id) {
        this.secondary_Id = secondary_Id;
    }

    public JSONObject getQuestionJSON() {
        return mQuestionJSON;
    }

    public void setQuestionJSON(JSONObject questionJSON) {
        this.mQuestionJSON = questionJSON;
    }

    /**
     * Returns the string-keyed mOptionsMap. This differs from getOptionsMap, which returns the
     * Integer-keyed nested mOptions.
     */
    public Map<String, String> getOptions() {
        return mOptionsMap;
    }

    public void setOptions(Map<String, String> options) {
        this.mOptionsMap = options;
    }

    public int getNumberOfOptionsLHS() {
        return mNumberOfOptionsLHS;
    }

    public void setNumberOfOptionsLHS(int numberOfOptionsLHS) {
        this.mNumberOfOptionsLHS = numberOfOptionsLHS;
    }

    public int getNumberOfOptionsRHS() {
        return mNumberOfOptionsRHS;
    }

    public void setNumberOfOptionsRHS(int numberOfOptionsRHS) {
        this.mNumberOfOptionsRHS = numberOfOptionsRHS;
    }

    public Map<String, String> getOptionsLHS() {
        return mOptionsLHS;
    }

    public void setOptionsLHS(Map<String, String> optionsLHS) {
        this.mOptionsLHS = optionsLHS;
    }

    public Map<String, String> getOptionsRHS() {
        return mOptionsRHS;
    }

    public void setOptionsRHS(Map<String, String> optionsRHS) {
        this.mOptionsRHS = optionsRHS;
    }

    public void setCorrectOptions(List<String> correctOptions) {
        this.mCorrectOptions = correctOptions;
    }

    public List<String> getCorrectOptions() {
        return mCorrectOptions;
    }

    public void setDisableOptionIndices(List<Integer> DisableOptionIndices) {
        this.mDisableOptionIndices = DisableOptionIndices;
    }

    public List<Integer> getDisableOptionIndices() {
        return mDisableOptionIndices;
    }

    public int getNumberOfOptionsTables() {
        return mNumberOfOptionsTables;
    }

    /**
     * The parameter shadows the field, so "this." is needed for the assignment to reach the field.
     */
    public void setNumberOfOptionsTables(int mNumberOfOptionsTables) {
        this.mNumberOfOptionsTables = mNumberOfOptionsTables;
    }

    public List<OptionsTable> getOptionsTables() {
        return mOptionsTables;
    }

    public void setOptionsTables(List<OptionsTable> mOptionsTables) {
        this.mOptionsTables = mOptionsTables;
    }

    public List<String> getPlaceHolder() {
        return mPlaceHolder;
    }

    public void setPlaceHolder(List<String> mPlaceHolder) {
        this.mPlaceHolder = mPlaceHolder;
    }


    /**
     * Serializable holder for one table of options inside a Question. No serialVersionUID is
     * declared, so the JVM derives one from the class shape, and a change to the fields changes it
     * for any serialized copies.
     */
    public static class OptionsTable implements Serializable {

        private List<Integer> mdisableOptionIndices;
        private boolean mIsParagraph;
        private int mContraintType;
        private int mContraintValue;
        private String mMainHeader;
        private List<String> mOptionHeader;
        /**
         * The interactive and uninteractive columns use the same outer-key to inner-map shape. The
         * mNoOf counts beside them are set independently.
         */
        private HashMap<Integer, HashMap<Integer, String>> mInteractiveColumns;
        private HashMap<Integer, HashMap<Integer, String>> mUninteractiveColumns;
        private int mNoOfInteractiveColumns;
        private int mNoOfUninteractiveColumns;
        private String mAnswer;
        private List<Integer> mHighlightedColumnsIndex;

        public boolean isParagraph() {
            return mIsParagraph;
        }

        public void setParagraph(boolean paragraph) {
            mIsParagraph = paragraph;
        }

        public int getContraintType() {
            return mContraintType;
        }

        public void setContraintType(int contraintType) {
            mContraintType = contraintType;
        }

        public int getContraintValue() {
            return mContraintValue;
        }

        public void setContraintValue(int contraintValue) {
            mContraintValue = contraintValue;
        }

        public String getMainHeader() {
            return mMainHeader;
        }

        public void setMainHeader(String mainHeader) {
            mMainHeader = mainHeader;
        }

        public List<String> getOptionsHeader() {
            return mOptionHeader;
        }

        public void setOptionsHeader(List<String> optionHeader) {
            mOptionHeader = optionHeader;
        }

        public HashMap<Integer, HashMap<Integer, String>> getInteractiveColumns() {
            return mInteractiveColumns;
        }


        public void setInteractiveColumns(HashMap<Integer, HashMap<Integer, String>> interactiveColumns) {
            mInteractiveColumns = interactiveColumns;
        }

        public HashMap<Integer, HashMap<Integer, String>> getUninteractiveColumns() {
            return mUninteractiveColumns;
        }

        public void setUninteractiveColumns(HashMap<Integer, HashMap<Integer, String>> uninteractiveColumns) {
            mUninteractiveColumns = uninteractiveColumns;
        }

        public int getNoOfInteractiveColumns() {
            return mNoOfInteractiveColumns;
        }

        public void setNoOfInteractiveColumns(int noOfInteractiveColumns) {
            mNoOfInteractiveColumns = noOfInteractiveColumns;
        }

        public int getNoOfUninteractiveColumns() {
            return mNoOfUninteractiveColumns;
        }

        public void setNoOfUninteractiveColumns(int noOfUninteractiveColumns) {
            mNoOfUninteractiveColumns = noOfUninteractiveColumns;
        }

        public String getAnswer() {
            return mAnswer;
        }

        public void setAnswer(String answer) {
            mAnswer = answer;
        }


        /**
         * This lower-case accessor pair works on the table's own index list, which is separate
         * from Question's mDisableOptionIndices.
         */
        public List<Integer> getdisableOptionIndices() {
            return mdisableOptionIndices;
        }

        public void setdisableOptionIndices(List<Integer> disableOptionIndices) {
            mdisableOptionIndices = disableOptionIndices;
        }


        public List<Integer> getHighlightedColumnsIndex() {
            return mHighlightedColumnsIndex;
        }

        public void setHighlightedColumnsIndex(List<Integer> highlightedColumnsIndex) {
            mHighlightedColumnsIndex = highlightedColumnsIndex;
        }


    }


    /**
     * Leaves every reference null and every count zero, for building a Question in code rather
     * than from a Parcel.
     */
    public Question() {
    }

    /**
     * Uses getClass() rather than instanceof, so a subclass instance never equals a plain
     * Question. Only mId is compared, and the other fields are ignored.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        Question question = (Question) object;

        return mId.equals(question.mId);
    }

    /**
     * Matches equals because both use only mId. Objects.hash wraps the id in an array, so an id of
     * 7 gives 31 * 1 + 7 = 38.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mId);
    }
}
