/*
 * Maps the receipt server's numeric status codes to named verification outcomes.
 */
package com.telbeza.testzapp.inapp

enum class InAppStatus(val value: Int) {

    INAPP_FAILURE(0),
    INAPP_SUCCESS(1),
    INAPP_EXPIRED_PRODUCT(5),
    INAPP_CANCELLED_PRODUCT(3)

}
