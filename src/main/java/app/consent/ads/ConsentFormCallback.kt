package app.consent.ads

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Ref
import type.proto.recolor.App
import type.proto.recolor.upd.MainActivity

class ConsentFormCallback(private val activity: AppCompatActivity,
                          private val consentFormRef: Ref.ObjectRef<f.j.a.d?>): f.j.a.e {
    override fun b() {
        // Guards a call that arrives before consentFormRef is assigned.
        if (consentFormRef.element != null) {
            f.j.a.d.c(f.j.a.c(consentFormRef.element!!))
        }
    }
    override fun a() {
    }
    override fun c(consentStatus: f.j.a.a) {
        // Stores whether personalized consent was given
        App.prefs.push("consent", consentStatus.c() == f.j.a.a.d.PERSONALIZED)
        activity.goToMainActivity()
    }
    override fun d(errorDescription: f.j.a.n.a?) {
        App.prefs.push("consent", false)
        activity.goToMainActivity()
    }
    private fun AppCompatActivity.goToMainActivity() {
        // Like ConsentInfoCallback, finish() drops this screen so Back from MainActivity does not
        // return to it.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
