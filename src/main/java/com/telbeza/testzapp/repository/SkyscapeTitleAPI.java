package com.telbeza.testzapp.repository;

import android.graphics.Bitmap;

import com.telbeza.testzapp.repository.models.Catalog;
import com.telbeza.testzapp.repository.models.HierarchicalList;
import com.telbeza.testzapp.repository.models.Parser;
import com.telbeza.testzapp.repository.models.Question;
import com.telbeza.testzapp.repository.models.Title;
import com.telbeza.testzapp.repository.models.Topic;

import java.util.List;

/**
 * The class provides methods to get,update titles contents and title metadata,detect title type,get the details of the categorized list of titles and also manage storage location.
 */

public abstract class SkyscapeTitleAPI {

    /**
     * Get the logo of the title from its contents.
     *
     * @param productId ,Store the productId of the title.
     * @param   storagePath     ,Store the title unique id.
     * @param isSample    ,Store {@code true} for a sample {@code false} for full title.
     * @return a {@link Bitmap } containing the title logo.
     */
    public abstract Bitmap getTitleLogoFromContents(String productId, String storagePath, boolean isSample);

    /**
     * Get the details related to the categorized list of titles
     * like title summary,overall progress etc.
     *
     * @param productId   ,Store the productId of the titles.
     * @param storagePath ,Specify the storage path.
     * @param isSample    , Store {@code true} for sample {@code false} for full title.
     * @param parentId    ,Store the parent id.
     * @return List<HierarchicalList> {@link List} containing
     * {@link HierarchicalList}s,which is required for categorized list of titles.
     */
    public abstract List<HierarchicalList> getHierarchicalList(String productId, String storagePath, boolean isSample, String parentId);

    /**
     * Get the details of the title like ProductID,Product version number etc.
     *
     * @param productId ,Store the productId of the title.
     * @return {@link Title}
     */
    public abstract Title getTitle(String productId);

    /**
     * Get the details of the categorized title item,like title summary,overall progress etc.
     *
     * @param productId         ,Store the productId of the title.
     * @param storagePath       ,Specify the storage path.
     * @param isSample          ,Store {@code true} for sample {@code false} for full title.
     * @param parentId          ,Store the parent id.
     * @param hierarchicalListBase {@link HierarchicalList }
     * @param parser            {@link Parser }
     * @return {@link HierarchicalList}
     */
    public abstract HierarchicalList setItems(String productId, String storagePath, HierarchicalList hierarchicalListBase, boolean isSample, String parentId, Parser parser);

    /**
     * @param productId    ,Store the productId of the title.
     * @param purchaseReceipt    ,Store the purchase receipt of the title.
     * @param transactionReceipt ,Store the transaction receipt of the title.
     */
    public abstract void saveReceipt(String productId, String purchaseReceipt, String transactionReceipt);

    /**
     * Check if the purchase receipt of title is available or not.
     *
     * @param productId Store the product id of title.
     * @return {@code true} or {@code false} depending on the availability of purchase receipt.
     */
    public abstract boolean checkIfReceiptAvailable(String productId);

    /**
     * @param purchaseReceipt {@link String Required purchase receipt string.}
     * @return {@link String} Array of purchase details obtained from the receipt.
     */
    public abstract String[] getPurchaseDetailsFromReceipt(String purchaseReceipt);

    /**
     * @param transactionReceipt {@link String Required transaction receipt string.}
     * @return {@link String} Array of transaction details obtained from the receipt.
     */
    public abstract String[] getTransactionDetailsFromReceipt(String transactionReceipt);


    /**
     * checks whether the title content is available or not
     *
     * @param productId   {@link String } displays the titleId of the title
     * @param storagePath  {@link String } displays the edition of the title.
     * @param isSample    {@code true if title is sample} {@code false if title is full }
     */
    public abstract boolean checkIfContentAvailable(String productId, String storagePath, boolean isSample);


    /**
     * Get the details of the particular topic title
     *
     * @param productId   {@link String } displays the titleId of the title
     * @param storagePath  {@link String } displays the edition of the title.
     * @param topicSrc    {@link String } displays the link of the topic
     * @param isSample    {@code true if title is sample} {@code false if title is full }
     * @return {@link Topic}
     */
    public abstract Topic getTopic(String productId, String storagePath, String topicSrc, boolean isSample);

    /**
     * Get the details of the particular topic
     *
     * @param productId   {@link String } displays the titleId of the title
     * @param storagePath  {@link String } displays the edition of the title.
     * @param topicUrl    {@link String } displays the link of the topic
     * @param isSample    {@code true if title is sample} {@code false if title is full }
     */
    public abstract Topic getTopicFromTopicUrl(String productId, String storagePath, String topicUrl, boolean isSample);

    /**
     * Get the details of the particular topic title
     *
     * @param productId    {@link String } displays the titleId of the title
     * @param storagePath   {@link String } displays the edition of the title.
     * @param topicTitle   {@link String } displays the link of the topic
     * @param isSample     {@code true if title is sample} {@code false if title is full }
     */
    public abstract Topic getTopicFromTopicTitle(String productId, String storagePath, String topicTitle, boolean isSample);

    /**
     * @param productId           ,Store the productId of the title.
     * @param resourceFileName ,Specify the storage path.
     * @param isSample         ,Store {@code true} for sample {@code false} for full title.
     * @return {@link boolean} if resource file exists or not
     */
    public abstract boolean checkIfResourceFileExists(String productId, String resourceFileName, boolean isSample);

    /**
     * @param productId    ,Store the productId of the title.
     * @param storagePath  ,Store the storage path of the title.
     * @param isSample     ,Store {@code true} for sample {@code false} for full title.
     * @return {@link String} forming the path to the required d (resource folder or sample folder) based on
     * input parameter isSample.
     */
    public abstract String getLocationForHTMLFiles(String productId, String storagePath, boolean isSample);

    /**
     * @param productId    ,Store the productId of the title.
     * @param storagePath  ,Store the storage path of the title.
     * @param isSample     ,Store {@code true} for sample {@code false} for full title.
     * @return {@link List<String> } List of paths to all image folders in the title.
     */
    public abstract List<String> getLocationsForImageFiles(String productId, String storagePath, boolean isSample);

    /**
     * @return {@code true} if catalog splash image files are available.
     */
    public abstract boolean checkIfCatalogImagesAvailable();

    /**
     * @param productId Store product id of a title.
     * @return Receipt data as string as per the product id.
     */
    public abstract String getReceiptData(String productId);

    /**
     * Moves the contens in one internal storage folder to another internal storage folder.
     *
     * @param sourcePath , Path of source folder.
     * @param DestinationPath     , Path of destination folder.
     * @param shouldDeleteSource , whether to delete source folder or not.
     */
    public abstract void moveContentsToAnotherFolder(String sourcePath, String DestinationPath, boolean shouldDeleteSource);

    /**
     * Delete the contents of a sample title.
     */
    public abstract void deleteSampleContents();

    /**
     * @param email , Store email of the user.
     * @return List<String> , List of product ids corressponding to purchased ebooks
     */
    public abstract List<String> getPurchasedProductsList(String email);

    /**
     *  Get the title of the topic using Topic url
     *
     * @param productId ,Store the productId of the titles.
     * @param titleId ,Specify the storage path.
     * @param topicUrl ,Store topic url.
     * @param   isSample ,Store {@code true} for sample or {@code false} for full
     * @return {@link String} title of topic or topic url from file system.
     */
    public abstract String getTopicURLFromContents(String productId, String titleId, String topicUrl, boolean isSample);

    /**
     * @return Return the catalog details of all ebooks
     */
    public abstract Catalog getCatalog();


    /**
     * @param productId ,Store the productId of the titles.
     * @param titleId ,Specify the storage path.
     * @param   isSample ,Store {@code true} for sample or {@code false} for full
     * @param topicPaths ,Store the topic list
     * @param isRandom ,Check is questions are random or non random
     * @return List of questions
     */
    public abstract List<Question> getQuestionList(String productId, String titleId, boolean isSample,
                                                   List<String> topicPaths, boolean isRandom);


    /**
     * This method is to parse the json and store the question inside db
     * @param productId ,Store the productId of the titles.
     * @param titleId ,Specify the storage path.
     * @param   isSample ,Store {@code true} for sample or {@code false} for full
     * @param forceUpdate ,Check if update is to be forced.
     */
    public abstract void parseAndLoadQuestionJson(String productId, String titleId,
                                                     boolean isSample, boolean forceUpdate);

    /**
     * Get the receipt verification API response for a product id.
     * @param productId {@link String} Required product id.
     * @return {@link String} Response data of receipt verification API.
     */
    public abstract String getReceiptVerificationAPIResponse(String productId);

    /**
     * Save the receipt verification API response for a product id.
     * @param productId {@link String} Required product id.
     * @param response {@link String} Receipt verification API response to be saved.
     */
    public abstract void saveReceiptVerificationAPIResponse(String productId, String response);
}
