/*
 * Custom view that draws only while its text is non-null. It fills a circle centered at (radius,
 * radius) with the current color, then fills a closed path from the top-left to the top-right
 * corner. setColor does not invalidate, so a new color appears on the next redraw; setText maps
 * null to an empty string and invalidates.
 */
package com.belvovel.redhatlaw.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ChampionShipOffcutView extends View {
	/**
	 * With radius 1 the circle is centered at (1, 1) and spans 2 px.
	 */
	private int radius=1;
    private int mcolor = Color.parseColor("#ff013b");
    private String mtext="采纳";
    public ChampionShipOffcutView(Context context) {
        super(context);
    }

    public ChampionShipOffcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChampionShipOffcutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setColor(int color) {
        mcolor=color;
    }

    @SuppressLint("DrawAllocation")
	@Override
    protected void onDraw(Canvas canvas) {
        if(mtext!=null)
        {
        	SetBack(canvas);
        }
    }

    private void SetBack(Canvas canvas)
    {
        int w = getWidth();

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        //先画背景
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mcolor);
        canvas.drawCircle(radius, radius, radius, paint);
        //画框,画背景完成
        Path path2 = new Path();
        path2.moveTo(0, 0);
        path2.lineTo(w,0);
        path2.close();
        canvas.drawPath(path2, paint);
        canvas.save();
        canvas.restore();
    }
    public void setText(String str) {
        // Null becomes an empty string, so mtext stays non-null and onDraw keeps drawing after any
        // call.
        mtext=(str==null)?"":str;
        invalidate();
    }
}
