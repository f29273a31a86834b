/*
 * Wraps an inflated horizontal or vertical scroll view that hosts a replaceable Content, and
 * forwards scroll events to registered observers. The horizontal flag, fixed at construction,
 * picks the layout, the cast used for every scroll view call, and the axis for positions and
 * content extent. One inner ScrollListener is attached to the view while at least one observer is
 * registered. It reports each position change and, frame by frame through pre-draw callbacks,
 * turns scroll activity into Scrolling and Resting state changes. Content access is guarded by
 * contentLock and the observer list by listenersLock.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.greentube.app.widgets.CustomHorizontalScrollView;
import com.greentube.app.widgets.CustomVerticalScrollView;

import java.util.ArrayList;
import java.util.List;

import resources.R;

/** Scrollable container widget, scrolling either horizontally or vertically. */
public class ScrollWidget extends ViewWidget implements ScrollView
{
    private final boolean horizontal;

    /**
     * Guarded by listenersLock; duplicates are allowed, and each copy is notified.
     */
    private ArrayList<ScrollObserver> listeners = new ArrayList<ScrollObserver>();
    private final Object contentLock = new Object();
    private final Object listenersLock = new Object();
    private ScrollIndicators.IndicatorController indicators;
    /**
     * Non-null only while observers are registered; attached both as scroll-changed and as
     * pre-draw listener.
     */
    private ScrollListener listener;
    private Content content;

    public ScrollWidget(Context context, boolean horizontal, ContentFactory factory)
    {
        super(LayoutInflater.from(context).inflate(
        		horizontal ? R.layout.horizontalscrollview_widget
        				   : R.layout.verticalscrollview_widget, null));

        this.horizontal = horizontal;

        // Create content
        ViewGroup vg = horizontal ? getHorizontalScrollView()
        						  : getVerticalScrollView();
        // Content starts at the view group's current size, which may still be zero before layout.
        content = factory.create(vg.getWidth(), vg.getHeight());
        vg.addView((android.view.View)content.getView());
        children.add(content);
        // The back-link has to be cleared again when content is replaced, as setContent does.
        content.setScrollView(this);
    }

    @Override
    public void addScrollListener(ScrollObserver listener)
    {
    	if (listener == null)
    		return;

    	synchronized (listenersLock)
    	{
    		listeners.add(listener);
    	}

    	// The single ScrollListener is created lazily for the first observer; later adds reuse it.
    	if (this.listener == null)
    	{
    		this.listener = new ScrollListener();
    		((ScrollHost)view).addScrollChangedListener(this.listener);
    		view.getViewTreeObserver().addOnPreDrawListener(this.listener);
    	}
    }

    @Override
    public void removeScrollListener(ScrollObserver listener)
    {
    	if (listener == null)
    		return;
    	
    	synchronized (listenersLock)
    	{
    		listeners.remove(listener);
    		// Removing the last observer detaches the ScrollListener and drops it, so a later add
    		// creates a fresh one in Resting state.
    		if (listeners.isEmpty())
    		{
    			ViewTreeObserver vto = view.getViewTreeObserver();
    			if (vto != null && this.listener != null)
    			{
    				((ScrollHost)view).removeScrollChangedListener(this.listener);
    				vto.removeOnPreDrawListener(this.listener);
    			}
    			this.listener = null;
    		}
    	}
    }
    
    @Override
    public void notifyScrollChanged()
    {
    	// Read once into a local so a concurrent removal that nulls the field cannot strike
    	// between the check and the call; with no observers this does nothing.
    	ScrollListener current = listener;
    	if (current != null)
    		current.onScrollChanged();
	}

    /**
     * Returns the view as a view group.
     */
    private ViewGroup getViewGroup()
    {
    	return (ViewGroup)view;
    }

    /**
     * Returns the view as a CustomHorizontalScrollView if horizontal,
     * otherwise null.
     */
    private CustomHorizontalScrollView getHorizontalScrollView()
    {
    	// Null in vertical mode; callers branch on horizontal before using it.
    	return horizontal ? (CustomHorizontalScrollView)view : null;
    }

    /**
     * Returns the view as a CustomVerticalScrollView if not horizontal,
     * otherwise null.
     */
    private CustomVerticalScrollView getVerticalScrollView()
    {
    	return horizontal ? null : (CustomVerticalScrollView)view;
    }

    /**
     * Adds param item to the content.
     */
    @Override
    public void addItem(final ContentItem item)
    {
		synchronized (contentLock)
		{
			content.add(item);
		}
    }
    
    /**
	 * @returns All the currently contained child items of the container. 
	 */
    @Override
	public List<ContentItem> getItems()
	{
		synchronized (contentLock)
		{
			return content.getItems();			
		}
	}

    /** 
     * Sets whether or not the container clips its children to its bounds.
     */
	@Override
    public void setClipChildren(final boolean clipChildren)
    {
    	final ViewGroup group = (ViewGroup)view; 
    	if (group != null)
    		group.post(new Runnable()
    					{
							@Override
							public void run()
							{
					    		group.setClipChildren(clipChildren);							
							}
    					});
    }

    /**
     * Scrolls to param newPos along the scroll axis, animated if param animate is set.
     */
    @Override
    public void scrollTo(final float newPos, final boolean animate)
    {
    	// The scroll runs later on the view's thread; newPos is truncated, e.g. 12.9 scrolls to
    	// 12, and the cross axis is held at 0.
    	if (horizontal)
			getHorizontalScrollView().post(new Runnable()
								  			{									
												@Override
												public void run()
												{
													if (animate)
														getHorizontalScrollView().smoothScrollTo((int)newPos, 0);
													else
														getHorizontalScrollView().scrollTo((int)newPos, 0);
												}
								  			});
    	else
    		getVerticalScrollView().post(new Runnable()
    							 		{									
											@Override
											public void run()
											{
												if (animate)
													getVerticalScrollView().smoothScrollTo(0, (int)newPos);
												else
													getVerticalScrollView().scrollTo(0, (int)newPos);
											}
    							 		});
    }

    @Override
    public void setContentWidth (double newWidth)
    {
    	super.setContentWidth(newWidth);
    	
    	// A vertical view scrolls its content along y, so the content's width follows the
    	// widget's; horizontal mode mirrors this for height.
    	if (!horizontal)
    		ViewUtils.setViewWidth((android.view.View)content.getView(), (int)newWidth);
    }

    @Override
    public void setContentHeight (double newHeight)
    {
    	super.setContentHeight(newHeight);

    	if (horizontal)
    		ViewUtils.setViewHeight((android.view.View)content.getView(), (int)newHeight);
    }

    @Override
    public void setScrollBarEnabled(boolean enabled)
    {
    	if (horizontal)
    		getHorizontalScrollView().setHorizontalScrollBarEnabled(enabled);
    	else
    		getVerticalScrollView().setVerticalScrollBarEnabled(enabled);
    }

    /**
     * Removes all contained items.
     */
    @Override
    public void clearItems()
    {
		synchronized (contentLock)
		{
			content.clear();
		}
    }

    @Override
    public void updateContentSize()
    {
        double maxX = 0;
        double maxY = 0;

        // The extent is the largest right or bottom edge, starting from 0: items ending at 120 and
        // 300 give 300, and no items give 0. Only the scroll axis is updated.
        for (ContentItem item : content.getItems())
        {
        	maxX = Math.max(item.getRight(), maxX);
        	maxY = Math.max(item.getBottom(), maxY);
        }

    	if (horizontal)
    		content.setContentWidth(maxX);
    	else
    		content.setContentHeight(maxY);
    }

    @Override
    public int getContentExtent()
    {
    	// Truncated to int, like the scroll position.
    	return (int)(horizontal ? content.width()
    			                : content.height());
    }

    @Override
    public synchronized void setContent(Content newContent)
    {
    	synchronized (contentLock)
    	{
    		if (content != null)
    		{
    			// The old content is detached and emptied before its view is removed and unlinked;
    			// clearItems reenters contentLock, which Java allows.
    			content.detach();
    			clearItems();
    			getViewGroup().removeView((android.view.View)content.getView());
    			children.remove(content);
    			content.setScrollView(null);
    		}
    		// The new content replaces it, and scrolling resets to the origin.
    		content = newContent;
    		getViewGroup().addView((android.view.View)content.getView());
    		children.add(content);
    		content.setScrollView(this);
    		
    		// Scroll to new content's origin
    		if (horizontal)
    			getHorizontalScrollView().setScrollX(0);
    		else
    			getVerticalScrollView().setScrollY(0);
    	}
    }
    
    @Override
    public int getScrollPosition()
    {
    	return horizontal ? getHorizontalScrollView().getScrollX()
    					  : getVerticalScrollView().getScrollY();
    }

    @Override
    public void setOverScrollEnabled(boolean enable)
    {
    	if (horizontal)
    		getHorizontalScrollView().setOverScrollMode(enable
    			? android.view.View.OVER_SCROLL_ALWAYS
    			: android.view.View.OVER_SCROLL_NEVER);
    	else
    		getVerticalScrollView().setOverScrollMode(enable
    			? android.view.View.OVER_SCROLL_ALWAYS
   				: android.view.View.OVER_SCROLL_NEVER);
    }

	@Override
	public void setIndicatorFactory(WidgetBuilder factory)
	{
		// The controller registers its own observer, so this also attaches the ScrollListener.
		// showIndicators needs this call first, because indicators is null until then.
		indicators = new ScrollIndicators.IndicatorController(this, factory);
	}

	@Override
	public void showIndicators()
	{
		indicators.updateShade(this);
	}

	@Override
	protected void onSizeChanged(Rect size)
	{
		super.onSizeChanged(size);
		if (indicators != null)
		{
			// Resizes the shades and moves the bottom one to the new bottom edge.
			indicators.repositionShade(this);
		}
	}

    @Override
    public void release()
    {
    	if (indicators != null)
    	{
    		// Detaching removes the controller's observer, which drops the ScrollListener if it
    		// was the last one.
    		indicators.detach(this);
    		indicators = null;
    	}
    	super.release();
    }

    /*package*/ class ScrollListener implements ViewTreeObserver.OnPreDrawListener, ViewTreeObserver.OnScrollChangedListener
    {
    	/**
    	 * Set by onScrollChanged and cleared after each pre-draw, so it marks whether the position
    	 * moved since the last frame.
    	 */
    	private boolean scrolling;

    	private ScrollObserver.ScrollEvent state = ScrollObserver.ScrollEvent.Resting;
    	/**
    	 * Fed one boolean per frame; its isMoving result decides when scrolling has stopped.
    	 */
    	private MovingAverage velocityFilter = new MovingAverage(5);

    	private ScrollListener()
    	{
    	}

    	@Override
    	public boolean onPreDraw()
    	{
    		// A moved frame while Resting switches to Scrolling at once; switching back to Resting
    		// waits until the filter reports no motion, not on the current frame alone.
    		if (scrolling)
    		{
    			if (state == ScrollObserver.ScrollEvent.Resting)
    			{
    				Logger.log("SCROLL STATE CHANGED: Scrolling");
    				setScrollState(ScrollObserver.ScrollEvent.Scrolling);
    			}
    		}
    		else if (state == ScrollObserver.ScrollEvent.Scrolling)
    		{
    			if (!velocityFilter.isMoving())
    			{
    				Logger.log("SCROLL STATE CHANGED: Resting");
    				setScrollState(ScrollObserver.ScrollEvent.Resting);
    				// A garbage collection is requested each time scrolling comes to rest.
    				System.gc();
    			}
    		}

    		velocityFilter.add(scrolling);
    		scrolling = false;
    		// Returning true lets the draw proceed.
    		return true;
    	}

    	private void setScrollState(ScrollObserver.ScrollEvent newState)
    	{
	    	synchronized (listenersLock)
	    	{
	    		// Observers hear only real changes; the state is stored after the loop, outside
	    		// the lock.
	    		if (state != newState)
	    		{
		    		for (ScrollObserver listener : listeners)
		    		{
		    			listener.onScrollStateChanged(ScrollWidget.this,
		    			                              newState);
		    		}
	    		}
	    	}

    		state = newState;
    	}

    	@Override
    	public void onScrollChanged()
    	{
    		int position;
        	if (horizontal)
        	{
        		position = getHorizontalScrollView().getScrollX();
            	synchronized (listenersLock)
            	{
		    		for (ScrollObserver listener : listeners)
		    		{
		        		listener.onScrolled(ScrollWidget.this, position, 0);
		    		}
            	}
        	}
        	else
        	{
        		position = getVerticalScrollView().getScrollY();
            	synchronized (listenersLock)
            	{
		    		for (ScrollObserver listener : listeners)
		    		{
		        		listener.onScrolled(ScrollWidget.this, 0, position);
		    		}
            	}
        	}

    		// A change that lands at position 0 does not count as motion, e.g. scrolling back to
    		// the start.
    		if (Math.abs(position) > 0)
    			scrolling = true;
    	}
    }
}
