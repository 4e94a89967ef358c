/*
 * Serializable holder for one score record, so it can be placed in a Bundle or Intent extra. It
 * stores the score, item count and rating, the day, month and year as both text and numbers, a
 * score time and datetime, creation and update stamps, and a deletion flag. Every getter returns
 * its field and every setter assigns it, with no checks or conversion.
 */
package com.zalrito.models;

import java.io.Serializable;

public class Progress implements Serializable {
    /**
     * Fields are package-private, so classes in this package can read or write them directly
     * without the setters.
     */
    int progress_id;
    int score;
    int total_items;
    /**
     * Stored as given. Nothing here derives rating from score and total_items or keeps them
     * consistent.
     */
    double rating;
    String day;
    /**
     * Each text/number pair (day, month, year) is set independently, and no code here keeps the
     * two in agreement.
     */
    int day_int;
    String month;
    int month_int;
    String score_time;
    String year;
    int year_int;
    String score_datetime;
    String created_at;
    String updated_at;
    /**
     * Stored as a plain int. No value is interpreted or checked here.
     */
    int is_deleted;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTotal_items() {
        return total_items;
    }

    public void setTotal_items(int total_items) {
        this.total_items = total_items;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getDay_int() {
        return day_int;
    }

    public void setDay_int(int day_int) {
        this.day_int = day_int;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getMonth_int() {
        return month_int;
    }

    public void setMonth_int(int month_int) {
        this.month_int = month_int;
    }

    public String getScore_time() {
        return score_time;
    }

    public void setScore_time(String score_time) {
        this.score_time = score_time;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getYear_int() {
        return year_int;
    }

    public void setYear_int(int year_int) {
        this.year_int = year_int;
    }

    public int getProgress_id() {
        return progress_id;
    }

    public void setProgress_id(int progress_id) {
        this.progress_id = progress_id;
    }

    public String getScore_datetime() {
        return score_datetime;
    }

    public void setScore_datetime(String score_datetime) {
        this.score_datetime = score_datetime;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }
}
