/*
 * A dialog the user must answer: agreeing stores the flag in MMKVCache, which keeps it after
 * logout, while disagreeing finishes the host activity.
 */
package com.valdazo.longhuangf.modules.account.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.model.MMKVCache

/**
 * 隐私协议：同意后不再显示，不同意则退出
 */
class PrivacyAgreementDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Blocks back and outside taps from closing the dialog, so one of the two buttons must be
        // chosen.
        isCancelable = false
        // Only the positive button writes anything; the negative one stores nothing, so the flag
        // stays false.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.privacyAgreementTitle)
            .setMessage(R.string.privacyAgreementMessage)
            .setPositiveButton(R.string.agree) { _, _ -> MMKVCache.LoginReadAgreement.set(true) }
            .setNegativeButton(R.string.disagree) { _, _ -> requireActivity().finish() }
            .create()
    }
}
