/*
 * Keeps strings and JSON-encoded values in one Preferences DataStore named "settings", under
 * string keys the caller chooses. Each getter reads one snapshot of the stored data. Both kinds of
 * value share the same keys, so getJson can read a key written by setString only if its text
 * parses as T.
 */
package com.welvenia.app.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

class DNPreferenceHelper(val context: Context) {

	suspend fun setString(key: String, value: String) {
		context.dataStore.edit { preferences ->
			preferences[stringPreferencesKey(key)] = value
		}
	}

	suspend fun getString(key: String): String {
		val preferencesFlow = context.dataStore.data.map { preferences ->
			preferences[stringPreferencesKey(key)] ?: ""
		}
		// first() takes the current snapshot and stops collecting, so later edits are not
		// followed. A missing key gives an empty string.
		return preferencesFlow.first()
	}

	suspend inline fun <reified T> setJson(key: String, value: T) {
		context.dataStore.edit { preferences ->
			val jsonString = Json.encodeToString(value)
			preferences[stringPreferencesKey(key)] = jsonString
		}
	}

	suspend inline fun <reified T> getJson(key: String, defaultValue: T): T {
		val preferencesFlow = context.dataStore.data.map { preferences ->
			val jsonString = preferences[stringPreferencesKey(key)]
			// A missing key and undecodable JSON both yield defaultValue, so callers cannot tell
			// them apart.
			if (jsonString == null) {
				defaultValue
			} else {
				try {
					Json.decodeFromString<T>(jsonString)
				} catch (e: Exception) {
					defaultValue
				}
			}
		}
		return preferencesFlow.first()
	}

	fun resetDataStore(context: Context) {
		// Launches the clear and returns at once, so callers cannot wait for it to finish.
		CoroutineScope(Dispatchers.IO).launch {
			context.dataStore.edit {
				it.clear()
			}
		}
	}

	suspend fun resetKey(context: Context, key: String) {
		context.dataStore.edit {
			it.remove(stringPreferencesKey(key))
		}
	}

}
