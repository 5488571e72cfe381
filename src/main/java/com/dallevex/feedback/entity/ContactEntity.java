package com.dallevex.feedback.entity;

/**
 * One contact entry of the dynamic config's contact list (JSON, read with Gson).
 */
public class ContactEntity {
    public String platform;
    public String id;
    public String url;
    public String name;
}
