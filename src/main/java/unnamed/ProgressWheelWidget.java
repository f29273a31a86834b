/*
 * Inflates the progress wheel layout as a widget; it adds no behavior of its own.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import resources.R;

public class ProgressWheelWidget extends ViewWidget
{
    public ProgressWheelWidget(Context context)
	{
		super(LayoutInflater.from(context).inflate(R.layout.progresswheel_widget, null));
	}
}
