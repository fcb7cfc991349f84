package com.framework.utils;

public class JSONUtils {

}
