package com.lanridex.apps.carperformancefree;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class SpeedoView extends View {
	
	//This View is used to display the speedometer dial and its needle.
	private static Drawable mSpeedo;
	/**
	 * Both drawables are static, so every new SpeedoView replaces the ones any other instance
	 * draws.
	 */
	private static Drawable mArrow;
	private float mAngle = 0;
	private double mDegreesPerUnit;
	private int mWidth = 320;
	
	public SpeedoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		//The screen width is used as the size of the drawable.
		DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The screen width is used for both sides, so the view and dial are always square.
        mWidth = dm.widthPixels;
        
		mArrow = getResources().getDrawable(R.drawable.arrow);
		
		//Selection of the dial for the chosen unit
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		if(mPrefs.getString("list_preference", "0").equals("0")){
				mSpeedo = getResources().getDrawable(R.drawable.speedometer_mph);
				// Degrees of needle turn per unit of speed: 100 mph gives 121 degrees here,
				// and 100 kph gives 81 on the kph dial.
				mDegreesPerUnit = 1.21;
			}else{
				mSpeedo = getResources().getDrawable(R.drawable.speedometer_kph);
				mDegreesPerUnit = 0.81;
			}
		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		mSpeedo.setBounds(0, 0, mWidth, mWidth);
		mArrow.setBounds(0, 0, mWidth, mWidth);
		mSpeedo.draw(canvas);
		
		// save/restore keeps the rotation to the needle, so the dial is never turned.
		canvas.save();
		canvas.rotate(mAngle, mWidth / 2, mWidth / 2);	
		mArrow.draw(canvas);
		canvas.restore();

		// setSpeed does not invalidate, so this redraw request is what makes a new angle appear.
		invalidate();
	}

	public void setSpeed(float speed){
		
		mAngle = (float) (speed * mDegreesPerUnit);
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
	    // The parent's measure specs are ignored; the size is always mWidth by mWidth.
	    setMeasuredDimension(mWidth, mWidth);
	    
	}
	
}
