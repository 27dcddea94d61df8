package com.brasanix.discuz.activity.constant;

/** 公共常量 */
public interface FinalConstant {
}
