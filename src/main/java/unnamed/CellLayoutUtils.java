/*
 * Builds and drives paged layouts: populate creates a label and a content container for each page
 * of a CellLayout, tags them with IDs from two static lists and selects page 0, and the other
 * methods find those children again by ID through ShaderHelper.findChild. A label click runs
 * notifySelected, which applies the selection and then tells listeners; refreshClickActions
 * rebinds the clicks to a listener set. layoutItems places each label and container along one
 * side, while forEachPair and setSelectedStyle visit or restyle the same pairs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CellLayoutUtils
{
	/**
	 * Static, so every layout shares it: slot i holds the ID of page i's label, and itemIndices
	 * does the same for its container. Slots are only appended, so layouts reuse the same IDs for
	 * the same page index.
	 */
	private static List<Integer> pageIndices = new ArrayList<Integer>();
	private static List<Integer> itemIndices = new ArrayList<Integer>();

	/**
	 * Ensure that the required number of slots for widget references is allocated. 
	 */
	private static void ensureSize(List<Integer> refs, int size)
	{
		// Appends IDs until the list holds size entries; a list already that long is left as is.
		for (int i = refs.size(); i < size; i++)
			refs.add(IdGenerator.next());
	}

	/**
	 * Each page adds its label and then its container, both tagged with that page's shared IDs,
	 * and page 0 ends up selected.
	 */
	static void populate(WidgetBuilder builder, Container container, CellLayout cellset)
	{
	    double width = container.width();
	    double height = container.height();
	    
	    // Ensure we have enough ID slots to work with
	    int numPages = cellset.getPageCount();
	    ensureSize(pageIndices, numPages);
	    ensureSize(itemIndices, numPages);
	    
	    // Fill the container with page children
		for (int itr = 0; itr < numPages; itr++)
		{
			// Create a paging label for the page
			ShadeLabel indexWidget = builder.shadeLabel();
			container.add(indexWidget);
			// The click bound next has no listener set, so until refreshClickActions runs a click
			// only changes the selection.
			indexWidget.setId(pageIndices.get(itr));

			// Add page click event
			setClickAction(indexWidget, itr, cellset, null);

			// Add page container
			Container page = builder.createContainer(width, height);
			container.add(page);
			page.setId(itemIndices.get(itr));
		}

		// Make first child active
		applySelection(0, cellset);
	}

	/**
	 * The Runnable keeps the set reference it is given, so listeners later added to that same set
	 * are seen at click time.
	 */
	private static void setClickAction(ShadeLabel indexWidget, int itr, CellLayout cellset,
									   final Set<CellLayout.Listener> listeners)
	{
		Runnable action = new Runnable()
						  {
								@Override
								public void run()
								{
									notifySelected(itr, cellset, listeners);
								}
						  };
		indexWidget.setOnClick(action);
	}
	
	/**
	 * Updates bound pages to use the most recent version of the listener set.
	 */
	static void refreshClickActions(CellLayout cellset,
									final Set<CellLayout.Listener> listeners)
	{
		// A null cellset counts as zero pages; labels not found are skipped rather than rebound.
		int numPages = cellset != null ? cellset.getPageCount() : 0;
		for (int itr = 0; itr < numPages; itr++)
		{
			// Fetch page widget
			ShadeLabel indexWidget = (ShadeLabel)ShaderHelper.findChild(cellset, pageIndices.get(itr));
			if (indexWidget == null)
				continue;

			// Add page click event
			setClickAction(indexWidget, itr, cellset, listeners);
		}
    }

    static void notifySelected(int idx, CellLayout cellset, Set<CellLayout.Listener> listeners)
    {
    	// Listeners hear only about in-range indexes; reselecting the current page still notifies,
    	// e.g. selecting 1 twice sends onItemSelected(1) twice.
    	if (applySelection(idx, cellset) && listeners != null)
    	{
    		for (CellLayout.Listener listener : listeners)
    		{
    			listener.onItemSelected(idx);
    		}
    	}
    }

	/**
	 * Out of range or with a null cellset it returns false and changes nothing. Otherwise, with 3
	 * pages and idx 1, label 1 is selected and undimmed, labels 0 and 2 are dimmed, and only
	 * container 1 is active.
	 */
	private static boolean applySelection(int idx, CellLayout cellset)
	{
	    int numPages = cellset != null ? cellset.getPageCount() : 0;
	    if (0 <= idx && idx < numPages)
	    {
			for (int itr = 0; itr < numPages; itr++)
			{
				// Fetch page widget
				ShadeLabel indexWidget = (ShadeLabel)ShaderHelper.findChild(cellset, pageIndices.get(itr));
				if (indexWidget != null)
				{
					boolean selected = (itr == idx);
					indexWidget.setSelected(selected);
					indexWidget.setDimmed(!selected);
				}

				// Fetch container widget
				Container pageContainer = (Container)ShaderHelper.findChild(cellset, itemIndices.get(itr));
				if (pageContainer != null)
					pageContainer.setActive(itr == idx);
			}
			return true;
	    }
	    return false;
	}

	private static double getEdgeCoordinate(CellLayout.Side proximity, ContentItem item)
	{
		double r;
		if (item != null)
		{
			switch (proximity)
			{
				case LEFT:
				case RIGHT:
					r = item.width();
					break;
	
				case TOP:
				case BOTTOM:
					r = item.height();
					break;
				
				default:
					r = 0;
					break;
			}
		}
		else
		{
			r = 0;
		}
		return r;
	}

	/**
	 * Lays out the page labels and page containers along the given side.
	 */
	static void layoutItems(Double offset, CellLayout.Side proximity, CellLayout cellset, Rect bounds)
	{
	    int numItems = cellset != null ? cellset.getPageCount() : 0;
	    // A null offset uses the first label's width for LEFT or RIGHT and its height for TOP or
	    // BOTTOM, or 0 with no pages or no label; every page gets the same offset.
	    double ofs = offset != null ? offset : (numItems > 0 ? getEdgeCoordinate(proximity, 
	    																		 ShaderHelper.findChild(cellset, pageIndices.get(0)))
	    										  			 : 0);

		for (int itr = 0; itr < numItems; itr++)
 		{
 			ContentItem pageLabel = ShaderHelper.findChild(cellset, pageIndices.get(itr));
 			Container pageContainer = (Container)ShaderHelper.findChild(cellset, itemIndices.get(itr));
 			layoutPair(ofs, proximity, pageLabel, pageContainer, bounds);
 		}
	}

	/**
	 * Example with bounds 300 by 200 and ofs 40: LEFT gives a label 40 wide and a container at x
	 * 40 sized 260 by 200; RIGHT puts the label at x 260 and sizes the container 260 by 200
	 * without moving it.
	 */
	private static void layoutPair(double ofs, CellLayout.Side proximity, 
								   ContentItem pageLabel, ContentItem pageContainer, 
								   Rect bounds)
	{
		switch (proximity)
		{
			case LEFT:
				pageLabel.setContentWidth(ofs);
				pageContainer.setX(ofs);
				pageContainer.setContentWidth(bounds.width-ofs);
				pageContainer.setContentHeight(bounds.height);
				break;
	
			case RIGHT:
				pageLabel.setContentWidth(ofs);
				pageLabel.setX(bounds.width-ofs);
				pageContainer.setContentWidth(bounds.width-ofs);
				pageContainer.setContentHeight(bounds.height);
				break;
	
			// TOP and BOTTOM do the same on the vertical axis, keeping the container at the full
			// width.
			case TOP:
	            pageLabel.setContentHeight(ofs);
				pageContainer.setY(ofs);
				pageContainer.setContentHeight(bounds.height-ofs);
				pageContainer.setContentWidth(bounds.width);
		        break;
	            
			case BOTTOM:
	            pageLabel.setContentHeight(ofs);
				pageLabel.setY(bounds.height-ofs);
				pageContainer.setContentHeight(bounds.height-ofs);
				pageContainer.setContentWidth(bounds.width);
	            break;
	    }
	}

	/**
	 * Pages missing their label or their container are skipped, leaving gaps in the visited
	 * indexes.
	 */
	static void forEachPair(ChildVisitor visitor, CellLayout cellset)
 	{
		if (visitor == null)
			return;

	    int numItems = cellset.getPageCount();
		for (int itr = 0; itr < numItems; itr++)
 		{
 			ShadeLabel pageLabel = (ShadeLabel)ShaderHelper.findChild(cellset, pageIndices.get(itr));
 			Container pageContainer = (Container)ShaderHelper.findChild(cellset, itemIndices.get(itr));
 			if (pageLabel != null && pageContainer != null)
 				visitor.visit(itr, pageLabel, pageContainer);
 		}
 	}

	/**
	 * Styles the page label at selectedIndex as selected text and all
	 * other page labels as links.
	 */
	public static void setSelectedStyle(ContentItem item, int selectedIndex)
	{
		// Items that are not a CellLayout are ignored; only style and color change here, not
		// selection, dimming or container activity.
		if (item instanceof CellLayout)
		{
			CellLayout cellset = (CellLayout)item;
			int numItems = cellset.getPageCount();
			for (int itr = 0; itr < numItems; itr++)
			{
				boolean selected = (itr == selectedIndex);
				
				// Fetch and style page widget
				ShadeLabel indexWidget = (ShadeLabel)ShaderHelper.findChild(cellset, pageIndices.get(itr));
				if (indexWidget != null)
				{
			    	indexWidget.setStyle(PopupStyles.styleOf(selected ? PopupStyles.TextStyle.TEXT : PopupStyles.TextStyle.LINK));
					indexWidget.setColor(selected ? 0x7f000000 : 0);
				}
			}
		}
	}
}
