package com.config;

public class UIConfig {

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, so Sunday comes first.
     */
    public static final String[] DAYS = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    /**
     * Indexed by the zero-based Calendar.MONTH.
     */
    public static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug",
            "Sep", "Oct", "Nov", "Dec"};
}
