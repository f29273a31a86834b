package com.ixledor.gta;

import java.util.Locale;
import java.util.Map;

import unnamed.AppContext;
import unnamed.Logger;
import unnamed.Navigator;

/**
 * Turns a push or launch payload naming a destination, e.g. {destination=settings, data=1}, into
 * the navigation there.
 */
public class DeepLinkHelper {
    public static final String KEY_DESTINATION = "destination";
    /** The destination's context value: the settings tab, a forced update, a number of spins. */
    public static final String KEY_DATA = "data";

    public static void handle(Map<String, String> pushData, AppContext app) {
        String name = pushData.get(KEY_DESTINATION);
        if (name == null) return;
        Navigator.Destination destination;
        try {
            destination = Navigator.Destination.valueOf(name.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            Logger.log("[DEEPLINK] - unknown destination: " + name);
            return;
        }
        String data = pushData.get(KEY_DATA);
        Object payload = null;
        if (data != null) {
            switch (destination) {
                case SETTINGS:
                case FREE_SPINS_CONFIRMATION:
                case FREE_SPINS_FINISHED:
                    try {
                        payload = Integer.valueOf(data.trim());
                    } catch (NumberFormatException e) {
                        Logger.log("[DEEPLINK] - not a number: " + data);
                    }
                    break;
                case UPDATE_APP:
                    // StateUpdateApp takes any Boolean as forced: only true is handed on.
                    payload = Boolean.parseBoolean(data.trim()) ? Boolean.TRUE : null;
                    break;
            }
        }
        app.getNavigator().navigate(destination, payload,
                destination == Navigator.Destination.UNFINISHED_SESSION ? Navigator.Target.LOBBY : Navigator.Target.POPUP);
    }
}
