/*
 * Hosts the agent selfie capture screen for one deal. It reads the deal id from the launching
 * intent and shows a CaptureAgentSelfie fragment in the container. Activity results are passed on
 * to that fragment, and the toolbar home button acts as back.
 */
package com.solralio.partnersapp.app.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.solralio.partnersapp.R
import com.solralio.partnersapp.app.fragment.CaptureAgentSelfie
import ui.FragmentTransactions

class UploadAgentSelfieActivity : BaseActivity() {
    private fun showCaptureFragment(dealId: Int) {
        val fragment = CaptureAgentSelfie.newInstance(dealId)
        FragmentTransactions.replaceFragment(supportFragmentManager, fragment, R.id.container)
    }

    override fun setupContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_upload_agent_selfie)
        // Without a deal id there is nothing to capture for
        val dealId = intent.extras?.getInt("key_deal_id") ?: return finish()
        runOnUiThread {
            showCaptureFragment(dealId)
        }
    }

    override fun hasNavigationDrawer() = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If no fragment has this class-name tag, the result goes nowhere and no error is raised.
        val fragment = supportFragmentManager.findFragmentByTag(
                CaptureAgentSelfie::class.java.name
        )
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
