/* Stand-in for the AdView mediation SDK, the host that loads the com.galribex adapters, which can't
 * be had here: it keeps what the app gives it for each ad key, runs adapters and hands their
 * reports to the app. */
package com.galribex.util.obj;

import java.io.Serializable;

/** One ad network's part of an ad key: its ids and the app's key it serves. */
public class Ration implements Serializable {
    public String key;
    public String key2;
    public String suffixKey;
}
