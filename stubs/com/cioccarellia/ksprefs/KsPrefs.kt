// Small working replacement for the KsPrefs library (not served here): typed values kept in
// SharedPreferences, each encrypted with the encryption its config sets (f.h.a.b.b.f_4).
package com.cioccarellia.ksprefs

import android.content.Context

import f.h.a.b.b

class KsPrefs(context: Context, config: (b) -> Unit = {}) {
    private val settings = b().apply(config)
    private val preferences = context.getSharedPreferences(context.packageName + "_ksprefs", Context.MODE_PRIVATE)

    fun <T : Any> push(key: String, value: T) {
        val text = value.toString()
        preferences.edit().putString(key, settings.f_4?.encrypt(text) ?: text).apply()
    }

    /** The value of key, or default when there is none; the default's type is the value's. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> pull(key: String, default: T): T {
        val stored = preferences.getString(key, null) ?: return default
        val text = settings.f_4?.decrypt(stored) ?: stored
        return when (default) {
            is Boolean -> text.toBoolean()
            is Int -> text.toInt()
            else -> throw IllegalArgumentException("unsupported type " + default::class.java.name)
        } as T
    }

    fun <T : Any> get(key: String, default: T): T = pull(key, default)
}
