package com.telbeza.testzapp.repository;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.telbeza.testzapp.repository.models.Catalog;
import com.telbeza.testzapp.repository.models.HierarchicalList;
import com.telbeza.testzapp.repository.models.Parser;
import com.telbeza.testzapp.repository.models.Question;
import com.telbeza.testzapp.repository.models.Title;
import com.telbeza.testzapp.repository.models.Topic;

import java.util.List;

/**
 * Interface of {@link com.telbeza.testzapp.repository.service.TitleManagerService}. The service
 * runs in the app's own process, so the binder handed to clients is the local {@link Stub}
 * itself and no proxy is needed.
 */
public interface ISkyscapeTitleService extends IInterface {

    /**
     * Each call goes straight to the service object and runs on the caller's thread.
     * RemoteException is declared to match the binder contract; no cross-process hop takes place.
     */
    List<HierarchicalList> getHierarchicalList(String titleId, String edition, boolean isSample,
            String index_v) throws RemoteException;

    List<Question> getQuestionList(String titleId, String currentEdition, boolean isSample,
            List<String> qbankSubTabs, boolean optionchoice) throws RemoteException;

    void parseAndLoadQuestionJson(String titleId, String currentEdition, boolean isSample,
            boolean optionChoice) throws RemoteException;

    HierarchicalList setItems(String titleId, String edition, HierarchicalList items,
            boolean isSample, String index_v, Parser parser) throws RemoteException;

    Topic getTopic(String titleId, String edition, String topicName, boolean isSample)
            throws RemoteException;

    Topic getTopicFromTopicUrl(String titleId, String edition, String topicUrl, boolean isSample)
            throws RemoteException;

    Topic getTopicFromTopicTitle(String titleId, String edition, String topicTitle,
            boolean isSample) throws RemoteException;

    String getTopicURLFromContents(String titleId, String edition, String contentUrl,
            boolean isSample) throws RemoteException;

    Title getTitle(String titleId) throws RemoteException;

    Bitmap getTitleLogoFromContents(String titleId, String edition, boolean isSample)
            throws RemoteException;

    Catalog getCatalog() throws RemoteException;

    void saveReceipt(String titleId, String jsonObject, String packageName) throws RemoteException;

    boolean checkIfReceiptAvailable(String titleId) throws RemoteException;

    String[] getPurchaseDetailsFromReceipt(String titleId) throws RemoteException;

    String[] getTransactionDetailsFromReceipt(String titleId) throws RemoteException;

    String getReceiptData(String titleId) throws RemoteException;

    boolean checkIfContentAvailable(String titleId, String edition, boolean isSample)
            throws RemoteException;

    boolean checkIfResourceFileExists(String titleId, String edition, boolean isSample)
            throws RemoteException;

    boolean checkIfCatalogImagesAvailable() throws RemoteException;

    String getLocationForHTMLFiles(String titleId, String edition, boolean isSample)
            throws RemoteException;

    List<String> getLocationsForImageFiles(String titleId, String edition, boolean isSample)
            throws RemoteException;

    void moveContentsToAnotherFolder(String titleId, String newFolderName, boolean isSample)
            throws RemoteException;

    void deleteSampleContents() throws RemoteException;

    List<String> getPurchasedProductsList(String titleId) throws RemoteException;

    void saveReceiptVerificationAPIResponse(String titleId, String jsonObject)
            throws RemoteException;

    String getReceiptVerificationAPIResponse(String titleId) throws RemoteException;

    abstract class Stub extends Binder implements ISkyscapeTitleService {

        /**
         * This string must match in attachInterface and queryLocalInterface. If only one changes,
         * asInterface returns null.
         */
        private static final String DESCRIPTOR =
                "com.telbeza.testzapp.repository.ISkyscapeTitleService";

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on the binder
            // finds it.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the service's local stub behind the binder received in onServiceConnected.
         */
        public static ISkyscapeTitleService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Null both for a null binder and for a binder from another process, since no proxy
            // class exists to wrap it. Callers must handle null.
            return (ISkyscapeTitleService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, so asInterface(stub.asBinder()) gives back the same
            // object.
            return this;
        }
    }
}
