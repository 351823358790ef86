package com.telbeza.testzapp.purchaseinformationdialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import com.telbeza.testzapp.activities.HomeActivity
import com.telbeza.testzapp.databinding.FragmentPurchaseInformationBinding
import com.telbeza.testzapp.util.PrefUtils

/**
 * Tells how the full content can be had, once after the licence agreement; OK opens the home screen.
 */
class PurchaseInformationFragment : DialogFragment() {
    private var _binding: FragmentPurchaseInformationBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Not cancellable, so back or a tap outside cannot close it. OK is the only way on, and it
        // always records the acceptance first.
        setCancelable(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The layout carries its own title text, so the window's title bar is dropped.
        // requestFeature has to run before any content is added to the window.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPurchaseInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.purchaseInformationTitleText.text = "Purchase Information"
        binding.purchaseInformationText.text = "The app is free to download and includes a sample of the content. " +
                "The full content is available through an in-app purchase or a subscription, paid through your " +
                "Google Play account, or through a serial number or voucher. Subscriptions renew automatically " +
                "until you cancel them in Google Play."
        binding.btnOk.setOnClickListener {
            // Stored before leaving, because the activity hosting this dialog finishes right
            // after.
            PrefUtils.markPurchaseInformationAccepted(requireContext(), true)
            startActivity(Intent(requireContext(), HomeActivity::class.java))
            dismiss()
            // activity is null once the fragment is detached. Finishing it keeps back from the
            // home screen from returning here.
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold on to the destroyed view hierarchy.
        _binding = null
    }
}
