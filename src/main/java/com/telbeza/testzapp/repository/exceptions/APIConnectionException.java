/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.telbeza.testzapp.repository.exceptions;

public class APIConnectionException extends RuntimeException {
    public  APIConnectionException(String message) {
        super(message);
    }
}
