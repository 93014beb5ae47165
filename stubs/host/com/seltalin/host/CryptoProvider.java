// Stand-in for Android's "Crypto" security provider, which EncryptUtils asks for SHA1PRNG on
// SDK 17+ and which the JVM under Robolectric lacks: hands out the JVM's SHA1PRNG, which is
// deterministic when seeded before its first output (same seed -> same AES key in every run).
package com.seltalin.host;

import java.security.Provider;

public class CryptoProvider extends Provider {

    public static final String NAME = "Crypto";

    public CryptoProvider() {
        super(NAME, "1.0", "SHA1PRNG of the JVM, standing in for Android's Crypto provider");
        put("SecureRandom.SHA1PRNG", "sun.security.provider.SecureRandom");
    }
}
