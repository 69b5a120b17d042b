package velradex.camerahd.magicphoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Gallery adapter for the stickers sticker_1 to sticker_55; each item id is the drawable resource
 * id, which EditFaces decodes.
 */
public class StickerAdapter extends BaseAdapter {
	private static final int COUNT = 55;
	private Context mContext;
	private int[] stickerIds = new int[COUNT];
	private int side;

	public StickerAdapter(Context context, int densityDpi) {
		mContext = context;
		for (int i = 0; i < COUNT; i++) {
			// Ids are looked up by name once. A sticker with no drawable of that name gets id 0.
			stickerIds[i] = context.getResources().getIdentifier("sticker_" + (i + 1), "drawable",
					context.getPackageName());
		}
		// Thumbnails are 64dp square; an unknown density counts as 160.
		side = 64 * (densityDpi > 0 ? densityDpi : 160) / 160;
	}

	@Override
	public int getCount() {
		return COUNT;
	}

	@Override
	public Object getItem(int position) {
		// Items carry no object, so callers use getItemId.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return stickerIds[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			// A recycled view may come from another position, so its size and image are set on
			// every call.
			v = LayoutInflater.from(mContext).inflate(R.layout.face_item, null);
		}
		ImageView iv = (ImageView) v.findViewById(R.id.faces);
		iv.getLayoutParams().width = side;
		iv.getLayoutParams().height = side;
		iv.setImageResource(stickerIds[position]);
		return v;
	}
}
