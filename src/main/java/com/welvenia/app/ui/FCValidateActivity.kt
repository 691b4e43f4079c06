/*
 * Routing screen that shows its layout, then sends the user to home or login once, depending on
 * the device id stored in preferences. The check runs in a coroutine tied to the activity's
 * lifecycle. The activity then finishes itself, so back navigation does not return here.
 */
package com.welvenia.app.ui

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.welvenia.app.FCApplication
import com.welvenia.app.databinding.ActivityFcvalidateBinding
import com.welvenia.app.ui.home.FCHomeActivity
import com.welvenia.app.ui.login.FCLoginActivity
import com.welvenia.app.utils.FCBaseActivity

import kotlinx.coroutines.launch

class FCValidateActivity : FCBaseActivity() {
    private lateinit var binding : ActivityFcvalidateBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFcvalidateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A stored device id means the device is already registered: go home, otherwise to login.
        lifecycleScope.launch {
            // Only a non-empty stored value leads home. An empty string goes to login.
            val intent = if (FCApplication.prefHelper.getString("device_id").isNotEmpty()){
                Intent(this@FCValidateActivity, FCHomeActivity::class.java)
            }else {
                Intent(this@FCValidateActivity, FCLoginActivity::class.java)
            }
            // Finishing first only schedules this activity's destruction, so the following
            // startActivity still runs and the user lands on the next screen.
            finish()
            startActivity(intent)
        }
    }
}
