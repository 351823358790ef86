package com.telbeza.testzapp.serverDataResetComponents

import android.widget.Toast
import com.telbeza.testzapp.R
import com.telbeza.testzapp.TestZappApplication
import kotlinx.coroutines.CoroutineScope

// The server reset its data
internal class ResetServerDataSucceededMessage : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Toast needs a Looper thread, so invoke this on the main dispatcher.
        Toast.makeText(TestZappApplication.getAppContext(), R.string.msg_reset_success, Toast.LENGTH_LONG).show()
    }
}
