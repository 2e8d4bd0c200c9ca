package com.brimerix.cam.photo.blur.pixel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class BrushView extends View {
	float radiusRatio;
	float opacity;

	boolean filled = true;

	BrushShape shape;

	public BrushView(Context context) {
		super(context);
		initShape();
	}

	public BrushView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initShape();
	}

	public BrushView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initShape();
	}

	public void initShape() {
		shape = new BrushShape();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int w = getWidth();
		int h = getHeight();
		// Layout has not sized the view yet, so there is nothing to draw and no radius to fit.
		if (w == 0 || h == 0) return;
		float x = w / 2.0f;
		float y = h / 2.0f;
		float radius;
		if(w>h) {
			// Radius is half of radiusRatio times the shared brush scale. It stays 0 until
			// setShapeRadiusRatio is called.
			radius = radiusRatio*TouchImageView.brushScale/2.0f;
		}else {
			radius = radiusRatio*TouchImageView.brushScale/2.0f;
		}
		// The cast applies to radius before doubling. A radius of 75.6 gives 75*2 = 150, which
		// does not grow the view.
		int diameter= (int)radius*2;
		// Only a new size is set, as each setLayoutParams lays the view out and draws it again.
		if(diameter>150 && getLayoutParams().width != (int)(2.0f*radius)+40) {
			// grow the view so the whole circle fits
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
			// The extra 40 px leaves 20 px on each side. A radius of 100 gives 240 px.
			layoutParams.width = (int)(2.0f*radius)+40;
			layoutParams.height = (int)(2.0f*radius)+40;
			layoutParams.alignWithParent = true;
			this.setLayoutParams(layoutParams);
		}

		shape.addCircle(x, y, radius, Path.Direction.CCW);

		canvas.drawPath(shape.getPath(), shape.getPaint());	
		// The outline is drawn over the fill only when the brush is not filled.
		if(!filled)
			canvas.drawPath(shape.getPath(), shape.getOutlinePaint());
	
	}

	/** Opacity of the shape */
	public void setShapeOpacity(float opacity) {
		this.opacity = opacity;
	}

	/** Ratio that, scaled by the touch view, gives the brush radius */
	public void setShapeRadiusRatio(float radiusRatio) {
		this.radiusRatio = radiusRatio;
	}

}
