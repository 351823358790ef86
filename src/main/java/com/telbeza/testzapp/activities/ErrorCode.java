/*
 * Result codes for voucher and campaign requests; each constant stores its number in value, for
 * example 100 for an unhandled exception.
 */
package com.telbeza.testzapp.activities;

enum ErrorCode {
    SUCCESS(0),
    REQUEST_TYPE_INVALID(1),
    CAMPAIGN_NOT_STARTED(2),
    INVALID_VOUCHER_CODE(3),
    PRODUCT_NOT_ASSIGNED(4),
    CAMPAIGN_ENDED(5),
    UNHANDLED_EXCEPTION(100);

    public final int value;

    ErrorCode(int value) {
        this.value = value;
    }
}
