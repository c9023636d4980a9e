// Part of the KsPrefs replacement (see com.cioccarellia.ksprefs.KsPrefs): AES key sizes.
package f.h.a.b.c

enum class c_2(val bits: Int) {
    SIZE_128(128)
}
