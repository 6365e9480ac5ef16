package com.quavidor.starconnect.model;

import java.util.ArrayList;

/**
 * The games feed: a status code and its games.
 */
public class MoreGame {
    private String status_code;
    private ArrayList<Data> data;

    public String getStatus_code() {
        return status_code;
    }

    public ArrayList<Data> getData() {
        return data;
    }
}
