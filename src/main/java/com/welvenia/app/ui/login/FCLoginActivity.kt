/*
 * Runs a license-code login screen built for D-pad navigation. The code field gets focus first, up
 * and down keys move focus between the field and the login button, and center or enter on the
 * focused button clicks it. A click with non-empty text collects device details through FCUtils,
 * builds an FCLoginRequest and passes it to the view model with a callback. On success a
 * disclaimer dialog appears, and only its agree action stores the license code and device id and
 * then opens the home screen. On failure the error is logged, the loader is dismissed and a
 * snackbar shows the message.
 */
package com.welvenia.app.ui.login

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.welvenia.app.FCApplication
import com.welvenia.app.R
import com.welvenia.app.api.FCResponseCallBack
import com.welvenia.app.api.model.login.FCLoginRequest
import com.welvenia.app.databinding.ActivityFcloginBinding
import com.welvenia.app.ui.home.FCHomeActivity
import com.welvenia.app.utils.FCBaseActivity
import com.welvenia.app.utils.FCDeviceInfoResult
import com.welvenia.app.utils.FCProgressLoader
import com.welvenia.app.utils.FCUtils
import kotlinx.coroutines.launch

class FCLoginActivity : FCBaseActivity() {

    private lateinit var binding : ActivityFcloginBinding
    private val viewModel : FCLoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFcloginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupFocus()
        setupListeners()
        setupFocusChangeListeners()
    }

    /**
     * The key is consumed only while the login button has focus; in every other case it goes to
     * the base handling, so the text field keeps its normal enter behavior.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER -> {
                if (binding.btnLogin.hasFocus()) {
                    binding.btnLogin.performClick()
                    return true
                }
                super.onKeyDown(keyCode, event)
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onResume() {
        super.onResume()
        FCApplication.initializeSnackBar(this, binding.root)
    }

    private fun setupFocus() {
        binding.etCode.requestFocus()
    }

    private fun setupFocusChangeListeners(){
        // Each view switches to its stroked background while focused, which is the only focus cue
        // on a D-pad screen.
        binding.etCode.setOnFocusChangeListener { _, hasFocus ->
            binding.etCode.setBackgroundResource(
                if (hasFocus) R.drawable.bg_stroke_7 else R.drawable.bg_7
            )
        }

        binding.btnLogin.setOnFocusChangeListener { _, hasFocus ->
            binding.btnLogin.setBackgroundResource(
                if (hasFocus) R.drawable.bg_end_button_stroke_16 else R.drawable.bg_end_button_16
            )
        }
    }

    private fun setupListeners() {

        binding.btnLogin.setOnClickListener{

            // Only an empty string is rejected, so a code made only of spaces is still sent.
            if(binding.etCode.text.toString().isEmpty()){
                FCApplication.showErrorSnackBar(getString(R.string.please_enter_your_license_code))
            }else {
                // An Error result is only logged, so no request is sent and no message is shown.
                val result = with(FCUtils) { getDeviceInfo() }

                if (result is FCDeviceInfoResult.Success) {
                    val info = result.deviceInfo
                    val loginRequest = FCLoginRequest(
                        license_code = binding.etCode.text.toString(),
                        device_id = info.deviceId,
                        model = info.model,
                        manufacturer = info.manufacturer,
                        brand = info.brand,
                        version = info.appVersion
                    )
                    login(loginRequest)
                } else if (result is FCDeviceInfoResult.Error) {
                    Log.e("DeviceInfo", "Error", result.exception)
                }
            }
        }

        // The listeners return true only for ACTION_DOWN of their one key, so key-up events and
        // all other keys keep their default handling.
        binding.etCode.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                binding.btnLogin.requestFocus()
                true
            } else false
        }

        binding.btnLogin.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                binding.etCode.requestFocus()
                true
            } else false
        }

    }

    private fun login(loginRequest: FCLoginRequest){

        // A new loader is made for each attempt and is dismissed either in the finally block below
        // or in onActionFailure.
        val loader = FCProgressLoader(this)
        loader.showIndeterminantLoader(getString(R.string.loading))

        viewModel.login(this,loginRequest, object : FCResponseCallBack {
            override fun onActionSuccess(response: Any) {

                lifecycleScope.launch{

                    try {

                        // The finally block runs once the dialog call returns, so the loader
                        // closes while the dialog is still open, whatever the user picks.
                        runOnUiThread {

                            FCUtils.showConfirmDialog(this@FCLoginActivity,
                                getString(R.string.disclaimer),
                                    getString(R.string.disclaimer_hint),
                                getString(R.string.cancel),
                                getString(R.string.agree),
                                {

                                },
                                {

                                    // This is reached only from the agree action; the cancel
                                    // lambda is empty, so cancelling leaves the user on this
                                    // screen.
                                    lifecycleScope.launch{

                                        viewModel.storePrefs(loginRequest.license_code.toString(), loginRequest.device_id.toString())
                                        runOnUiThread {
                                            // finishAffinity runs before the home screen starts,
                                            // so back from home can't return to this login screen.
                                            finishAffinity()
                                            startActivity(Intent(this@FCLoginActivity, FCHomeActivity::class.java))
                                        }

                                    }

                                })

                        }

                    } finally {

                        loader.cancelIndeterminantLoader()

                    }
                }

            }

            override fun onActionFailure(error: String) {
                Log.e(ContentValues.TAG, "login failed: $error", )
                loader.cancelIndeterminantLoader()
                FCApplication.showErrorSnackBar(error)
            }

        })

    }
}
