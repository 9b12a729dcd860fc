/*
 * Shared constants, mainly the rating-prompt texts MenuActivity passes to Rate.onStart.
 */
package com.lannedor.passwordmanager;

public class Configuration {

    public static final int SPLASH_DURATION = 4500;

    public static final String RATE_TITLE = "Rate *****!";
    public static final String RATE_MSG = "Like this app?\nRate us 5* NOW!";
    public static final String RATE_ANSWER_YES = "Yes";
    public static final String RATE_ANSWER_NO = "No";
    public static final String RATE_ANSWER_LATER = "Remind me later";
    
    /**
     * Not final; MenuActivity and PwListActivity check it before loading banner ads.
     */
    public static boolean SHOW_BANNERADS = true;

}
