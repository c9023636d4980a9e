// Part of the KsPrefs replacement (see com.cioccarellia.ksprefs.KsPrefs): its config.
package f.h.a.b

class b {
    /** The encryption of the stored values; none when null. */
    var f_4: a? = null
}
