/*
 * A security provider named MINA that maps the MessageDigest.MD4 algorithm to the class MD4 by
 * name.
 */
package com.tf.common.util.algo;

import java.security.Provider;

public class MD4Provider extends Provider {
    /** The serialVersionUID */
    private static final long serialVersionUID = -1616816866935565456L;

    public MD4Provider() {
        super("MINA", 1.0d, "MINA MD4 Provider v1.0");
        put("MessageDigest.MD4", MD4.class.getName());
    }
}
