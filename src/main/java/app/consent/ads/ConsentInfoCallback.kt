/*
 * Handles the consent status result and always ends in MainActivity. When the manager's c field is
 * TRUE, it builds and starts a form that ConsentFormCallback handles; otherwise it stores consent
 * as true. An error stores false.
 */
package app.consent.ads

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Ref
import type.proto.recolor.App
import type.proto.recolor.upd.MainActivity

class ConsentInfoCallback(private val activity: AppCompatActivity,
                          private val consentManager: f.j.a.h_2): f.j.a.f {
    override fun b(consentStatus: f.j.a.a?) {
        if (consentManager.c == f.j.a.a.c.TRUE) {
            // The reference is created empty before the form so that ConsentFormCallback can hold
            // it during building and read the form once it is set.
            val consentFormRef: Ref.ObjectRef<f.j.a.d?> = Ref.ObjectRef()
            consentFormRef.element = null
            val builder = f.j.a.d.d(activity)
            builder.b = ConsentFormCallback(activity, consentFormRef)
            val consentForm = f.j.a.d(builder, 0.toByte())
            consentFormRef.element = consentForm
            // A d value of 3 starts the form through the same c wrapper that ConsentFormCallback.b
            // uses.
            if (consentForm.d == 3) {
                f.j.a.d.c(f.j.a.c(consentFormRef.element!!))
            } else {
                f.j.a.d.c(f.j.a.b(consentFormRef.element!!))
            }
        } else {
            App.prefs.push("consent", true)
            activity.goToMainActivity()
        }
    }
    override fun a(errorDescription: f.j.a.n.a) {
        App.prefs.push("consent", false)
        activity.goToMainActivity()
    }
    private fun AppCompatActivity.goToMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
