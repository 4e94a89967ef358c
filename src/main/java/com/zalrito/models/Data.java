package com.zalrito.models;

import java.util.ArrayList;

/**
 * The whole data file: its categories and questions.
 */
public class Data {
    ArrayList<Category> categories;
    ArrayList<Question> questions;

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }
}
