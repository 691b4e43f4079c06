/*
 * Checks DNPreferenceHelper against the real DataStore under Robolectric. Strings and JSON values
 * read back as stored. An absent or undecodable key gives the caller's default, with an empty
 * string for getString. resetKey removes only the key it is given. Each test starts from cleared
 * preferences.
 */
package com.welvenia.app

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.welvenia.app.utils.DNPreferenceHelper
import com.welvenia.app.utils.dataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DNPreferenceHelperTest {
    private val context = RuntimeEnvironment.getApplication()
    private val helper = DNPreferenceHelper(context)

    @Before
    fun setUp() = clearPreferences()

    @Test
    fun storedValuesReadBack() = runBlocking {
        helper.setString("license_code", "ABC-123")
        helper.setJson("apps", listOf(1, 2, 3))
        assertEquals("ABC-123", helper.getString("license_code"))
        assertEquals(listOf(1, 2, 3), helper.getJson("apps", emptyList<Int>()))
    }

    @Test
    fun missingOrUndecodableValuesGiveTheirDefaults() = runBlocking {
        // A raw text is written straight into the store under "apps", so getJson meets a stored
        // value that is not JSON and has to fall back to its default.
        context.dataStore.edit { it[stringPreferencesKey("apps")] = "not json" }
        assertEquals("", helper.getString("device_id"))
        assertEquals(listOf(7), helper.getJson("missing", listOf(7)))
        assertEquals(listOf(7), helper.getJson("apps", listOf(7)))
    }

    @Test
    fun resetKeyRemovesOnlyThatKey() = runBlocking {
        helper.setString("license_code", "ABC-123")
        helper.setString("device_id", "device")
        helper.resetKey(context, "license_code")
        assertEquals("", helper.getString("license_code"))
        assertEquals("device", helper.getString("device_id"))
    }
}
