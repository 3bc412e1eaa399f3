// Replacement for the plug-in's resource lookup helper: resource ids by type and name in the app's package.
package com.u3d.plugins.tools;

import android.content.Context;

public class CTResource {
    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
