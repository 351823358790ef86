package com.telbeza.testzapp

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events like
 * navigation and dialog messages: each value is delivered once, so a configuration change does not
 * repeat it. Only one observer is notified of changes.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Set by every setValue and cleared by the first wrapped observer that passes the value on, so
     * each value is delivered once at most.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        // This is set before super.setValue because super.setValue notifies active observers right
        // away, and the wrapper in observe only forwards a value while this flag is set.
        pending.set(true)
        super.setValue(value)
    }
}
