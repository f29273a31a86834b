/*
 * Configures a ProgressBarControl view: applyStyle picks background, bar, overlay and mask
 * drawables from DrawableCache by style and color, and the other setters map widget enums and
 * values onto the control. The constructor applies a default look, a text color and centered text.
 * Control calls go through getProgressBar, which casts the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;

import com.ixledor.gta.app.views.ProgressBarControl;

import resources.R;

/**
 * Progress bar widget backed by a <code>ProgressBarControl</code>.
 */
public class ProgressBarWidget extends ViewWidget implements ProgressBarSettings
{
	/**
	 * The inflated layout's root must be a ProgressBarControl, or this cast fails.
	 */
	private ProgressBarControl getProgressBar()
	{
    	return (ProgressBarControl)view;
	}

	public ProgressBarWidget(Context context)
	{
		super(LayoutInflater.from(context).inflate(R.layout.progressbar_widget, null));

		applyStyle(ProgressBarStyle.DEFAULT, ProgressBarColor.GREEN);
		setTextColor(0xffffffff);
    	setTextAlignment(TextAlignment.CENTER);		
	}

	@Override	
    public void applyStyle(ProgressBarStyle style, ProgressBarColor color) 
    {
    	// A negative slot means the generic progressbar_bg image is used for it; only the sparkles
    	// style fills these slots. The foreground starts yellow and is kept for YELLOW.
    	int bgImage = -1, bgImageLeft = -1, bgImageRight = -1;
    	int fgImage = R.drawable.progressbar_fg_yellow;
		
		// ROUNDED_BROWN and any style without its own case set everything and return; the other
		// listed styles fall through to the shared setup below. DEFAULT has no case, so the
		// constructor's style takes the default branch.
		switch (style) 
		{
			case ROUNDED_GLASS_SPARKLES:

				bgImageLeft = R.drawable.progressbar_lvl_bg_left;
				bgImage = R.drawable.progressbar_lvl_bg_middle;
				bgImageRight = R.drawable.progressbar_lvl_bg_right;
				// Only this branch sets a bar decoration.
				getProgressBar().setBarDecoration(
					DrawableCache.getInstance().getNinePatch(view.getContext(), R.drawable.progressbar_sparkles),
					1.5f
				);
				break;

			// Both use the generic background and the color-picked foreground below; ROUNDED_BLUE
			// is the only style that skips the overlay.
			case ROUNDED_GLASS:
			case ROUNDED_BLUE:
				break;

			// Uses its own background and no overlay; ORANGE picks orange, YELLOW keeps the
			// initial yellow, and any other color gets the plain fill.
			case ROUNDED_BROWN:
	    		
	    		// Colors
	    		switch (color)
	    		{
	    		case ORANGE:
	    			fgImage = R.drawable.progressbar_fg_orange;
	    			break;
	    			
	    		case YELLOW:
	    			break;
	    			
	    		default:
	    			fgImage = R.drawable.progressbar_fg;
	    			break;
	    		}

				getProgressBar().setBackgroundDrawables(
					DrawableCache.getInstance().getDrawable(view.getContext(), R.drawable.progressbar_vip_bg_left),
					DrawableCache.getInstance().getDrawable(view.getContext(), R.drawable.progressbar_vip_bg_mid),
					DrawableCache.getInstance().getDrawable(view.getContext(), R.drawable.progressbar_vip_bg_right)
				);

		    	getProgressBar().setBarDrawables(null,
		    			DrawableCache.getInstance().getDrawable(view.getContext(), fgImage), null);
				getProgressBar().setBarMaskDrawables(
						DrawableCache.getInstance().getNinePatch(view.getContext(), R.drawable.progressbar_mask_left),
						DrawableCache.getInstance().getNinePatch(view.getContext(), R.drawable.progressbar_mask_right));
	    		return;

	    	// Bar fill and right end change only for ORANGE; the background is a single middle
	    	// image with null left and right slots.
	    	default:
	    	{
	    		// Colors
	    		int barImage;
	    		int barEndImage;
	    		switch (color)
	    		{
	    		case ORANGE:
	    			barImage = R.drawable.userbar_xp_bar_fill_orange;
	    			barEndImage = R.drawable.userbar_bar_right_end_orange;
	    			break;

	    		default:
	    			barImage = R.drawable.userbar_xp_bar_fill;
	    			barEndImage = R.drawable.userbar_bar_right_end;
	    			break;
	    		}

		    	getProgressBar().setBarDrawables(null,
		    			DrawableCache.getInstance().getDrawable(view.getContext(), barImage),
		    			DrawableCache.getInstance().getDrawable(view.getContext(), barEndImage));
				getProgressBar().setBackgroundDrawables(null,
						DrawableCache.getInstance().getDrawable(view.getContext(), R.drawable.userbar_bar), null);
	    		return;
	    	}
		}

    	// Overlay layer over the bar
    	if (style != ProgressBarStyle.ROUNDED_BLUE)
    	{
			getProgressBar().setBarOverlayDrawables(
				DrawableCache.getInstance().getDrawable(view.getContext(), R.drawable.progressbar_ol_left),
				DrawableCache.getInstance().getDrawable(view.getContext(), R.drawable.progressbar_ol_middle),
				DrawableCache.getInstance().getDrawable(view.getContext(), R.drawable.progressbar_ol_right)
			);
    	}

		// Colors
		switch (color)
		{
			case ORANGE:
				fgImage = R.drawable.progressbar_fg_orange;						
				break;

			case YELLOW:
				break;

			default:
				fgImage = R.drawable.progressbar_fg;
				break;
		}

		// Example: ROUNDED_GLASS leaves all three slots at -1, so the left, middle and right
		// generic images are used.
		getProgressBar().setBackgroundDrawables(
			DrawableCache.getInstance().getDrawable(view.getContext(),
				(bgImageLeft < 0) ? R.drawable.progressbar_bg_left : bgImageLeft),
			DrawableCache.getInstance().getDrawable(view.getContext(),
				(bgImage < 0) ? R.drawable.progressbar_bg_middle : bgImage),
			DrawableCache.getInstance().getDrawable(view.getContext(),
				(bgImageRight < 0) ? R.drawable.progressbar_bg_right : bgImageRight)
		);

    	// The bar uses only its middle slot, with the foreground picked above.
    	getProgressBar().setBarDrawables(null,
    			DrawableCache.getInstance().getDrawable(view.getContext(), fgImage), null);
    	// Same mask nine-patches as in the ROUNDED_BROWN branch.
    	getProgressBar().setBarMaskDrawables(
    			DrawableCache.getInstance().getNinePatch(view.getContext(), R.drawable.progressbar_mask_left),
    			DrawableCache.getInstance().getNinePatch(view.getContext(), R.drawable.progressbar_mask_right));
    }

	@Override
	public void setValueType(ValueType value) 
	{
		// Set mapped value
		switch (value)
		{
			case VALUE: getProgressBar().setValueType(ProgressBarControl.ValueMode.VALUE); break;
			case VALUE_IN_PERCENT: getProgressBar().setValueType(ProgressBarControl.ValueMode.VALUE_IN_PERCENT); break;
			// Any other value maps to NONE.
			default: getProgressBar().setValueType(ProgressBarControl.ValueMode.NONE);	break;		 								
		}
	}

	@Override
	public void setTextAlignment(TextAlignment alignment) 
	{
		// Set mapped value
		switch (alignment)
		{
	 		// An alignment without a case here leaves the current alignment unchanged.
	 		case LEFT: getProgressBar().setTextAlign(Paint.Align.LEFT); break;
	 		case CENTER: getProgressBar().setTextAlign(Paint.Align.CENTER); break;
	 		case RIGHT: getProgressBar().setTextAlign(Paint.Align.RIGHT); break;	 		
		}
	}

	@Override
	public void setFont(String fontName, double fontSize) 
	{
		// The font name resolves through ContentFactory; the size is narrowed to float.
		getProgressBar().setFont(ContentFactory.getTypeface(fontName), (float)fontSize);
	}

	@Override
	public void setTextColor(int color) 
	{
		getProgressBar().setTextColor(color);
	}
	
	@Override
	public void setShowProgressAtZero(boolean showProgressAtZero)
	{
		getProgressBar().setShowProgressAtZero(showProgressAtZero);
	}
	
	@Override
	public void setAnimated(boolean animated)
	{
    	getProgressBar().setAnimated(animated);
	}
}
