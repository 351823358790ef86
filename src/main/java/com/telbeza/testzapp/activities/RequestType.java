/*
 * Pairs each request type with the fixed string code stored in value.
 */
package com.telbeza.testzapp.activities;

enum RequestType {
    SERIAL_NUMBER_BASED("1"),
    VOUCHER_BASED("2"),
    SERIALNUMBER_VOUCHER_BASED("3");

    public final String value;

    RequestType(String value) {
        this.value = value;
    }
}
