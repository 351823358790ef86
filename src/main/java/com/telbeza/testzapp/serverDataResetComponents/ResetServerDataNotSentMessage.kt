package com.telbeza.testzapp.serverDataResetComponents

import android.widget.Toast
import com.telbeza.testzapp.R
import com.telbeza.testzapp.TestZappApplication
import kotlinx.coroutines.CoroutineScope

// The reset request could not be sent
internal class ResetServerDataNotSentMessage : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Toast needs a Looper thread, so invoke this on the main dispatcher.
        Toast.makeText(TestZappApplication.getAppContext(), R.string.message_check_internet, Toast.LENGTH_LONG).show()
    }
}
