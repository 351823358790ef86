/*
 * Shows a dialog built from RateAppBinding with four controls: rate now, share feedback, already
 * rated and close. Each click calls its open hook, which is empty here, and then dismisses the
 * dialog.
 */
package com.telbeza.testzapp.rateapp

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.telbeza.testzapp.databinding.RateAppBinding

open class RateAppDialog(val mContext: Context) : AlertDialog(mContext) {


    private lateinit var binding:RateAppBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RateAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With cancel turned off, the dialog closes only through one of the four listeners.
        setCancelable(false)

        binding.btnRateNow.setOnClickListener {
            // The hook runs before dismiss, so an override still sees the dialog showing.
            onBtnRateNowClicked()
            dismiss()
        }

        binding.btnShareFeeback.setOnClickListener {
            onBtnShareFeedbackClicked()
            dismiss()
        }

        binding.btnAlreadyRated.setOnClickListener {
            onBtnAlreadyRatedClicked()
            dismiss()
        }

        binding.imageClose.setOnClickListener {
            onBtnCloseClicked()
            dismiss()
        }
    }

    protected open fun onBtnRateNowClicked() {
    }

    protected open fun onBtnShareFeedbackClicked() {
    }

    protected open fun onBtnAlreadyRatedClicked() {
    }

    protected open fun onBtnCloseClicked() {
    }
}
