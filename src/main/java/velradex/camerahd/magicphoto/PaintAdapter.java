package velradex.camerahd.magicphoto;

import android.content.Context;

/**
 * List adapter for FreeDraw's options, in the order of FreeDraw.executeAction: colour, emboss,
 * blur, normal, big, medium and small line.
 */
public class PaintAdapter extends ToolAdapter {
	public PaintAdapter(Context context) {
		// Names and icons are parallel arrays. The position of each pair is the action
		// FreeDraw.executeAction takes, so both arrays must keep this order.
		super(context, new String[] {context.getString(R.string.color_menu),
				context.getString(R.string.emboss_menu), context.getString(R.string.blur_menu),
				context.getString(R.string.normal_menu), context.getString(R.string.big_size_menu),
				context.getString(R.string.medium_size_menu), context.getString(R.string.small_size_menu)},
				new int[] {R.drawable.color_menu, R.drawable.emboss_menu, R.drawable.blur_menu,
				R.drawable.normal_menu, R.drawable.line_big, R.drawable.line_med, R.drawable.line_small});
	}
}
