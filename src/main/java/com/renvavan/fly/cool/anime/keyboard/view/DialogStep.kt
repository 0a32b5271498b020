/*
 * Walks the user through two steps in a bottom-anchored dialog: enabling this keyboard in the
 * system input settings, then picking it as the current input method. refreshView reads both flags
 * from ActiveManager and runs when the view is created, on each resume and whenever the
 * input-method-changed broadcast arrives. Once both flags are true, it reports true to the
 * listener and dismisses the dialog. setListener has to be called before the dialog is shown,
 * since refreshView can call the listener during onCreateView.
 */
package com.renvavan.fly.cool.anime.keyboard.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import com.renvavan.fly.cool.anime.keyboard.R
import com.renvavan.fly.cool.anime.keyboard.databinding.DialogStepBinding
import com.renvavan.fly.cool.anime.keyboard.entity.DataBean
import com.renvavan.fly.cool.anime.keyboard.utils.keyboard.ActiveManager

class DialogStep: DialogFragment() {

    /**
     * Called only with true, once both steps are reported done.
     */
    private lateinit var listener: (Boolean) -> Unit
    private var mBean: DataBean? = null

    private var broadcastReceiver: BroadcastReceiver? = null
    private lateinit var filter: IntentFilter

    fun setListener(alistener: (Boolean) -> Unit) {
        listener = alistener
    }

    private lateinit var bind: DialogStepBinding

    companion object {
        fun newInstance(): DialogStep {
            return DialogStep()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = DialogStepBinding.inflate(inflater, container, false)
        // The activate_ string is a format pattern whose placeholder is filled with the app name.
        val title = String.format(
            getString(R.string.activate_),
            getString(R.string.app_name)
        )
        bind.tvActivate.text = title

        dialog?.setCancelable(true)

        // Clears the window padding and background so the layout sits flush at the bottom, full
        // width and as tall as its content.
        dialog?.getWindow()?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            window.setBackgroundDrawableResource(R.color.transparent)
            val attr = window.attributes
            attr.gravity = Gravity.BOTTOM
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = attr
        }

        registerListener()
        refreshView()
        onClick()
        return bind.root
    }

    private fun registerListener() {
        //代码注册
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                refreshView()
            }
        }
        //广播
        filter = IntentFilter("android.intent.action.INPUT_METHOD_CHANGED")
        context?.let {
            it.registerReceiver(broadcastReceiver, filter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the registration made in onCreateView.
        if (broadcastReceiver != null && context != null) {
            context!!.unregisterReceiver(broadcastReceiver)
        }
    }
    override fun onResume() {
        super.onResume()
        // Coming back from the settings screen opened by step one resumes the fragment, so this
        // picks up a newly enabled keyboard.
        refreshView()
    }

    private fun onClick() {
        bind.btnStepEnable1.setOnClickListener {
            startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
        }

        bind.btnStepSelect2.setOnClickListener {
            context?.let {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showInputMethodPicker()
            }
        }
    }

    private fun refreshView() {
        val isSelect = ActiveManager.isSelect
        val isEnable = ActiveManager.isEnable

        // A finished step's button is disabled and shown as selected, with its status image
        // visible; an unfinished step's button stays clickable.
        bind.btnStepEnable1.isEnabled = !isEnable
        bind.btnStepEnable1.isSelected = isEnable
        bind.textEnable1.isSelected = isEnable
        bind.imageEnable1Status.visibility = if(isEnable) View.VISIBLE else View.GONE

        bind.btnStepSelect2.isEnabled = !isSelect
        bind.btnStepSelect2.isSelected = isSelect
        bind.textSelect2.isSelected = isSelect
        bind.imageSelect2Status.visibility = if(isSelect) View.VISIBLE else View.GONE


        // Both must hold: a keyboard that is enabled but not selected keeps the dialog open, with
        // only step two clickable.
        if (isSelect && isEnable) {
            listener(true)
            dialog?.dismiss()
        }
    }
}
