/*
 * A mutable record with a getter and a setter for each string field; hint has only a setter.
 * Equality and hash are both derived from id alone, so two records with the same id count as one
 * in sets and map keys, whatever their other fields hold.
 */
package com.quavidor.starconnect.model;

/**
 * One game of the games feed; its id is the game's package name. Games compare by id.
 */
public class Data {
    private String id;
    private String auto_id;
    private String date;
    private String description;
    private String dev_name;
    private String group_id;
    private String icon;
    private String title;
    private int hint;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDev_name() {
        return dev_name;
    }

    public void setDev_name(String dev_name) {
        this.dev_name = dev_name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHint(int hint) {
        this.hint = hint;
    }

    @Override
    public boolean equals(Object o) {
        // A record with a null id is equal to no record, so list lookups such as indexOf or
        // contains never match it.
        return o instanceof Data && id != null && id.equals(((Data) o).id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0. This stays consistent with equals, because equal records always
        // share the same non-null id.
        return id == null ? 0 : id.hashCode();
    }
}
