package com.telbeza.testzapp

import androidx.lifecycle.Observer

/**
 * A single-shot Boolean event, e.g. "loading" while a receipt is verified.
 */
class BooleanSingleEvent : SingleLiveEvent<Boolean>() {

    /** Observer of a [BooleanSingleEvent], written as a lambda taking the Boolean value. */
    fun interface LoadingObserver : Observer<Boolean>
}
