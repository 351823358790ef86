package com.telbeza.testzapp.repository.utils;

public class ParameterVerifier {

    public static void verifyNotNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void verifyNonEmptyString(String string, String message) {
        // An empty string fails just like null; a string of only spaces passes.
        if (string == null || string.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }
}
