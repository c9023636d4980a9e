// Stand-in for the ad-consent manager (an ad-consent service, not served here). It asks no
// server: the consent is the answer the user gave once on this device, kept in preferences;
// until then the consent form is due. The form is a plain dialog.
package f.j.a

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper

import f.j.a.n.a as ConsentError

/** The consent manager of one context; the state lives in its preferences. */
class h_2 private constructor(context: Context) {
    @JvmField val a_5: Context = context.applicationContext

    /** Whether the consent form is due; known once g_2 has run. */
    @JvmField var c = a.c.UNKNOWN

    /** The stored consent, or null while the user has not answered (or it cannot be read). */
    @JvmField var e: a? = stored()?.let { name -> a.d.values().find { it.name == name }?.let(::a) }

    internal val preferences: SharedPreferences
        get() = a_5.getSharedPreferences("consent_manager", Context.MODE_PRIVATE)

    internal fun stored(): String? = preferences.getString(STATUS, null)

    internal fun store(consent: a) {
        preferences.edit().putString(STATUS, consent.c().name).apply()
        e = consent
        c = a.c.FALSE
    }

    companion object {
        private const val STATUS = "status"

        @JvmStatic
        fun b(context: Context) = h_2(context)
    }
}

/** Listener of the consent-info request. */
interface f {
    fun b(consentStatus: a?)
    fun a(errorDescription: ConsentError)
}

/** The consent-info request: reads the stored answer instead of asking the server at url. */
class g_2(
    private val manager: h_2,
    private val appKey: String,
    url: String,
    private val listener: f
) : Runnable {
    override fun run() {
        val stored = manager.stored()
        when {
            appKey.isEmpty() -> listener.a(ConsentError("no app key"))
            stored != null && manager.e == null -> listener.a(ConsentError("unreadable stored consent: $stored"))
            else -> {
                manager.c = if (stored == null) a.c.TRUE else a.c.FALSE
                listener.b(manager.e)
            }
        }
    }
}

/** Listener of the consent form. */
interface e {
    /** The form is loaded. */
    fun b()

    /** The form is shown. */
    fun a()

    /** The user answered. */
    fun c(consentStatus: a)
    fun d(errorDescription: ConsentError?)
}

/** The consent form. */
class d(internal val builder: Builder, unused: Byte) {
    class Builder internal constructor(internal val activity: Activity) {
        @JvmField var b: e? = null
    }

    /** LOADED once the form is loaded (b). */
    @JvmField var d = 0

    companion object {
        const val LOADED = 3

        @JvmStatic
        fun d(activity: Activity) = Builder(activity)

        /** Runs a step of the form on the main thread. */
        @JvmStatic
        fun c(step: Runnable) {
            Handler(Looper.getMainLooper()).post(step)
        }
    }
}

/** Loads the form: it is plain, so at once. */
class b(private val form: d) : Runnable {
    override fun run() {
        form.d = d.LOADED
        form.builder.b?.b()
    }
}

/** Shows the form; the answer is stored and handed to the form's listener. */
class c(private val form: d) : Runnable {
    override fun run() {
        val listener = form.builder.b ?: return
        val activity = form.builder.activity
        if (activity.isFinishing) {
            listener.d(ConsentError("the activity is finishing"))
            return
        }
        val manager = h_2.b(activity)
        val answer = { status: a.d ->
            a(status).let {
                manager.store(it)
                listener.c(it)
            }
        }
        AlertDialog.Builder(activity)
            .setTitle("Ads and your data")
            .setMessage("May our partners use your data to show you ads that suit you?")
            .setCancelable(false)
            .setPositiveButton("Personalised ads") { _, _ -> answer(a.d.PERSONALIZED) }
            .setNegativeButton("Non-personalised ads") { _, _ -> answer(a.d.NON_PERSONALIZED) }
            .show()
        listener.a()
    }
}
