package com.welvenia.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.welvenia.app.api.FCApiManager
import com.welvenia.app.ui.FCValidateActivity
import com.welvenia.stub.BackendStub
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start in its host, not a test: FCApplication and the launcher FCValidateActivity under
 * Robolectric, with the backend stand-in running. It follows each activity that is started, prints
 * the screen it ends on and writes its picture to target/screen.png. The README says how to run it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class AppStart {

    @Test
    fun start() {
        // use closes the stub even when starting the app throws.
        BackendStub().use { backend ->
            FCApiManager.baseUrl = backend.baseUrl
            var activity: Activity = Robolectric.buildActivity(FCValidateActivity::class.java).setup().get()
            // This follows the chain of started activities until a screen starts none. For
            // example, with no device_id stored, FCValidateActivity leads to FCLoginActivity.
            while (true) {
                settle()
                val next = shadowOf(activity).nextStartedActivity ?: break
                println("Started: ${next.component?.className}")
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                // The started Intent is passed on, so its extras reach the next screen.
                activity = Robolectric.buildActivity(type, next).setup().get()
            }
            println("Screen: ${activity.javaClass.name}")
            println("Texts: ${shown(activity.window.decorView)}")
            // Only dialogs that are still up are printed.
            ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
                println("Dialog: ${shown(it.window!!.decorView)}")
            }
            println("Picture: ${picture(activity.window.decorView)}")
        }
    }

    /** Lets the main looper and the app's background work run for a while. */
    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(25)
    }

    private fun shown(view: View): List<String> = texts(view).filter { it.isNotEmpty() } +
        listOfNotNull((view.findFocus() as? EditText)?.hint?.let { "hint: $it" })

    private fun picture(view: View): String {
        // The view must already be laid out; a width or height of 0 makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }
}
