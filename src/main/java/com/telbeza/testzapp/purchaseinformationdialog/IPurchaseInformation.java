/*
 * Callback contract with one method for showing a purchase dialog.
 */
package com.telbeza.testzapp.purchaseinformationdialog;

public interface IPurchaseInformation {
    void showPurchaseInformationDialog();
}
