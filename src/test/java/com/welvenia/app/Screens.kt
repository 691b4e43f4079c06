package com.welvenia.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import com.welvenia.app.utils.dataStore
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Runs the main looper, its clock included, until the condition holds (10 s at most). */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "Timed out; dialogs show ${shownTexts()}" }
        // idleFor also moves the looper's clock forward, so messages posted with a delay run too;
        // a plain idle would leave them queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The real sleep lets work on other threads post its results to the main looper before the
        // next check.
        Thread.sleep(5)
    }
}

/** The next activity that activity starts, once it has started one. */
fun startedIntent(activity: Activity): Intent {
    var intent: Intent? = null
    waitUntil {
        intent = shadowOf(activity).nextStartedActivity
        intent != null
    }
    // waitUntil returns only once intent is non-null, so this never throws.
    return intent!!
}

/** The texts of every view below view. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The texts of the dialogs on screen: the snack bar, the loader and the others. */
fun shownTexts(): List<String> =
    ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

/** The preferences DataStore outlives each test's application: each test starts it empty. */
fun clearPreferences() {
    runBlocking {
        RuntimeEnvironment.getApplication().dataStore.edit { it.clear() }
    }
}
