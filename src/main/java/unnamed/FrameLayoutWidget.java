/*
 * Hosts a fixed number of pages inside an inflated view and hands all page work to
 * CellLayoutUtils, passing itself as the CellLayout. Changes to sizing, spacing and alignment each
 * recompute the layout. Listeners live in a set whose adds and clears take listenersLock and which
 * the page clicks read.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.HashSet;
import java.util.Set;

import resources.R;

public class FrameLayoutWidget extends ViewWidget implements CellLayout
{
	/**
	 * The same set object is handed to the click actions, so adds and clears here are seen on the
	 * next click.
	 */
	private Set<Listener> listeners;
	private final Object listenersLock;
	private final int pageCount;
	private Side alignment; 

	public FrameLayoutWidget(Context context, int pageCount,
							 WidgetBuilder builder)
	{
		super(LayoutInflater.from(context).inflate(R.layout.framelayout_widget, null));
		
	    this.listeners = new HashSet<Listener>();
	    this.listenersLock = new Object();

		Container container = builder.wrapContainer(view);
		children.add(container);
		// Must be set before populate, which reads it through getPageCount().
		this.pageCount = pageCount;
		this.alignment = Side.LEFT;
		CellLayoutUtils.populate(builder, container, this);
	}

	@Override
	public void setSpacing(double spacing)
	{
	    // Spacing is used as the explicit size of the label strip.
	    CellLayoutUtils.layoutItems(spacing, alignment, this, getBounds());
	}

	@Override
	public void forEachChild(ChildVisitor visitor)
	{
		CellLayoutUtils.forEachPair(visitor, this);
	}

	@Override
	public void setAlignment(Side alignment)
	{		
		this.alignment = alignment;
		// A null offset sizes the strip from the first label.
		CellLayoutUtils.layoutItems(null, this.alignment, this, getBounds());
	}
	
	@Override
	public void setContentWidth(double contentWidth)
	{
		super.setContentWidth(contentWidth);
		CellLayoutUtils.layoutItems(null, alignment, this, getBounds());
	}

	@Override
	public void setContentHeight(double contentHeight)
	{
		super.setContentHeight(contentHeight);
	    CellLayoutUtils.layoutItems(null, alignment, this, getBounds());
	}

	@Override
	public void setSelectedIndex(int idx)
	{
		CellLayoutUtils.notifySelected(idx, this, listeners);
	}

	@Override
	public void addListener(Listener listener)
	{
	    synchronized (listenersLock)
	    {
	        if (listener != null)
	        {
	            listeners.add(listener);
	        }
	    }
	    // Runs even for a null listener, rebinding every page click to this set.
	    CellLayoutUtils.refreshClickActions(this, listeners);
	}

	@Override
	public int getPageCount()
	{
		return pageCount;
	}
	
	@Override
	public void release()
	{
		synchronized (listenersLock)
		{
			listeners.clear();
		}
		super.release();
	}
}
