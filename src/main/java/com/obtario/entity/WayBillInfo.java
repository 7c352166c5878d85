/*
 * Wraps the tracking reply: data is a list of DataBean lines, each holding content text and a
 * datetime that is kept as a string and not parsed.
 */
package com.obtario.entity;

import java.util.List;

/**
 * An order's tracking lines, newest first.
 */
public class WayBillInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One tracking line.
     */
    public static class DataBean {
        private String content;
        private String datetime;

        public String getContent() {
            return content;
        }

        public String getDatetime() {
            return datetime;
        }
    }
}
