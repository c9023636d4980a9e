// Part of the KsPrefs replacement (see com.cioccarellia.ksprefs.KsPrefs): the encryption of the
// stored values, and its AES form under a key of the given size.
package f.h.a.b

import android.util.Base64

import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

import f.h.a.b.c.c_2

abstract class a {
    abstract fun encrypt(text: String): String
    abstract fun decrypt(stored: String): String

    /** AES-GCM; the random IV is stored in front of the cipher text. */
    class b(key: String, size: c_2) : a() {
        private val secret = key.toByteArray(Charsets.UTF_8).let {
            require(it.size == size.bits / 8) { "the key must be ${size.bits} bits" }
            SecretKeySpec(it, "AES")
        }

        override fun encrypt(text: String): String {
            val iv = ByteArray(IV_BYTES).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, secret, GCMParameterSpec(TAG_BITS, iv))
            return Base64.encodeToString(iv + cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        }

        override fun decrypt(stored: String): String {
            val bytes = Base64.decode(stored, Base64.NO_WRAP)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, secret, GCMParameterSpec(TAG_BITS, bytes, 0, IV_BYTES))
            return String(cipher.doFinal(bytes, IV_BYTES, bytes.size - IV_BYTES), Charsets.UTF_8)
        }

        private companion object {
            const val TRANSFORMATION = "AES/GCM/NoPadding"
            const val IV_BYTES = 12
            const val TAG_BITS = 128
        }
    }
}
