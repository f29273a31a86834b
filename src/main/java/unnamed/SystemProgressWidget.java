package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import resources.R;

/**
 * System progress indicator widget of a square size.
 */
public class SystemProgressWidget extends ViewWidget
{
	/**
	 * Width and height both take size, so the indicator starts square.
	 */
	public SystemProgressWidget(Context context, double size)
	{
		super(LayoutInflater.from(context).inflate(R.layout.system_progressview_widget, null));
		setSize(size, size);
	}
}
