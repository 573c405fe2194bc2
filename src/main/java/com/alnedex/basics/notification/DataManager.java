package com.alnedex.basics.notification;

public class DataManager extends NotificationCenter {
}
