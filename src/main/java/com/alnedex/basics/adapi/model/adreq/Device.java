/*
 * Holds the device section of an ad request and exposes setters only. A field-based serializer
 * such as Gson writes the field names, snake_case included, as JSON keys, so renaming a field
 * changes the request.
 */
package com.alnedex.basics.adapi.model.adreq;

import java.util.List;

/**
 * 类描述：设备信息，Gson按字段名序列化
 */
public class Device {
    private String brand;// String 设备品牌
    /**
     * Null until setDevice_id runs. The setter stores the caller's list reference, so later
     * changes to that list are seen here.
     */
    private List<DeviceId> device_id;// object[] 设备ID列表
    private String language;// String 系统语言
    private String model;// String 设备型号
    private String os_version;// String 系统版本
    /**
     * Primitive fields left unset stay 0, and that 0 goes out like any value that was set.
     */
    private int device_type;// int 设备类型，2=手机
    /**
     * A double, unlike the int screen sizes, so fractional densities such as 2.75 are kept.
     */
    private double screen_density;// 屏幕密度
    private int os_type;// int 系统类型，2=Android
    private int screen_height;// int 屏幕高
    private int screen_width;// int 屏幕宽
    private int screen_orientation;// int 屏幕方向，0=竖屏

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDevice_id(List<DeviceId> device_id) {
        this.device_id = device_id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public void setScreen_density(double screen_density) {
        this.screen_density = screen_density;
    }

    public void setOs_type(int os_type) {
        this.os_type = os_type;
    }

    public void setScreen_height(int screen_height) {
        this.screen_height = screen_height;
    }

    public void setScreen_width(int screen_width) {
        this.screen_width = screen_width;
    }

    public void setScreen_orientation(int screen_orientation) {
        this.screen_orientation = screen_orientation;
    }
}
