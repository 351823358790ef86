/*
 * Wraps a Kotlin function as a LiveData Observer that passes each changed value to that function.
 */
package com.telbeza.testzapp.activities

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

private class PurchaseActivityObserverAdapter(private val function: (t: Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    /**
     * Equality and hash code follow the wrapped function, so two adapters around the same function
     * count as one observer and either one can remove it.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> =
        function as Function<*>

    override fun hashCode(): Int =
        getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) = function(value)

}
