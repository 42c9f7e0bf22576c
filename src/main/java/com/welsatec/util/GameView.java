package com.welsatec.util;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.welsatec.pool.GameActivity;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's screen: the engine draws each frame on its surface and gets its touches.
 */
public class GameView extends GLSurfaceView
{
	public GameView(Context context, GameActivity activity)
	{
		super(context);

		// Fills its parent whatever size the surface is given, so a smaller surface is stretched.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setEGLContextClientVersion(2);
		setRenderer(new Renderer()
		{
			public void onSurfaceCreated(GL10 gl, EGLConfig config)
			{
			}

			public void onSurfaceChanged(GL10 gl, int width, int height)
			{
				g.OnSurfaceChanged(width, height);
			}

			public void onDrawFrame(GL10 gl)
			{
				g.OnDrawFrame();
			}
		});
	}

	/**
	 * Renders at w/h of the view's size.
	 */
	public void SetSizeScale(int w, int h)
	{
		getHolder().setFixedSize(getWidth() * w / h, getHeight() * w / h);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		g.OnTouch(event.getActionMasked(), event.getX(), event.getY());
		return true;
	}
}
