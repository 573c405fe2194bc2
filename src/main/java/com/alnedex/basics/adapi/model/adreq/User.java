/*
 * Describes the user for targeting: age, gender, three yes/no traits, interest keywords and a list
 * of UserMeta entries, all set and read through plain accessors.
 */
package com.alnedex.basics.adapi.model.adreq;

import java.util.List;

public class User {

    /**
     * A new User has 0 here, not -1, so the never-collected marker must be set with setAge(-1).
     */
    private int age;// int 年龄，-1=never collected
    private int gender;// int 性别
    /**
     * These booleans start false, so an unset trait reads the same as an explicit no.
     */
    private boolean have_baby;// bool 是否带宝宝
    private boolean marry;// bool 是否已婚
    private boolean have_pet;// bool 是否有宠物
    private String keywords;// String 针对每个用户的兴趣关键词，多关键词以分号分隔, null
    /**
     * Stored as the caller's list reference and may stay null.
     */
    private List<UserMeta> user_meta;// object[] 数组 Array of UserMeta, null

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public String getKeywords() {
        return keywords;
    }

    public List<UserMeta> getUser_meta() {
        return user_meta;
    }

    public boolean isHave_baby() {
        return have_baby;
    }

    public boolean isHave_pet() {
        return have_pet;
    }

    public boolean isMarry() {
        return marry;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHave_baby(boolean have_baby) {
        this.have_baby = have_baby;
    }

    public void setHave_pet(boolean have_pet) {
        this.have_pet = have_pet;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setMarry(boolean marry) {
        this.marry = marry;
    }

    public void setUser_meta(List<UserMeta> user_meta) {
        this.user_meta = user_meta;
    }
}
