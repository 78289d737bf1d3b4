/*
 * Gson-mapped health statistics record. Every measurement is kept as a string, from cholesterol
 * and steps to sleep durations and the max and min readings, alongside the time, statisticsTime
 * and displayTime labels. exerciseList nests further HealthDetailBean entries and starts empty, so
 * one type can hold both a summary and its list of points.
 */
package com.example.commonapp.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HealthDetailBean {

    @Expose
    public String hdl;
    @Expose
    public String ldl;
    @Expose
    public String totalCholesterol;
    @Expose
    public String triglycerides;
    @Expose
    public String totalSteps;
    @Expose
    public String calories;
    @Expose
    public String sedentaryTime;
    @Expose
    public String maxData;
    @Expose
    public String minData;
    @Expose
    public String sleepTime;
    @Expose
    public String deepSleepTime;
    @Expose
    public String lightSleepTime;
    @Expose
    public String distance;
    @Expose
    public String totalActivity;
    @Expose
    public String time;
    /**
     * data is a string, so decimal values such as 55.5 keep their exact text form.
     */
    @Expose
    public String data;
    @Expose
    public String statisticsTime;
    @Expose
    public String displayTime;

    /**
     * Because the nested entries use the same type, Gson parses the point list with the same field
     * mapping. Inner entries can carry their own exerciseList.
     */
    @Expose
    public List<HealthDetailBean> exerciseList = new ArrayList<>();
    /**
     * Sample of eight points, each with status, data and time. There is no status field here, so
     * Gson drops that key, while data and time fill the matching strings, for example data "55.5"
     * at time "05:35".
     */
    public static String json = "[{\n" +
            "\t\t\t\"status\": \"3\",\n" +
            "\t\t\t\"data\": \"50\",\n" +
            "\t\t\t\"time\": \"01:00\"\n" +
            "\t\t}, {\n" +
            "\t\t\t\"status\": \"3\",\n" +
            "\t\t\t\"data\": \"45\",\n" +
            "\t\t\t\"time\": \"02:35\"\n" +
            "\t\t}, {\n" +
            "\t\t\t\"status\": \"3\",\n" +
            "\t\t\t\"data\": \"60\",\n" +
            "\t\t\t\"time\": \"03:35\"\n" +
            "\t\t}, {\n" +
            "\t\t\t\"status\": \"3\",\n" +
            "\t\t\t\"data\": \"55.5\",\n" +
            "\t\t\t\"time\": \"05:35\"\n" +
            "\t\t}, {\n" +
            "\t\t\t\"status\": \"3\",\n" +
            "\t\t\t\"data\": \"52\",\n" +
            "\t\t\t\"time\": \"12:35\"\n" +
            "\t\t}, {\n" +
            "\t\t\t\"status\": \"3\",\n" +
            "\t\t\t\"data\": \"66\",\n" +
            "\t\t\t\"time\": \"15:35\"\n" +
            "\t\t}, {\n" +
            "\t\t\t\"status\": \"3\",\n" +
            "\t\t\t\"data\": \"32\",\n" +
            "\t\t\t\"time\": \"18:35\"\n" +
            "\t\t}, {\n" +
            "\t\t\t\"status\": \"3\",\n" +
            "\t\t\t\"data\": \"65\",\n" +
            "\t\t\t\"time\": \"20:35\"\n" +
            "\t\t}]";

}
