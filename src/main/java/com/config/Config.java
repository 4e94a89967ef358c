package com.config;

public class Config {

    /**
     * Base64 question file in the assets. Its name is stored as the instance id after a
     * successful import, so a new name triggers a fresh import.
     */
    public static final String DATA_FILE = "questions_v1.dat";

    public static final int NO_OF_QUESTIONS_TO_LOAD = 10;

    public static final String ABOUT_US_EMAIL = "support@example.com";
}
