/*
 * Loads a targets JSON file once during init and then answers lookups against it, building Topic
 * objects whose ids are the JSON keys. Each entry holds a target path and a title. Callers can
 * look up an entry by a fragment of its target or of its title, or map a full content URL back to
 * a file URL. init must run before the lookup methods, because they iterate mTargets, which is set
 * only by parseAndLoadContent.
 */
package com.telbeza.testzapp.repository.dataprovider;

import android.content.Context;
import android.text.Html;

import com.telbeza.testzapp.repository.models.Topic;
import com.telbeza.testzapp.repository.utils.FileUtils;

import java.io.File;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class TargetDataProvider extends EntityDataProvider {

    private JSONObject mTargets;
    private String mTopicUrl;
    private static final String TARGET = "Target";
    private static final String TITLE = "title";
    private Context mContext;

    public TargetDataProvider() {
        mTopicUrl = "";
    }

    public Topic getTopic(String topicUrl) {
        Topic topic = null;
        try {

            if (topicUrl != null) {
                topic = new Topic();
                topic.setTargetId(topicUrl);
                mTopicUrl = "file://" + getTitleContentPath(
                        "content" + File.separator + "HTML" + File.separator + topicUrl);
                topic.setTopicUrl(mTopicUrl);

                return topic;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return topic;
    }

    public String getTopicURLFromContents(String topicUrl) {

        String filename = null;
        String anchorTag = null;
        // Splits off the anchor so it can be added back to the match, for example
        // "x/content/ch1/a.html#s2" gives anchorTag "#s2" and topicUrl "x/content/ch1/a.html".
        if (topicUrl.contains("#")) {
            anchorTag = topicUrl.substring(topicUrl.indexOf("#"));
            topicUrl = topicUrl.substring(0, topicUrl.indexOf("#"));
        }

        // Reduces the URL to the part after the content folder, so "/ch1/a.html" can be compared
        // with every target.
        topicUrl = getTopicRelativeURL(topicUrl);

        // There is no break, so the last matching key in iteration order wins. The result is null
        // when nothing matches.
        Iterator<String> iterator = mTargets.keys();
        while (iterator.hasNext()) {
            String currentKey = iterator.next();

            try {
                JSONObject content = mTargets.getJSONObject(currentKey);
                if (content == null) continue;

                // Strips "../" and "./" so relative target paths can be compared with the
                // requested path. The comparison ignores case and looks for a substring.
                final String topic = ("file://" + getTitleContentPath(
                        "content" + File.separator + content.getString(TARGET)))
                        .replace("../", "").replace("./", "");

                if (topic.toLowerCase().contains(topicUrl.toLowerCase())) {

                    filename = topic;
                    if (anchorTag != null) {
                        filename += anchorTag;
                    }
                }
            } catch (JSONException e) {
                // skip malformed target entry
            }
        }

        return filename;
    }

    private String getTopicRelativeURL(String topicURL) {
        // Expects the URL to contain "content" followed later by "/". For "x/content/ch1/a.html"
        // this returns "/ch1/a.html".
        topicURL = topicURL.substring(topicURL.indexOf("content"));
        topicURL = topicURL.substring(topicURL.indexOf("/"));
        return topicURL;
    }

    public Topic getTopicFromTopicUrl(String topicURL) {
        Topic topic = null;
        Iterator<String> iterator = mTargets.keys();
        while (iterator.hasNext()) {
            String currentKey = iterator.next();

            try {
                JSONObject targetJsonObject = mTargets.getJSONObject(currentKey);
                // Returns the first entry whose target contains the argument. Its title is
                // HTML-decoded to plain text.
                if (targetJsonObject.getString(TARGET).contains(topicURL)) {
                    topic = new Topic();
                    topic.setTargetId(currentKey);
                    topic.setTopicTitle(Html.fromHtml(targetJsonObject.getString(TITLE)).toString());
                    topic.setTopicUrl(targetJsonObject.getString(TARGET));
                    return topic;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return topic;
    }

    public Topic getTopicFromTopicTitle(String topicTitle) {
        Topic topic = null;
        Iterator<String> iterator = mTargets.keys();
        while (iterator.hasNext()) {
            String currentKey = iterator.next();

            try {
                JSONObject targetJsonObject = mTargets.getJSONObject(currentKey);
                // Matches the raw title case-sensitively and stores it undecoded, unlike
                // getTopicFromTopicUrl.
                if (targetJsonObject.getString(TITLE).contains(topicTitle)) {
                    topic = new Topic();
                    topic.setTargetId(currentKey);
                    topic.setTopicTitle(targetJsonObject.getString(TITLE));
                    topic.setTopicUrl(targetJsonObject.getString(TARGET));
                    return topic;
                }
            } catch (JSONException e) {
                // skip malformed target entry
            }
        }
        return topic;
    }

    @Override
    public void init(Context context, String zipPath, String currentLanguage, boolean optionChoiceNumerical) {
        super.init(context, zipPath, currentLanguage, optionChoiceNumerical);
        mContext = context;
        // Runs after the base init, then parses meta/targets.json resolved through
        // getTitleContentPath.
        parseAndLoadContent(context,
                getTitleContentPath("meta" + File.separator + "targets.json"));
    }

    /**
     * Parse Meta Json
     */
    private void parseAndLoadContent(Context context, String contentPath) {

        String data;
        try {
            // A read or parse failure is only printed, and mTargets keeps its previous value,
            // which is null on first use.
            data = FileUtils.readFile(context, contentPath);
            mTargets = new JSONObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
