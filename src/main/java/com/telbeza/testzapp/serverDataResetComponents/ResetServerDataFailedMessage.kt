package com.telbeza.testzapp.serverDataResetComponents

import android.widget.Toast
import com.telbeza.testzapp.R
import com.telbeza.testzapp.TestZappApplication
import kotlinx.coroutines.CoroutineScope

// The server did not reset its data
internal class ResetServerDataFailedMessage : suspend (CoroutineScope) -> Unit {
    /**
     * Toast needs a thread with a Looper, so this has to be invoked on the main dispatcher.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(TestZappApplication.getAppContext(), R.string.general_failure_message, Toast.LENGTH_LONG).show()
    }
}
