/*
 * Declares an entry class that inherits all behavior from AppEntry unchanged.
 */
package air.com.midedor.games.SongPop2;

import air.com.adobe.appentry.AppEntry;

public class AIRAppEntry extends AppEntry {
}
