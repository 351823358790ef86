/*
 * Lazily builds one data provider per kind of content (index list, hierarchical list, targets,
 * title logo, questions) and forwards each public call to the right one after checking its
 * arguments with ParameterVerifier. Each private getter creates its provider on first use under
 * that provider's own lock, initializes it through initEntityDataProvider with the base path,
 * single-index version and numeric-option flag held here, and caches it for later calls. Because
 * init runs only once per provider, the two setters change only what providers created afterwards
 * receive. Edition arguments are checked but not passed on to any provider.
 */
package com.telbeza.testzapp.repository.dataprovider;

import android.content.Context;
import android.graphics.Bitmap;

import com.telbeza.testzapp.repository.models.HierarchicalList;
import com.telbeza.testzapp.repository.models.Parser;
import com.telbeza.testzapp.repository.models.Question;
import com.telbeza.testzapp.repository.models.Topic;
import com.telbeza.testzapp.repository.utils.ParameterVerifier;

import java.util.List;

public class TitleDataManager {

    private String mEdition;
    private String mTitleBasePath;
    /**
     * Passed to every provider's init; a later setSingleIndexVersion call does not reach providers
     * already built.
     */
    private String single_index_version;
    /**
     * Passed to every provider's init together with the base path; changing it through
     * setOptionChoice affects only providers created afterwards.
     */
    private boolean option_choice_numerical;

    /**
     * Each provider stays null until the first call that needs it, so unused kinds of content are
     * never created or initialized.
     */
    private IndexListDataProvider mIndexListDataProvider = null;
    private HierarchicalListDataProvider mHierarchicalListDataProvider = null;
    private TargetDataProvider mTargetDataProvider = null;
    private TitleDataProvider mTitleDataProvider = null;
    private QuestionsDataProvider mQuestionItemDataProvider = null;

    /**
     * One lock per provider, so building one provider never blocks a thread that is creating a
     * different one.
     */
    private Object mIndexLock = new Object();
    private Object mHierachicalLock = new Object();
    private Object mTargetLock = new Object();
    private Object mTitleLock = new Object();
    private Object mQuestionLock = new Object();


    /**
     * Edition and base path are checked to be non-empty before being stored; singleIndexVersion is
     * stored unchecked and may be null.
     */
    public TitleDataManager(String edition, String titleBasePath, String singleIndexVersion,
            boolean optionChoiceNumerical) {
        ParameterVerifier.verifyNonEmptyString(edition, "edition cannot be empty");
        ParameterVerifier.verifyNonEmptyString(titleBasePath, "Title base path cannot be empty");
        mEdition = edition;
        mTitleBasePath = titleBasePath;
        this.single_index_version = singleIndexVersion;
        this.option_choice_numerical = optionChoiceNumerical;
    }

    /**
     * The edition is validated but not used; the list comes from the shared index provider,
     * created on the first call.
     */
    public List<HierarchicalList> getHierarchicalList(Context context, String edition) {
        ParameterVerifier.verifyNotNull(context, "Context cannot be null");
        ParameterVerifier.verifyNonEmptyString(edition, "edition cannot be empty");


        return getIndexDataProvider(context).getHierarchicalList();
    }

    /**
     * Only context and edition are checked; section, filter and parser go to the hierarchical
     * provider unchanged.
     */
    public HierarchicalList setItems(Context context, String edition, HierarchicalList section, String filter, Parser parser) {
        ParameterVerifier.verifyNotNull(context, "Context cannot be null");
        ParameterVerifier.verifyNonEmptyString(edition, "edition cannot be empty");

        return getHierarchicalListDataProvider(context).setItems(section, filter, parser);
    }

    public Topic getTopic(Context context, String targetId) {
        ParameterVerifier.verifyNotNull(context, "Context cannot be null");
        ParameterVerifier.verifyNonEmptyString(targetId, "target Id cannot be empty");

        return getTargetDataProvider(context).getTopic(targetId);
    }

    public Topic getTopicFromTopicUrl(Context context, String topicUrl) {
        ParameterVerifier.verifyNotNull(context, "Context cannot be null");
        ParameterVerifier.verifyNonEmptyString(topicUrl, "topic url cannot be empty");

        return getTargetDataProvider(context).getTopicFromTopicUrl(topicUrl);
    }

    public Topic getTopicFromTopicTitle(Context context, String topicTitle) {
        ParameterVerifier.verifyNotNull(context, "Context cannot be null");
        ParameterVerifier.verifyNonEmptyString(topicTitle, "topic title cannot be empty");

        return getTargetDataProvider(context).getTopicFromTopicTitle(topicTitle);
    }

    /**
     * The topic id list is not checked here and is handed to the question provider as given.
     */
    public List<Question> getQuestionList(Context context, List<String> topicId) {
        ParameterVerifier.verifyNotNull(context, "Context cannot be null");

        return getQuestionItemDataProvider(context).getQuestionList(topicId);
    }

    /**
     * Only forces the question provider to be created and initialized now, so a later
     * getQuestionList call reuses that instance instead of building it.
     */
    public void parseAndLoadQuestionJson(Context context) {
        ParameterVerifier.verifyNotNull(context, "Context cannot be null");

        getQuestionItemDataProvider(context);
    }

    /**
     * Check-and-create runs inside the lock, so two threads calling at once still get a single
     * provider that was initialized only once.
     */
    private QuestionsDataProvider getQuestionItemDataProvider(Context context) {
        synchronized (mQuestionLock) {
            if (null == mQuestionItemDataProvider) {
                mQuestionItemDataProvider = new QuestionsDataProvider();
                initEntityDataProvider(context, mQuestionItemDataProvider);
            }
        }
        return mQuestionItemDataProvider;
    }

    public Bitmap getTitleLogoFromContents(Context context, String edition) {
        ParameterVerifier.verifyNotNull(context, "Context cannot be null");
        ParameterVerifier.verifyNonEmptyString(edition, "edition cannot be empty");

        return getTitleDataProvider(context).getTitleLogoFromContents();
    }

    public String getTopicURLFromContents(Context context, String targetId) {
        ParameterVerifier.verifyNotNull(context, "Context cannot be null");
        ParameterVerifier.verifyNonEmptyString(targetId, "target Id cannot be empty");

        return getTargetDataProvider(context).getTopicURLFromContents(targetId);
    }

    private IndexListDataProvider getIndexDataProvider(Context context) {
        synchronized (mIndexLock) {
            if (null == mIndexListDataProvider) {
                mIndexListDataProvider = new IndexListDataProvider();
                initEntityDataProvider(context, mIndexListDataProvider);
            }
        }
        return mIndexListDataProvider;
    }

    private HierarchicalListDataProvider getHierarchicalListDataProvider(Context context) {
        synchronized (mHierachicalLock) {
            if (null == mHierarchicalListDataProvider) {
                mHierarchicalListDataProvider = new HierarchicalListDataProvider();
                initEntityDataProvider(context, mHierarchicalListDataProvider);
            }
        }
        return mHierarchicalListDataProvider;
    }

    private TargetDataProvider getTargetDataProvider(Context context) {
        synchronized (mTargetLock) {
            if (null == mTargetDataProvider) {
                mTargetDataProvider = new TargetDataProvider();
                initEntityDataProvider(context, mTargetDataProvider);
            }
        }
        return mTargetDataProvider;
    }

    private TitleDataProvider getTitleDataProvider(Context context) {
        synchronized (mTitleLock) {
            if (null == mTitleDataProvider) {
                mTitleDataProvider = new TitleDataProvider();
                initEntityDataProvider(context, mTitleDataProvider);
            }
        }
        return mTitleDataProvider;
    }

    /**
     * Every caller here passes a freshly created provider, so the null check never skips init in
     * this class; the current base path and settings are read at this moment.
     */
    private void initEntityDataProvider(final Context context, final EntityDataProvider provider) {
        if (null != provider) {
            provider.init(context, mTitleBasePath, single_index_version, option_choice_numerical);
        }
    }

    /**
     * Takes effect only for providers not yet created, since init is not repeated on existing
     * ones.
     */
    public void setOptionChoice(boolean isOptionChoiceNumerical){
        option_choice_numerical =isOptionChoiceNumerical;
    }

    public void setSingleIndexVersion(String singleIndexVersion){
        single_index_version =singleIndexVersion;
    }
}
