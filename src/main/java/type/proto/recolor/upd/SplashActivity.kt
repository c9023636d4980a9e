/*
 * Launch activity that starts a consent check. It passes a consent object, the app key and the
 * check endpoint to g_2 and runs that through c_2 on consent.a_5, with ConsentInfoCallback
 * receiving the result.
 */
package type.proto.recolor.upd

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import f.j.a.g_2
import f.j.a.h_2
import f.j.a.p.c_2

import app.consent.ads.ConsentInfoCallback

import type.proto.recolor.R

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val consent = h_2.b(this)
        val pub = getString(R.string.appodeal_key)
        val url = "https://a.appbaqend.com/consent/check"
        val callback = ConsentInfoCallback(this, consent)
        // Nothing is done here after starting the task.
        c_2(consent.a_5, g_2(consent, pub, url, callback)).execute()
    }
}
