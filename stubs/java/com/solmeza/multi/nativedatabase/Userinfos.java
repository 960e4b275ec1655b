// Stands in for the vendor band SDK (a device): the user profile sent to the band.
package com.solmeza.multi.nativedatabase;

public class Userinfos {

    private String userName;
    /**
     * Centimetres.
     */
    private int height;
    /**
     * Kilograms times 100.
     */
    private int weight;
    /**
     * 0 male, 1 female.
     */
    private int gender;
    // The birth date, month counted from 1
    private int year;
    private int month;
    private int day;
    /**
     * Sleep goal in minutes.
     */
    private int sleepData;
    /**
     * Steps goal.
     */
    private int sportData;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setSleepData(int sleepData) {
        this.sleepData = sleepData;
    }

    public void setSportData(int sportData) {
        this.sportData = sportData;
    }
}
