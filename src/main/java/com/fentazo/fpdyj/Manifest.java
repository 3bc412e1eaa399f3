/*
 * Declares the TT_PANGOLIN permission name as an app-scoped string constant.
 */
package com.fentazo.fpdyj;

public final class Manifest {

    public static final class permission {
        public static final String TT_PANGOLIN = "com.fentazo.fpdyj.openadsdk.permission.TT_PANGOLIN";
    }
}
