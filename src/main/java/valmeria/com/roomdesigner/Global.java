/*
 * Holds the ad unit identifiers that the start and slide screens read for their banner and
 * fullscreen ads.
 */
package valmeria.com.roomdesigner;

public class Global {
    public static  String ADMOB_FULLSCREEN     = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
    public static  String ADMOB_BANNER         = "ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ";
}
