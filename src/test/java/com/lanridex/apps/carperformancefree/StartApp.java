/*
 * Resolves the launch intent's component class by name, requires it to be an Activity and sets it
 * up with that intent. print then walks the view tree depth first while the decor view is drawn
 * into an ARGB_8888 bitmap for the PNG.
 */
package com.lanridex.apps.carperformancefree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, not a test: Robolectric, standing in for the phone, launches the
 * activity that the manifest marks as the launcher, prints the text on its screen and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// visible() attaches the window, which gives the decor view its laid-out size;
		// createBitmap throws on a width or height of 0.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();

		View screen = activity.getWindow().getDecorView();
		System.out.println("Started " + launcher.getSimpleName() + ":");
		print(screen);
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream throws if the target
		// folder is missing.
		try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		System.out.println("Screen written to target/screen.png");
	}

	private static void print(View view) {
		// Buttons are TextViews too, so their labels print; isShown skips views that are hidden
		// themselves or sit inside a hidden parent.
		if (view instanceof TextView && view.isShown())
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}

}
