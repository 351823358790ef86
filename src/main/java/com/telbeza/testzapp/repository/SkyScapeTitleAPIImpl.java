/*
 * Adapts the binder interface ISkyscapeTitleService to the SkyscapeTitleAPI abstract class by
 * forwarding every call, with its arguments in the same order, to the service proxy given at
 * construction. SkyscapeTitleManager builds one from the bound IBinder when its connection is
 * made, so each instance is tied to that one binding. A RemoteException from the proxy never
 * reaches the caller: methods returning objects give null, boolean methods give false, and void
 * methods return as if the call had worked.
 */
package com.telbeza.testzapp.repository;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.telbeza.testzapp.repository.models.Catalog;
import com.telbeza.testzapp.repository.models.HierarchicalList;
import com.telbeza.testzapp.repository.models.Parser;
import com.telbeza.testzapp.repository.models.Question;
import com.telbeza.testzapp.repository.models.Title;
import com.telbeza.testzapp.repository.models.Topic;

import java.util.List;

public class SkyScapeTitleAPIImpl extends SkyscapeTitleAPI {

    private final String TAG = SkyScapeTitleAPIImpl.class.getSimpleName();
    /**
     * Every method calls this proxy; it is set only by the constructor and never reassigned in
     * this class.
     */
    private ISkyscapeTitleService mSkyscapeTitleService;

    /**
     * No null check is made here, so a null service makes the first call throw
     * NullPointerException, which the RemoteException handlers below do not catch.
     */
    public SkyScapeTitleAPIImpl(ISkyscapeTitleService service) {
        mSkyscapeTitleService = service;
    }

    @Override
    public Bitmap getTitleLogoFromContents(String productId, String storagePath, boolean isSample) {
        try {
            // The caller gets null both when this call fails and whenever the service itself
            // answers null, and cannot tell the two apart.
            return mSkyscapeTitleService.getTitleLogoFromContents(productId, storagePath, isSample);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public List<HierarchicalList> getHierarchicalList(String productId, String storagePath, boolean isSample, String useCase) {
        try {
            // The fourth argument, named parentId in SkyscapeTitleAPI, is passed through unchanged
            // as useCase.
            return mSkyscapeTitleService.getHierarchicalList(productId, storagePath, isSample, useCase);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public Title getTitle(String productId) {
        try {
            return mSkyscapeTitleService.getTitle(productId);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public HierarchicalList setItems(String productId, String storagePath, HierarchicalList hierarchicalList, boolean isSample, String mode, Parser parser) {
        try {
            // Callers should use the returned list rather than the one they passed in; on a failed
            // call the result is null.
            return mSkyscapeTitleService.setItems(productId, storagePath, hierarchicalList, isSample, mode, parser);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public void saveReceipt(String productId, String purchaseReceipt, String transactionReceipt) {
        try {
            // A failed save is dropped silently, so a caller that needs to know the receipt was
            // stored can confirm it with checkIfReceiptAvailable afterwards.
            mSkyscapeTitleService.saveReceipt(productId, purchaseReceipt, transactionReceipt);
        } catch (RemoteException e) {
        }
    }

    @Override
    public boolean checkIfReceiptAvailable(String productId) {
        try {
            // False covers both a missing receipt and a failed call; for example, if the service
            // process has died, the proxy throws DeadObjectException, a RemoteException, and this
            // reports no receipt for any productId.
            return mSkyscapeTitleService.checkIfReceiptAvailable(productId);
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public String[] getPurchaseDetailsFromReceipt(String transactionReceipt) {
        try {
            // The array comes back exactly as the service sends it, with no length check here, so
            // callers must test for null before indexing into it.
            return mSkyscapeTitleService.getPurchaseDetailsFromReceipt(transactionReceipt);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public String[] getTransactionDetailsFromReceipt(String purchaseReceipt) {
        try {
            // Same handling as getPurchaseDetailsFromReceipt: the array is returned unchecked, or
            // null if the remote call fails.
            return mSkyscapeTitleService.getTransactionDetailsFromReceipt(purchaseReceipt);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public boolean checkIfContentAvailable(String productId, String titleId, boolean isSample) {
        try {
            // A false result may mean the content is absent or that the service could not be
            // reached.
            return mSkyscapeTitleService.checkIfContentAvailable(productId, titleId, isSample);
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public Topic getTopic(String productId, String storagePath, String useCase, boolean isSample) {
        try {
            return mSkyscapeTitleService.getTopic(productId, storagePath, useCase, isSample);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public Topic getTopicFromTopicUrl(String productId, String titleId, String topicUrl, boolean isSample) {
        try {
            return mSkyscapeTitleService.getTopicFromTopicUrl(productId, titleId, topicUrl, isSample);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public Topic getTopicFromTopicTitle(String productId, String titleId, String topicTitle, boolean isSample) {
        try {
            return mSkyscapeTitleService.getTopicFromTopicTitle(productId, titleId, topicTitle, isSample);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public boolean checkIfResourceFileExists(String productId, String titleId, boolean isSample) {
        try {
            // As with the other checks, false is also the answer when the binder call fails.
            return mSkyscapeTitleService.checkIfResourceFileExists(productId, titleId, isSample);
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public String getLocationForHTMLFiles(String productId, String titleId, boolean isSample) {
        try {
            return mSkyscapeTitleService.getLocationForHTMLFiles(productId, titleId, isSample);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public List<String> getLocationsForImageFiles(String productId, String titleId, boolean isSample) {
        try {
            return mSkyscapeTitleService.getLocationsForImageFiles(productId, titleId, isSample);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public boolean checkIfCatalogImagesAvailable() {
        try {
            return mSkyscapeTitleService.checkIfCatalogImagesAvailable();
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public String getReceiptData(String productId) {
        try {
            return mSkyscapeTitleService.getReceiptData(productId);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public void moveContentsToAnotherFolder(String titleId, String newPath, boolean isSample) {
        try {
            // titleId and newPath pass straight through; a failure leaves no trace, so the caller
            // cannot tell whether the contents were moved.
            mSkyscapeTitleService.moveContentsToAnotherFolder(titleId, newPath, isSample);
        } catch (RemoteException e) {
        }
    }

    @Override
    public void deleteSampleContents() {
        try {
            // No result or error reaches the caller, so the sample contents may still exist after
            // this returns.
            mSkyscapeTitleService.deleteSampleContents();
        } catch (RemoteException e) {
        }
    }

    @Override
    public List<String> getPurchasedProductsList(String email) {
        try {
            // A failed call yields null rather than an empty list, so callers must null-check
            // before iterating.
            return mSkyscapeTitleService.getPurchasedProductsList(email);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public String getTopicURLFromContents(String productId, String titleId, String topicTitle, boolean isSample){
        try {
            // The arguments keep the same order as the caller's, with topicTitle in the third
            // slot.
            return mSkyscapeTitleService.getTopicURLFromContents(productId,
                                                                            titleId,
                                                                            topicTitle,
                                                                            isSample);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public Catalog getCatalog() {
        try {
            return mSkyscapeTitleService.getCatalog();
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public List<Question> getQuestionList(String productId, String titleId, boolean isSample, List<String> topicList, boolean isRandomQuestionsModeOn) {
        try {
            // topicList and the random-mode flag pass through unchanged; on a failed call the
            // result is null, not an empty list.
            return mSkyscapeTitleService.getQuestionList(productId, titleId, isSample, topicList, isRandomQuestionsModeOn);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public void parseAndLoadQuestionJson(String productId, String titleId, boolean isSample, boolean isRandomQuestionsModeOn) {
        try {
            // The boolean forwarded as isRandomQuestionsModeOn fills the slot SkyscapeTitleAPI
            // names forceUpdate, and a failed request looks the same to the caller as a finished
            // one.
            mSkyscapeTitleService.parseAndLoadQuestionJson(productId, titleId, isSample, isRandomQuestionsModeOn);
        } catch (RemoteException e) {
        }
    }

    @Override
    public String getReceiptVerificationAPIResponse(String productId) {
        try {
            return mSkyscapeTitleService.getReceiptVerificationAPIResponse(productId);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public void saveReceiptVerificationAPIResponse(String productId, String response) {
        try {
            // A failed save is not reported, so a later getReceiptVerificationAPIResponse for this
            // productId cannot be relied on to return this response.
            mSkyscapeTitleService.saveReceiptVerificationAPIResponse(productId, response);
        } catch (RemoteException e) {
        }
    }
}
