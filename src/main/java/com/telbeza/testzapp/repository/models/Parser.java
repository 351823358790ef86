package com.telbeza.testzapp.repository.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.telbeza.testzapp.repository.parsertasks.ParseResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/*
 * Thread that stream-parses a JSON index file into items, optionally filtered by the search text.
 * Partial results are reported every thousand items and the full result when parsing ends.
 */
public class Parser extends Thread implements Parcelable {

    public static final String TAG = "Parser";
    private String mSearchText;
    private InputStream mJsonInputStream;

    /**
     * Before start, call setInputStream and setSearchText. An empty search text keeps every item.
     */
    public Parser() {

    }

    public Parser(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<Parser> CREATOR
            = new Parcelable.Creator<Parser>() {

        @Override
        public Parser createFromParcel(Parcel source) {

            return new Parser(source);
        }

        @Override
        public Parser[] newArray(int size) {
            return new Parser[size];
        }
    };

    /*
     * Parses the input stream on this thread and reports the list of items through onComplete.
     */
    @Override
    public void run() {
        // Runs on the parser thread, so both callbacks are also called on that thread.
        super.run();

        Log.i(TAG, "Parser doInBackground");

        long startTime = System.nanoTime();
        List<Item> items = parseItemsListFromJSONfile(startTime, mJsonInputStream);
        long endTime = System.nanoTime();

        // For example, 2,500,000,000 ns becomes 2,500,000 µs, which the next line turns into 2500
        // ms.
        long duration = TimeUnit.NANOSECONDS.toMicros(endTime - startTime); // divide by 1000 for milliseconds
        duration = duration / 1000;

        onComplete(this, new ParseResult(duration, items)); // return the result
    }

    /**
     * Returns null for an empty stream. The stream is left open.
     */
    String convertToString(InputStream in) {

        // reads the whole stream as a single string
        java.util.Scanner s = new java.util.Scanner(in).useDelimiter("\\A");
        return s.hasNext() ? s.next() : null;
    }

    private List<Item> parseItemsListFromJSONfile(long startTime, InputStream jsonInputStream) {

        Log.i(TAG, "Parser parseItemsListFromJSONfile");

        List<Item> topics = new ArrayList<Item>();

        try{
            JsonFactory f = new JsonFactory();
            com.fasterxml.jackson.core.JsonParser jp = f.createParser(jsonInputStream);
            boolean isItemHeader = false;

            ObjectMapper objectMapper = new ObjectMapper();
            JsonToken jsonToken = null;
            // interrupted() checks this thread and clears its flag. An interrupt stops parsing at
            // the next token, and the items read so far still reach onComplete.
            while ((jsonToken = jp.nextToken()) != null && !interrupted()) {

                String name = jp.getCurrentName();

                // Once the "items" key has been seen, every later object is read as one Item.
                // readValue consumes the whole object, nested children included, so those children
                // are never visited again as separate items.
                if ("items".equals(name)) {
                    isItemHeader = true;
                }else if (isItemHeader && jp.getCurrentToken() == JsonToken.START_OBJECT) {
                   Item item =objectMapper.readValue(jp, Item.class);
                   // A partial report is sent only when this item actually grew the list, so a
                   // dropped item cannot resend the same multiple of 1000.
                   int sizeBefore = topics.size();
                   if(mSearchText.equals("")){
                       topics.add(item);
                   }else{
                       filterItems(topics, item);
                   }

                    // for every thousand records
                    if (topics.size() > sizeBefore && topics.size() % 1000 == 0 ) {

                        long endTime = System.nanoTime();
                        long duration = TimeUnit.NANOSECONDS.toMicros(endTime - startTime); // divide by 1000 for milliseconds
                        duration = duration / 1000;

                        onPartialComplete(this, new ParseResult(duration, topics)); // return the partial result
                    }
                }
            }
            jp.close();
        } catch(Exception ex) {
            // Any read or mapping error ends parsing, but the items gathered before it are still
            // returned.
            ex.printStackTrace();
        } finally {
            try {
                // Closes the stream given to setInputStream, whether parsing succeeded or not.
                mJsonInputStream.close();  // close inputstream to avoid memory leaks
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return topics;
    }

    // utility method to filter out the json items identified in the search text
    private void filterItems(List<Item> topics, Item topic) {
        // A parent whose name matches is kept with all its children. Otherwise it is kept only if
        // a direct child matches, and its item list is replaced by just the matching children.
        // Grandchildren are not searched.
        if(topic.Name.toLowerCase().contains(mSearchText)) {
            topics.add(topic);
        } else {
            List<Item> children = new ArrayList<Item>();

            if(topic.items != null) {
                for (Item item : topic.items) {
                    // Select matched
                    if (item.Name.toLowerCase().contains(mSearchText)) {
                        children.add(item);
                    }
                }
            }

            // Add others having matched.
            if(children.size() > 0) {
                topic.items = children;
                topics.add(topic);
            }
        }
    }

    // Modular methods to be inherited by the processor class suitable for callbacks
    public void onPartialComplete(Parser parser, ParseResult parseResult) {
    }

    /**
     * Called once from run, after the stream ends or the thread is interrupted. Subclasses
     * override this and onPartialComplete to receive results.
     */
    public void onComplete(Parser parser, ParseResult parseResult) {
    }

    // setter methods for inputstream and search text
    public void setInputStream(InputStream jsonInputStream){
        mJsonInputStream= jsonInputStream;
    }

    public void setSearchText(String searchText){
        // The text is lowercased once here, which makes matching case-insensitive while each check
        // lowercases only the item name.
        mSearchText= searchText.toLowerCase();
    }
}
