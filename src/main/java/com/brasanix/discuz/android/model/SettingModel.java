/*
 * The serializable type of the setting result that RequestCalback delivers; it declares no fields.
 */
package com.brasanix.discuz.android.model;

import java.io.Serializable;

public class SettingModel implements Serializable {
    private static final long serialVersionUID = 1L;
}
