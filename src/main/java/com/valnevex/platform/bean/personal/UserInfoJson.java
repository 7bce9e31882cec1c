/*
 * Maps one user's profile: status, student flag, icon, gender, names, birthday, phone, and place
 * names with their ids, all read-only here.
 */
package com.valnevex.platform.bean.personal;

/**
 * Answer of getUserInfoJson.
 */
public class UserInfoJson {
    private String status;
    /**
     * An int, not a boolean; 0 when missing.
     */
    private int isStudent;
    private String userIcon;
    private int gender;
    private String nameZh;
    private String nameEn;
    /**
     * A long number; this class attaches no unit to it.
     */
    private long birthday;
    private String phone;
    private String province;
    /**
     * Province and city have int ids beside their names; country has none of its own, and area_id
     * follows it.
     */
    private int province_id;
    private String city;
    private int city_id;
    private String country;
    private int area_id;

    public String getStatus() {
        return status;
    }

    public int getIsStudent() {
        return isStudent;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public int getGender() {
        return gender;
    }

    public String getNameZh() {
        return nameZh;
    }

    public String getNameEn() {
        return nameEn;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public int getProvince_id() {
        return province_id;
    }

    public String getCity() {
        return city;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getCountry() {
        return country;
    }

    public int getArea_id() {
        return area_id;
    }
}
