package type.proto.recolor.utils

class Keys {
    init {
        // Must load before getKey; throws UnsatisfiedLinkError if the library is missing.
        System.loadLibrary("keys")
    }

    public fun readKey(): String {
        return getKey()
    }


    // Provided by the native "keys" library loaded in init.
    external fun getKey(): String
}
