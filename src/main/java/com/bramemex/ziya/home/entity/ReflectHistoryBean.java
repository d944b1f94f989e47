/*
 * Holds the withdrawal history reply. account gives the current jifen and money, both as strings.
 * The data list gives one entry per past withdrawal with product name, credits, submit time,
 * status and a failure reason. The list starts empty.
 */
package com.bramemex.ziya.home.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The balance and the past withdrawals.
 */
public class ReflectHistoryBean {
    private AccountBean account;
    private List<DataBean> data = new ArrayList<>();

    public AccountBean getAccount() {
        return account;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class AccountBean {
        /**
         * Kept as sent, as a string; any arithmetic needs parsing first.
         */
        private String jifen;
        private String money;

        public String getJifen() {
            return jifen;
        }

        public String getMoney() {
            return money;
        }
    }

    public static class DataBean {
        private String product_name;
        private String product_credits;
        private String submit_time;
        /**
         * A plain string from the server; fail_reason is only meaningful for entries the server
         * marks as failed.
         */
        private String status;
        private String fail_reason;

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_credits() {
            return product_credits;
        }

        public String getSubmit_time() {
            return submit_time;
        }

        public String getStatus() {
            return status;
        }

        public String getFail_reason() {
            return fail_reason;
        }
    }
}
