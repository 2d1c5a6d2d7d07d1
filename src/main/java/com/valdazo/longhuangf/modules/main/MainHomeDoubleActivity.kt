/*
 * Hosts the agent home fragment in an activity with no top bar. It closes itself when a
 * jump-to-order-group event arrives while the stored identity is agent.
 */
package com.valdazo.longhuangf.modules.main

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.chooongg.common.base.BindingActivity
import com.chooongg.core.annotation.TopAppBar
import com.chooongg.core.channel.receiveEvent
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.ActivityMainHomeDoubleBinding
import com.valdazo.longhuangf.model.JumpOrderGroupCountEvent
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.modules.main.fragment.MainHomeAgentFragment

@TopAppBar(isShow = false)
class MainHomeDoubleActivity : BindingActivity<ActivityMainHomeDoubleBinding>() {

    /**
     * The one instance is added once in initConfig; a recreated screen keeps the one that the
     * fragment manager restores.
     */
    private val fragment by lazy { MainHomeAgentFragment() }
    override fun initBinding() = ActivityMainHomeDoubleBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment).show(fragment).commit()
        // The listener stays registered until ON_DESTROY. With any other identity, the event is
        // ignored and this screen stays open.
        receiveEvent<JumpOrderGroupCountEvent>(Lifecycle.Event.ON_DESTROY) {
            if (MMKVAccount.Identity.get() == "agent") finish()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
    }

}
