/*
 * A cached lookup of resources by name and type in the app's own package, through
 * Resources.getIdentifier.
 */
package com.brasanix.lowest.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Looks resources up by name in the app's own package, so shared code needs no R class.
 */
public class MCResource {
	private static MCResource resource;
	private Context context;

	private MCResource(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized MCResource getInstance(Context context) {
		// The cached instance is replaced only when it is called with a different application
		// context.
		if (resource == null || resource.context != context.getApplicationContext()) {
			resource = new MCResource(context);
		}
		return resource;
	}

	private int getId(String name, String type) {
		// getIdentifier returns 0 for an unknown name, and getString or getDrawable then throw
		// Resources.NotFoundException.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public int getLayoutId(String name) {
		return getId(name, "layout");
	}

	public int getViewId(String name) {
		return getId(name, "id");
	}

	public String getString(String name) {
		return context.getString(getId(name, "string"));
	}

	public Drawable getDrawable(String name) {
		// Context.getDrawable needs API level 21 or higher.
		return context.getDrawable(getId(name, "drawable"));
	}
}
