/*
 * Groups stateless helpers for screens: modal dialogs with D-pad navigation, empty-list switching,
 * date text, Gson-based object flattening and a connectivity check. Device information flows from
 * getDeviceInfo through getDeviceIdentity, which falls back to a UUID kept in SharedPreferences,
 * and through getVersionName, with the outcome wrapped in FCDeviceInfoResult. The only persistent
 * state is that stored UUID under device_info_prefs.
 */
package com.welvenia.app.utils

import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.text.Editable
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welvenia.app.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import android.widget.TextView

object FCUtils
{
    // Shows a non-cancelable confirmation dialog with D-pad focus handling
    fun showConfirmDialog(
        context: Context,
        title: String,
        message: String,
        negativeButtonText: String = "No",
        positiveButtonText: String = "Yes",
        onNegativeClick: () -> Unit = {},
        onPositiveClick: () -> Unit,
    )
    {
        // Each button dismisses the dialog before running its callback; with cancelable false,
        // Back and outside taps do not close it.
        val dialog =
            AlertDialog
                .Builder(
                    context,
                    R.style.LightDialogTheme,
                ).setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeButtonText) { dialog, _ ->
                    dialog.dismiss()
                    onNegativeClick()
                }.setPositiveButton(positiveButtonText) { dialog, _ ->
                    dialog.dismiss()
                    onPositiveClick()
                }.setCancelable(false)
                .create()

        // getButton returns null before the dialog is shown, so button setup has to happen inside
        // the show listener.
        dialog.setOnShowListener {
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)

            // Enable focus
            positiveButton.isFocusable = true
            positiveButton.isFocusableInTouchMode = true
            negativeButton.isFocusable = true
            negativeButton.isFocusableInTouchMode = true

            // Focus change listeners - Primary color stroke when focused, plain background when not
            positiveButton.setOnFocusChangeListener { view, hasFocus ->
                positiveButton.setBackgroundResource(
                    if (hasFocus) R.drawable.bg_primary_stroke else R.drawable.bg_white_7,
                )
            }

            negativeButton.setOnFocusChangeListener { view, hasFocus ->
                negativeButton.setBackgroundResource(
                    if (hasFocus) R.drawable.bg_primary_stroke else R.drawable.bg_white_7,
                )
            }

            // Custom key handling
            positiveButton.setOnKeyListener { view, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            negativeButton.requestFocus()
                            true
                        }
                        KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                            positiveButton.performClick()
                            true
                        }
                        else -> false
                    }
                } else {
                    false
                }
            }

            negativeButton.setOnKeyListener { view, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            positiveButton.requestFocus()
                            true
                        }
                        KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                            negativeButton.performClick()
                            true
                        }
                        else -> false
                    }
                } else {
                    false
                }
            }

            // Set initial unfocused background
            positiveButton.setBackgroundResource(R.drawable.bg_white_7)
            negativeButton.setBackgroundResource(R.drawable.bg_white_7)

            // Focus the positive button once it has been laid out
            positiveButton.post {
                positiveButton.requestFocus()
                positiveButton.setBackgroundResource(R.drawable.bg_primary_stroke) // Show focus immediately
            }
        }

        dialog.show()
    }

    // Shows a non-cancelable dialog with a single button
    fun showInfoDialog(
        context: Context,
        title: String,
        message: String,
        buttonText: String = "OK",
        onButtonClick: () -> Unit = {},
    )
    {
        // Uses the same theme and non-cancelable behavior as the confirm dialog but has no D-pad
        // handling; show() builds and displays it in one call.
        AlertDialog
            .Builder(context, R.style.LightDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonText) { dialog, _ ->
                dialog.dismiss()
                onButtonClick()
            }.setCancelable(false)
            .show()
    }

    // Extension function for easy string to Editable conversion
    fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

    // Simple function to get current date in dd/MM/yyyy format
    fun getCurrentDate(): String {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe; the
        // default locale can change the digits used.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        return dateFormat.format(Date())
    }

    // Function to handle RecyclerView visibility based on list emptiness
    fun setRecyclerViewVisibility(
        recyclerView: RecyclerView,
        textView: TextView,
        list: List<*>?
    ) {
        // A null list counts as empty; GONE also removes the hidden view from layout.
        if (list.isNullOrEmpty()) {
            textView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            textView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    // Extension function to get device information
    fun Context.getDeviceInfo(): FCDeviceInfoResult {
        // getDeviceIdentity and getVersionName catch their own exceptions, but a failure in the
        // UUID fallback or in building FCDeviceInfo lands here and becomes Error; appVersion may
        // be null.
        return try {
            val deviceInfo = FCDeviceInfo(
                deviceId = getDeviceIdentity(this), // Use android_id or fallback to UUID
                model = Build.MODEL,
                manufacturer = Build.MANUFACTURER,
                brand = Build.BRAND,
                osVersion = Build.VERSION.RELEASE,
                appVersion = getVersionName(this)
            )
            FCDeviceInfoResult.Success(deviceInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            FCDeviceInfoResult.Error(e)
        }
    }

    // Get device identity using android_id or UUID as fallback
    private fun getDeviceIdentity(context: Context): String {
        return try {
            // Try to get android_id first
            val androidId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )

            // If android_id is null, empty, or a known problematic value, generate UUID
            if (androidId.isNullOrEmpty() || androidId == "9774d56d682e549c") {
                getOrCreateDeviceUUID(context)
            } else {
                androidId
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure reading the secure setting also falls back to the stored UUID.
            getOrCreateDeviceUUID(context)
        }
    }

    // Generate and store a consistent UUID for the device
    private fun getOrCreateDeviceUUID(context: Context): String {
        // The UUID is generated on the first call and read back on later ones, so it stays the
        // same until the app's data is cleared.
        val sharedPrefs = context.getSharedPreferences("device_info_prefs", Context.MODE_PRIVATE)
        val storedUUID = sharedPrefs.getString("device_uuid", null)

        return if (storedUUID != null) {
            storedUUID
        } else {
            val newUUID = UUID.randomUUID().toString()
            sharedPrefs.edit().putString("device_uuid", newUUID).apply()
            newUUID
        }
    }

    private fun getVersionName(context: Context): String? {
        return try {
            // The PackageInfoFlags overload exists from API 33 and the int-flags one is deprecated
            // there, so the branch picks the matching call; flag 0 asks for basic info only.
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
            packageInfo.versionName
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    /**
     * Extension function to convert any object to field map
     */
    fun Any.toFieldMap(): Map<String, String> {
        // Round-trips through JSON: Gson writes the object's fields, then reads them back as a
        // generic map where numbers become Double, so an Int field of 3 turns into "3.0", nested
        // objects become map text, and null fields are missing since Gson drops nulls by default.
        // A receiver that does not serialize to a JSON object makes fromJson throw, which returns
        // an empty map.
        return try {
            val gson = Gson()
            val json = gson.toJson(this)
            gson.fromJson<Map<String, Any>>(json, object : TypeToken<Map<String, Any>>() {}.type)
                .mapValues { it.value.toString() }
        } catch (e: Exception) {
            Log.e("FCApiManager", "Error converting to field map", e)
            emptyMap()
        }
    }

    fun isInternetConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // From API 23 the active network counts only if it uses Wi-Fi, cellular or Ethernet
        // transport; this checks the link type, not whether the internet is actually reachable.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork ?: return false
            val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false

            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } else {
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo
            // On older releases a null NetworkInfo makes the comparison with true false.
            networkInfo?.isConnected == true
        }
    }
}
