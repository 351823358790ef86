/*
 * Shows a dialog built from AlreadyRatedAppBinding with three controls. Each click runs its
 * matching open hook, which does nothing here, and then dismisses the dialog. A subclass overrides
 * the hooks to act on the user's choice.
 */
package com.telbeza.testzapp.rateapp

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.telbeza.testzapp.databinding.AlreadyRatedAppBinding

open class AlreadyRatedAppDialog(val mContext: Context) : AlertDialog(mContext) {


    private lateinit var binding:AlreadyRatedAppBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AlreadyRatedAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Back presses and outside taps can't close it, so the dialog ends only through one of the
        // three listeners below.
        setCancelable(false)

        binding.btnUpdate.setOnClickListener {
            onBtnUpdateClicked()
            // Dismiss runs after the hook, so an override still sees the dialog showing.
            dismiss()
        }

        binding.btnDontAskAgain.setOnClickListener {
            onBtnDontAskAgainClicked()
            dismiss()
        }

        binding.imageClose.setOnClickListener {
            onBtnCloseClicked()
            dismiss()
        }
    }


    protected open fun onBtnUpdateClicked() {
    }

    protected open fun onBtnDontAskAgainClicked() {
    }

    protected open fun onBtnCloseClicked() {
    }
}
