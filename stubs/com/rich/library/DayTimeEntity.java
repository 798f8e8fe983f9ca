package com.rich.library;

/**
 * Stand-in for the com.rich.library calendar's DayTimeEntity (not served): a day, with its
 * month 0-based; year 0 means no day.
 */
public class DayTimeEntity {

    public int year;
    public int month;
    public int day;
    public int monthPosition;
    public int dayPosition;

    public DayTimeEntity(int year, int month, int day, int monthPosition, int dayPosition) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.monthPosition = monthPosition;
        this.dayPosition = dayPosition;
    }
}
