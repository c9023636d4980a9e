/*
 * Runs app-wide setup and holds the one App instance, its application context and a lazily built
 * encrypted KsPrefs store. The init block records the instance as soon as the object is
 * constructed, which appContext depends on. The store is created on first read of prefs by
 * PrefsFactory, which itself reads appContext, so prefs works only after App exists.
 */
package type.proto.recolor

import android.content.Context

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.cioccarellia.ksprefs.KsPrefs

import f.h.a.b.a
import f.h.a.b.b
import f.h.a.b.c.c_2

import type.proto.recolor.utils.Keys

class App : MultiDexApplication() {

    init {
        instance = this
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private object PrefsFactory : () -> KsPrefs {

        override fun invoke(): KsPrefs {
            // A null from readKey falls back to the built-in literal.
            val cryptoKey = Keys().readKey() ?: "HFIyjk6IfF2OEXmk"
            val kryptor = a.b(cryptoKey, c_2.SIZE_128)
            return KsPrefs(
                appContext,
                config = PrefsConfigurator(kryptor)
            )
        }
    }

    private class PrefsConfigurator(private val config: a.b) : (b) -> Unit {
        override fun invoke(receiver: b) {
            // Hands the key-derived object to the configuration receiver before KsPrefs finishes
            // building.
            receiver.f_4 = config
        }
    }

    companion object {
        var instance: App? = null

        /**
         * Kotlin's default lazy is synchronized, so the store is built once even with concurrent
         * first reads.
         */
        private val prefsLazy: Lazy<KsPrefs> = lazy(PrefsFactory)

        @JvmStatic
        val prefs: KsPrefs by prefsLazy

        @JvmStatic
        val appContext: Context
            get() = instance!!.applicationContext
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }
}
