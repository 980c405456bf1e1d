package com.xm.ark.sensorsdata;

public enum EventType {
}
